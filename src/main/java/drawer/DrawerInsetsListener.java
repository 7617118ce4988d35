/*
 * Window-insets listener for a DrawerLayout. It hands the insets to the drawer, flags whether
 * there is a top system inset, relayouts the drawer and consumes the system insets.
 */
package drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Throws ClassCastException if the listener is attached to any other kind of view.
        DrawerLayout drawerLayout = (DrawerLayout) v;

        final int inset = insets.getSystemWindowInsetTop();
        drawerLayout.setChildInsets(insets, inset > 0);
        drawerLayout.requestLayout();
        // The returned insets are consumed, so children do not receive the system window insets
        // again.
        return insets.consumeSystemWindowInsets();
    }

    public DrawerInsetsListener(DrawerLayout layout) {}
}
