package app.followapp.answer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.util.List;

public final class ContextInfoProvider implements com.android.volley.Response.ErrorListener {
    public static final ContextInfoProvider ignoreErrors;
    public static final ContextInfoProvider timeoutWrapper;
    public static final ContextInfoProvider lastIdProvider;
    public static final ContextInfoProvider lastLongProvider;
    public final int kind;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {

    }

    public ContextInfoProvider(int n2) {
        this.kind = n2;
    }

    static {
        ignoreErrors = new ContextInfoProvider(0);
        timeoutWrapper = new ContextInfoProvider(2);
        lastIdProvider = new ContextInfoProvider(3);
        lastLongProvider = new ContextInfoProvider(4);
    }
}
