package app.news;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmedex.alfarabefollowapp.R;
import com.google.android.material.snackbar.Snackbar;

public final class FragmentCallbacks implements SwipeRefreshLayout.OnRefreshListener,
        l1.p_2.a_2 {
    public final NoteFragment fragment;

    public FragmentCallbacks(NoteFragment fragment, int id) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.networkUtil.isNetworkAvailable()) {
            fragment.fetchNotesFromServer();
        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getString(R.string.no_net), Toast.LENGTH_SHORT).show();
            fragment.loadNotesFromDatabase();
        }
    }


    @Override
    public void e(l1.t_2 error) {
        fragment.loadNotesFromDatabase();
        fragment.dismissProgress();
        if (!((error instanceof l1.s_2) || (error instanceof l1.m_2) || (error instanceof l1.k_2))) {
            if ((error instanceof l1.r_2)) {
            } else if ((error instanceof l1.a_2)) {
            }
            Snackbar.make(fragment.noteContainer, R.string.error, Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(fragment.noteContainer, R.string.no_net, Snackbar.LENGTH_SHORT).show();
        }
    }
}
