/*
 * Checks that IndexPool holds 1 to 4 and returns a fresh copy on each call, so writing into a
 * result changes nothing. It also checks that value 3 maps to position 2 and that previousIndex(0)
 * throws NullPointerException.
 */
package solver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IndexPoolTest {

    @Test
    public void holdsOneToFourHandsOutCopiesAndMapsBackToPositions() {
        int[] values = IndexPool.values();
        assertArrayEquals(new int[]{1, 2, 3, 4}, values);
        values[0] = 9;
        assertArrayEquals(new int[]{1, 2, 3, 4}, IndexPool.values());
        assertEquals(2, IndexPool.previousIndex(3));
        try {
            IndexPool.previousIndex(0);
            throw new AssertionError();
        } catch (NullPointerException expected) {
        }
    }
}
