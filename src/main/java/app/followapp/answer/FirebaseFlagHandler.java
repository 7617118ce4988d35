/*
 * Supplies shared Volley listeners for both outcomes of a request. Every instance, whatever its
 * kind, logs a fixed "DONE" line under the FirebaseMessaging tag on any response and silently
 * drops errors. The static instances are created once at class load and differ only in kind.
 * StartCallback passes logResponse as the success listener of the token registration request.
 */
package app.followapp.answer;

import android.util.Log;

public final class FirebaseFlagHandler implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
    public static final FirebaseFlagHandler logResponse;
    public static final FirebaseFlagHandler ignoreErrors;
    public static final FirebaseFlagHandler longProvider;
    public static final FirebaseFlagHandler nullableLongProvider;
    public static final FirebaseFlagHandler unusedProvider;
    public static final FirebaseFlagHandler sdkProvider;
    public static final FirebaseFlagHandler countProvider;
    public static final FirebaseFlagHandler idProvider;
    public final int kind;

    @Override
    public void onResponse(Object response) {

        // The response body is never read; the log only records that the server answered.
        Log.e("FirebaseMessaging", "DONE");

    }


    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

    }

    public FirebaseFlagHandler(final int kind) {
        this.kind = kind;
    }

    static {
        logResponse = new FirebaseFlagHandler(0);
        ignoreErrors = new FirebaseFlagHandler(1);

        longProvider = new FirebaseFlagHandler(3);
        nullableLongProvider = new FirebaseFlagHandler(4);
        unusedProvider = new FirebaseFlagHandler(5);
        sdkProvider = new FirebaseFlagHandler(6);
        countProvider = new FirebaseFlagHandler(7);
        idProvider = new FirebaseFlagHandler(8);
    }
}
