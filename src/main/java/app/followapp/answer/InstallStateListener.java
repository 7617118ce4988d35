/*
 * Watches in-app update install progress for StartActivity. Once the update has finished
 * downloading, it asks the activity's update manager to complete, and so install, it; every other
 * status is ignored.
 */
package app.followapp.answer;

import com.lanmedex.followapp_core.activity.StartActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;

public final class InstallStateListener implements com.google.android.play.core.install.InstallStateUpdatedListener {
    public final StartActivity activity;

    @Override
    public final void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.appUpdateManager.completeUpdate();
        }
    }

    public InstallStateListener(StartActivity activity) {
        this.activity = activity;
    }
}
