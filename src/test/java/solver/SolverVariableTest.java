/*
 * Checks, in one test, how a solver variable orders by index and tracks the rows that use it, each
 * row kept once. When the variable gets a constant or a defining row, it folds that into every
 * client row and then drops those rows.
 */
package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SolverVariableTest {

    @Test
    public void ordersByIndexKeepsItsRowsAndHandsThemItsValueOrDefinition() {
        SolverVariable v = SimplexTableauTest.var(1), w = SimplexTableauTest.var(2), n = SimplexTableauTest.var(3);
        assertTrue(v.compareTo(w) < 0);
        LinearRow r1 = new LinearRow(null), r2 = new LinearRow(null), r3 = new LinearRow(null);
        r1.entries.put(v, 2);
        r2.entries.put(v, 3);
        v.addClient(r1);
        v.addClient(r2);
        v.addClient(r1);
        assertEquals(2, v.clientCount);
        v.removeClient(r1);
        assertSame(r2, v.clients[0]);
        for (int i = 0; i < 20; i++) v.addClient(new LinearRow(null));
        assertEquals(21, v.clientCount);
        v.addClient(r1);

        // With v = 5, r1's term 2v adds 2*5 = 10 to r1's constant and r2's term 3v adds 3*5 = 15
        // to r2's, and after that v has no clients left.
        v.setConstant(null, 5);
        assertTrue(v.hasValue);
        assertEquals(10f, r1.constant, 0);
        assertEquals(15f, r2.constant, 0);
        assertEquals(0, v.clientCount);

        // w = 4 + n, substituted into r3 = 2 w
        LinearRow d = new LinearRow(null);
        d.variable = w;
        d.constant = 4;
        d.entries.put(n, 1);
        r3.entries.put(w, 2);
        w.addClient(r3);
        // Substituting w = 4 + n into r3 = 2w gives 2*4 = 8 on the constant, and n takes w's place
        // with coefficient 2*1 = 2.
        w.updateReferencesWithNewDefinition(null, d);
        assertEquals(8f, r3.constant, 0);
        assertEquals(2f, r3.entries.valueAt(0), 0);
        assertSame(n, r3.entries.variableAt(0));
        assertEquals(0, w.clientCount);

        w.reset();
        assertEquals(-1, w.index);
        assertEquals(5, w.type);
    }
}
