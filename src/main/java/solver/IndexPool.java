/*
 * Lazily builds one shared array of 1-based indices and hands out copies, with a helper that
 * converts a 1-based value to 0-based.
 */
package solver;

public class IndexPool {
    public static int [] pool;

    /**
     * Synchronized, so concurrent first calls create the pool only once. The result is {1, 2, 3,
     * 4}.
     */
    public static synchronized int[] getPool() {
        if (pool == null)
            pool = createIndexArray(4);
        return pool;
    }

    // Maps a 1-based value to its 0-based position.
    public static int previousIndex(int index) {
        if (index != 0) {
            // For example, 3 maps to 2.
            return index - 1;
        } else {
            // An input of 0 has no 0-based position; throw null raises a NullPointerException.
            throw null;
        }
    }

    public static int[] createIndexArray(int arraySize) {
        int[] indices = new int[arraySize];
        int size = indices.length;
        for (int i = 0; i < size; i++) {
            indices[i] = i + 1;
        }
        return indices;
    }

    public static int[] values() {
        // Returns a clone, so callers can change their copy without touching the shared pool.
        return getPool().clone();
    }
}
