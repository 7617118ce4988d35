/*
 * Click listener that finishes the activity it was built with, whatever view was clicked.
 */
package app.followapp.listener;

import android.app.Activity;
import android.view.View;

/** Closes the screen. */
public final class FinishOnClickListener implements View.OnClickListener {
    public final Activity activity;

    public FinishOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
