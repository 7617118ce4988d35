/*
 * Deferred work against a WelcomeActivity, chosen by kind: 0 opens the sign-in screen and finishes
 * the splash, so Back from sign-in cannot return to it; any other value, not only 1, hides the
 * navigation bar through the window's decor view.
 */
package app.followapp.answer;

import android.content.Intent;
import android.view.View;

import com.lanmedex.followapp_core.activity.SignInActivity;
import com.lanmedex.followapp_core.activity.WelcomeActivity;

/**
 * Kind 0 leaves the splash for the sign-in screen, which goes on to StartActivity when a child is
 * signed in. Kind 1 hides the navigation bar once the window is shown.
 */
public final class WelcomeRunnable implements Runnable {
    public final WelcomeActivity activity;
    public final int kind;

    public WelcomeRunnable(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, SignInActivity.class));
            activity.finish();
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
