/*
 * Handles the pull-to-refresh gesture and failed Volley requests for a NoteFragment, calling its
 * network helper, loaders, progress dialog and container view directly. A refresh goes to the
 * server when the network is up and reads the local notes otherwise. An error always reloads the
 * local notes and dismisses the progress dialog before telling the user what went wrong.
 */
package app.news;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmedex.alfarabefollowapp.R;
import com.google.android.material.snackbar.Snackbar;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public final class FragmentCallbacks implements SwipeRefreshLayout.OnRefreshListener,
        Response.ErrorListener {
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
    public void onErrorResponse(VolleyError error) {
        // Cached notes are loaded before the message so that the list still has content after a
        // failed request.
        fragment.loadNotesFromDatabase();
        fragment.dismissProgress();
        // Timeout, no-connection and general network errors all get the no-network message. Every
        // other failure, including server and authentication errors, gets the generic error
        // message.
        if (!((error instanceof TimeoutError) || (error instanceof NoConnectionError) || (error instanceof NetworkError))) {
            if ((error instanceof ServerError)) {
            } else if ((error instanceof AuthFailureError)) {
            }
            Snackbar.make(fragment.noteContainer, R.string.error, Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(fragment.noteContainer, R.string.no_net, Snackbar.LENGTH_SHORT).show();
        }
    }
}
