/*
 * Saves Arabic as the language, re-runs the application's onCreate so that it applies the setting,
 * and checks that a freshly built sign-in screen shows its Arabic text.
 */
package com.lanmedex.followapp_core.adapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanmedex.followapp_core.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.SessionManager;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {
    @Test
    public void savedArabicComesUpInArabic() {
        AppController app = (AppController) Host.app();
        SessionManager.getInstance(app).prefs.edit().putString("lang", "ar").commit();
        // Robolectric has already created the application before the test ran, so onCreate is
        // called again after the preference is written.
        app.onCreate();
        // Clears sign-in so the screen stays on its form instead of moving on.
        AppDatabase.provider.getDatabase(app).userDao().clearSignIn();

        Activity activity = Robolectric.buildActivity(SignInActivity.class, new Intent(app, SignInActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(activity.getWindow().getDecorView()).contains("تسجيل الدخول"));
    }
}
