/*
 * Lays out OffsetGuide widgets in a plain ConstraintWidgetContainer, with no Android views
 * involved. It checks where each guide sits for a begin, end or percent setting, how a pending
 * offset from setOffset applies for one layout and then yields, and which anchor each orientation
 * exposes.
 */
package layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.Optimizer;

import org.junit.Test;

public class OffsetGuideTest {

    /**
     * Sets the fields directly; -1 leaves a setting unused, so each guide below uses exactly one
     * of begin, end and percent.
     */
    private static OffsetGuide guide(int orientation, int begin, int end, float percent) {
        OffsetGuide g = new OffsetGuide();
        g.setOrientation(orientation);
        g.begin = begin;
        g.end = end;
        g.percent = percent;
        return g;
    }

    @Test
    public void sitsAtItsOffsetBeginEndOrPercentWhenTheContainerIsLaidOut() {
        ConstraintWidgetContainer root = new ConstraintWidgetContainer(0, 0, 600, 400);
        OffsetGuide begin = guide(ConstraintWidget.VERTICAL, 16, -1, -1), end = guide(ConstraintWidget.VERTICAL, -1, 16, -1),
                percent = guide(ConstraintWidget.VERTICAL, -1, -1, 0.25f), top = guide(ConstraintWidget.HORIZONTAL, 10, -1, -1);
        for (OffsetGuide g : new OffsetGuide[]{begin, end, percent, top}) root.add(g);
        root.layout();
        assertEquals(16, begin.getX());
        assertEquals(400, begin.getHeight());
        // In the 600 by 400 container, end 16 gives 600 − 16 = 584 and percent 0.25 gives 0.25 ×
        // 600 = 150. Vertical guides span the full 400 height, and horizontal ones the full 600
        // width.
        assertEquals(584, end.getX());
        assertEquals(150, percent.getX());
        assertEquals(10, top.getY());
        assertEquals(600, top.getWidth());

        // a pending offset wins once (the direct pass, which only knows the library's Guideline, would clear it first)
        root.setOptimizationLevel(Optimizer.OPTIMIZATION_NONE);
        begin.setOffset(50);
        assertTrue(begin.isResolvedHorizontally());
        root.layout();
        assertEquals(50, begin.getX());
        assertFalse(begin.isResolvedHorizontally());
        // With no offset pending, a second layout puts the guide back at its begin value of 16.
        root.layout();
        assertEquals(16, begin.getX());
        // A vertical guide answers for RIGHT with its single anchor and has none for TOP; a
        // horizontal one answers for BOTTOM.
        assertSame(begin.anchor, begin.getAnchor(ConstraintAnchor.Type.RIGHT));
        assertNull(begin.getAnchor(ConstraintAnchor.Type.TOP));
        assertSame(top.anchor, top.getAnchor(ConstraintAnchor.Type.BOTTOM));
    }
}
