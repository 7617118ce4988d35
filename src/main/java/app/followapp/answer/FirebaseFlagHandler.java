package app.followapp.answer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Log;

import com.google.firebase.FirebaseCommonRegistrar;

public final class FirebaseFlagHandler implements l1.p_2.b_2, l1.p_2.a_2, o3.l_2.b_2, f7.f_2.a_2 {
    public static final FirebaseFlagHandler installerProvider;
    public static final FirebaseFlagHandler logHandler;
    public static final FirebaseFlagHandler longProvider;
    public static final FirebaseFlagHandler nullableLongProvider;
    public static final FirebaseFlagHandler unusedProvider;
    public static final FirebaseFlagHandler sdkProvider;
    public static final FirebaseFlagHandler countProvider;
    public static final FirebaseFlagHandler idProvider;
    public final int kind;

    @Override
    public void c(Object response) {

        Log.e("FirebaseMessaging", "DONE");

    }


    @Override
    public void e(l1.t_2 volleyError) {

    }

    @Override
    public String a(Object context) {
        switch (kind) {
            case 6: {
                ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
                return (applicationInfo != null) ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            }
            default: {
                Context context2 = (Context) context;
                String installerPackageName = context2.getPackageManager().getInstallerPackageName(context2.getPackageName());
                return (installerPackageName == null) ? "" : FirebaseCommonRegistrar.a(installerPackageName);
            }
        }
    }

    @Override
    public Object b(Object o) {
        switch (kind) {
            case 4: {
                Cursor cursor = (Cursor) o;
                return (cursor.moveToNext()) ? cursor.getLong(0) : 0L;
            }
        }
        Cursor cursor = (Cursor) o;


        return (cursor.moveToNext()) ? Long.valueOf(cursor.getLong(0)) : null;
    }

    public FirebaseFlagHandler(final int n2) {
        this.kind = n2;
    }

    static {
        installerProvider = new FirebaseFlagHandler(0);
        logHandler = new FirebaseFlagHandler(1);

        longProvider = new FirebaseFlagHandler(3);
        nullableLongProvider = new FirebaseFlagHandler(4);
        unusedProvider = new FirebaseFlagHandler(5);
        sdkProvider = new FirebaseFlagHandler(6);
        countProvider = new FirebaseFlagHandler(7);
        idProvider = new FirebaseFlagHandler(8);
    }
}
