/*
 * Drives SimplexTableau by hand with bare SolverVariables. It adds error variables in order, picks
 * a pivot from their value slots while skipping variables in the basis, substitutes a row into the
 * tableau, and clears it.
 */
package solver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.constraintlayout.core.Cache;

import org.junit.Test;

import java.util.Arrays;

public class SimplexTableauTest {

    /**
     * Only index is set, because the basis array passed to pickPivot is looked up by it.
     */
    static SolverVariable var(int index) {
        SolverVariable v = new SolverVariable(0);
        v.index = index;
        return v;
    }

    @Test
    public void keepsVariablesInTheOrderAddedPicksThePivotAndFoldsRowsIn() {
        SimplexTableau t = new SimplexTableau(new Cache());
        SolverVariable a = var(5), b = var(2), c = var(7), x = var(3), n = var(1);
        for (SolverVariable v : new SolverVariable[]{a, b, c, x}) t.addError(v);
        assertArrayEquals(new SolverVariable[]{a, b, c, x}, Arrays.copyOf(t.variables, t.size));
        assertEquals(1f, a.values[0], 0);
        assertSame(t, a.clients[0]);

        // the pivot: the first negative at its highest non-zero slot, then any smaller there, outside the basis
        a.values[7] = 2;
        b.values[7] = -2;
        c.values[7] = -5;
        x.values[7] = -3;
        boolean[] inBasis = new boolean[8];
        inBasis[7] = true;
        // Trace: a is positive, and b (index 2) is the first negative at -2. c's index 7 is in the
        // basis, so its -5 is skipped. x at -3 is smaller than -2, so x wins.
        assertSame(x, t.pickPivot(null, inBasis));
        inBasis[2] = inBasis[3] = true;
        // With indexes 2, 3 and 7 in the basis only a is left, and it is positive, so there is no
        // pivot.
        assertNull(t.pickPivot(null, inBasis));

        // folding in x = 3 + 0.5 b + 2 n: b cancels to zero and leaves, n joins with x's values doubled, x leaves
        t.removeVariable(a);
        t.removeVariable(c);
        b.values[0] = -0.5f;
        b.values[7] = 1.5f;
        LinearRow row = new LinearRow(null);
        row.variable = x;
        row.constant = 3;
        row.entries.put(b, 0.5f);
        row.entries.put(n, 2);
        t.updateFromRow(null, row, false);
        // b cancels because slot 0 gives -0.5 + 0.5 × 1 = 0 and slot 7 gives 1.5 + 0.5 × (-3) = 0,
        // using the 1 that addError gave x and the -3 set above.
        assertFalse(b.inGoal);
        assertFalse(x.inGoal);
        assertArrayEquals(new SolverVariable[]{n}, Arrays.copyOf(t.variables, t.size));
        assertEquals(2f, n.values[0], 0);
        assertEquals(-6f, n.values[7], 0);
        assertEquals(7.5f, t.constant, 0);

        t.clear();
        assertTrue(t.isEmpty());
        assertEquals(0f, t.constant, 0);
    }
}
