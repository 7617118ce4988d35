/*
 * Maps a Volley error to one short toast, choosing the string by the error's class.
 */
package reporting;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lanmedex.alfarabefollowapp.R;

/**
 * Tells the user of a failed request: no_net for a network failure, error otherwise.
 */
public class ErrorReporter {

    public static void report(Context context, VolleyError error) {
        // NoConnectionError is a NetworkError
        boolean noNet = error instanceof TimeoutError || error instanceof NetworkError;
        // A TimeoutError from a slow server shows no_net rather than error; any other class, such
        // as a server or parse error, shows error.
        Toast.makeText(context, noNet ? R.string.no_net : R.string.error, Toast.LENGTH_SHORT).show();
    }
}
