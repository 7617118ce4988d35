/*
 * Checks CollectionToArrayKt.toArray on collections whose reported size disagrees with their
 * iterator: results follow the iterator, empty results share EMPTY_ARRAY, and a given array is
 * filled in place when large enough, otherwise replaced by a new one of the same component type.
 */
package app.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CollectionToArrayTest {

    /** A collection whose size says n while its iterator gives the elements of list, as when it changes meanwhile. */
    private static Collection<String> sized(int n, List<String> list) {
        // Only iterator and size are overridden, so everything toArray sees comes from these two.
        return new AbstractCollection<String>() {
            @Override public Iterator<String> iterator() { return list.iterator(); }
            @Override public int size() { return n; }
        };
    }

    @Test
    public void copiesElementsSharingTheEmptyArrayReusingRoomAndFittingToWhatTheIteratorGives() {
        List<String> abc = Arrays.asList("a", "b", "c");
        assertArrayEquals(new Object[]{"a", "b", "c"}, CollectionToArrayKt.toArray(abc));
        assertSame(CollectionToArrayKt.EMPTY_ARRAY, CollectionToArrayKt.toArray(Collections.emptyList()));
        // A size of 2 with no elements still gives the shared empty array, not a new array of
        // length 2.
        assertSame(CollectionToArrayKt.EMPTY_ARRAY, CollectionToArrayKt.toArray(sized(2, Collections.emptyList())));
        assertArrayEquals(new Object[]{"a", "b", "c"}, CollectionToArrayKt.toArray(sized(5, abc)));
        assertArrayEquals(new Object[]{"a", "b", "c"}, CollectionToArrayKt.toArray(sized(1, abc)));

        String[] room = {"x", "x", "x", "x", "x"};
        assertSame(room, CollectionToArrayKt.toArray(abc, room));
        // Only the slot right after the last element is set to null: index 3 becomes null while
        // index 4 keeps x.
        assertArrayEquals(new String[]{"a", "b", "c", null, "x"}, room);
        String[] small = {"x"};
        String[] grown = CollectionToArrayKt.toArray(abc, small);
        assertNotSame(small, grown);
        assertArrayEquals(new String[]{"a", "b", "c"}, grown);
        assertArrayEquals(new String[]{"a", "b", "c"}, CollectionToArrayKt.toArray(sized(1, abc), new String[0]));
        // With nothing to copy, the first slot of the given array is set to null.
        assertNull(CollectionToArrayKt.toArray(Collections.emptyList(), room)[0]);
        assertEquals(String.class, CollectionToArrayKt.toArray(sized(4, abc), new String[0]).getClass().getComponentType());
    }
}
