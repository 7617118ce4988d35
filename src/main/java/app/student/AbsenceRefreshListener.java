/*
 * Handles a pull on the absence list by asking the fragment's network checker, then either
 * fetching from the server or showing the no_net toast and loading the stored rows.
 */
package app.student;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmedex.alfarabefollowapp.R;

/**
 * Swipe-to-refresh of the absence list: the server when connected, otherwise a toast and the local table.
 */
public final class AbsenceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final AbsenceFragment fragment;

    public AbsenceRefreshListener(AbsenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.networkChecker.isNetworkAvailable()) {
            fragment.fetchAbsences();
        } else {
            // The toast uses the application context and the fragment's getString, so the fragment
            // must still be attached to an activity here.
            Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getString(R.string.no_net), Toast.LENGTH_SHORT).show();
            fragment.loadLocalAbsences();
        }
    }
}
