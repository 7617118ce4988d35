/*
 * Click listener that opens the StartActivity's drawer from its start edge, which is left or right
 * by layout direction.
 */
package listener;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.lanmedex.followapp_core.activity.StartActivity;

/** The toolbar's drawer icon opens the drawer. */
public final class NavigationClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public NavigationClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
