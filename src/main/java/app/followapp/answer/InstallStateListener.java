package app.followapp.answer;

import com.lanmedex.followapp_core.activity.StartActivity;
import com.google.android.play.core.install.InstallState;

public final class InstallStateListener implements com.google.android.play.core.install.InstallStateUpdatedListener {
    public final StartActivity activity;

    @Override
    public final void onStateUpdate(InstallState b) {
        final StartActivity activity = this.activity;
        final InstallState installState = (InstallState)b;
        final StartActivity activity2 = activity;
        if (installState.installStatus() == 11) {
            activity2.appUpdateManager.completeUpdate();
        }
    }

    public InstallStateListener(StartActivity activity) {
        this.activity = activity;
    }
}
