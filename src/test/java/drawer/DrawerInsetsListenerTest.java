/*
 * Installs DrawerInsetsListener on a DrawerLayout and dispatches window insets to it. A 24-pixel
 * top inset is consumed, enables drawing and requests a layout. A zero top inset turns drawing
 * back off.
 */
package drawer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class DrawerInsetsListenerTest {

    /**
     * Builds insets whose only system window inset is a top one of the given size.
     */
    private static WindowInsets top(int top) {
        return new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build();
    }

    @Test
    public void handsTheInsetsToTheDrawerWhichDrawsTheStatusBarOnlyUnderATopInset() {
        DrawerLayout drawer = new DrawerLayout(Host.app());
        drawer.setOnApplyWindowInsetsListener(new DrawerInsetsListener(drawer));
        assertTrue(drawer.dispatchApplyWindowInsets(top(24)).isConsumed());
        assertFalse(drawer.willNotDraw());
        assertTrue(drawer.isLayoutRequested());
        drawer.dispatchApplyWindowInsets(top(0));
        assertTrue(drawer.willNotDraw());
    }
}
