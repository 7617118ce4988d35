/*
 * Click listener that calls the activity's onBackPressed, so the arrow follows whatever back
 * handling that activity has.
 */
package navigation;

import android.app.Activity;
import android.view.View;

/** The toolbar's back arrow: the same as the back key. */
public final class BackNavigationListener implements View.OnClickListener {
    public final Activity activity;

    public BackNavigationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
