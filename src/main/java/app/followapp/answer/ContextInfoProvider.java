/*
 * Supplies shared Volley error listeners that drop every error. The four static instances are
 * built once at class load and differ only in kind, which onErrorResponse never reads.
 * StartCallback uses ignoreErrors, so a failed registration request goes unreported.
 */
package app.followapp.answer;

public final class ContextInfoProvider implements com.android.volley.Response.ErrorListener {
    public static final ContextInfoProvider ignoreErrors;
    public static final ContextInfoProvider timeoutWrapper;
    public static final ContextInfoProvider lastIdProvider;
    public static final ContextInfoProvider lastLongProvider;
    public final int kind;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

    }

    public ContextInfoProvider(int kind) {
        this.kind = kind;
    }

    static {
        ignoreErrors = new ContextInfoProvider(0);
        timeoutWrapper = new ContextInfoProvider(2);
        lastIdProvider = new ContextInfoProvider(3);
        lastLongProvider = new ContextInfoProvider(4);
    }
}
