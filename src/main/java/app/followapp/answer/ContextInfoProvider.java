package app.followapp.answer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.util.List;

public final class ContextInfoProvider implements l1.p_2.a_2, o3.l_2.b_2, f7.f_2.a_2 {
    public static final ContextInfoProvider minSdkProvider;
    public static final ContextInfoProvider timeoutWrapper;
    public static final ContextInfoProvider lastIdProvider;
    public static final ContextInfoProvider lastLongProvider;
    public final int kind;

    @Override
    public String a(Object context) {
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        return (applicationInfo != null && Build.VERSION.SDK_INT >= 24) ? String.valueOf(applicationInfo.minSdkVersion) : "";

    }


    @Override
    public void e(l1.t_2 volleyError) {

    }

    @Override
    public Object b(Object o) {
        switch (kind) {
            case 1: {
                SQLiteDatabase sQLiteDatabase =(SQLiteDatabase) o;
                String str = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                String [] strings = new String[0];

                Cursor rawData = sQLiteDatabase.rawQuery(str,strings);
                List rawData2 = (List) o3.l_2.M(rawData, o3.j_2.l);
                return  rawData2;

            }
            case 2:
                Throwable throwable = (Throwable) o;
                throw new p3.a_2("Timed out while trying to acquire the lock.", throwable);
            default:
                 return ((Cursor) o).moveToNext();

        }
        }


    public ContextInfoProvider(int n2) {
        this.kind = n2;
    }

    static {
        minSdkProvider = new ContextInfoProvider(0);
        timeoutWrapper = new ContextInfoProvider(2);
        lastIdProvider = new ContextInfoProvider(3);
        lastLongProvider = new ContextInfoProvider(4);
    }
}
