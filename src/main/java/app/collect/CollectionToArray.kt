/*
 * Copies a collection's elements into an array, taking the reported size only as a starting
 * capacity and letting the iterator decide the real count. Both versions grow the array by about
 * half when more elements arrive than expected, and trim or mark the end when fewer arrive.
 */
package app.collect

@kotlin.jvm.JvmField
@kotlin.PublishedApi
internal val EMPTY_ARRAY = arrayOfNulls<Any>(0)

public inline fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    // An empty collection returns the shared zero-length array instead of allocating one.
    if (size == 0) return EMPTY_ARRAY
    val iterator = iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var index = 0
    var array = arrayOfNulls<Any?>(size)
    while (true) {
        array[index++] = iterator.next()
        if (index >= array.size) {
            if (!iterator.hasNext()) return array
            // The new capacity is roughly 1.5 times the old one: for index 10, (10*3+1) ushr 1
            // gives 15. When the product overflows, the result is no bigger than index, so it is
            // capped at 2147483645.
            var newSize = index * 3 + 1
            newSize = newSize ushr 1
            if (newSize <= index) {
                // check if overflow and max array size reached
                if (index >= 2147483645)
                    throw OutOfMemoryError()
                newSize = 2147483645
            }
            array = array.copyOf(newSize)
        }
        // The iterator ended before the array filled, so the array is trimmed to the elements
        // actually read.
        if (!iterator.hasNext()) return array.copyOf(index)
    }
}

@Suppress("UNCHECKED_CAST")
public inline fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
    val size = size
    if (size == 0) {
        // When the caller's array is not empty, a null in slot 0 marks that no elements were
        // copied.
        if (array.size > 0) array[0] = null as T
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null as T
        return array
    }
    var index = 0
    // The caller's array is reused when it is large enough; otherwise a new array of the same
    // component type is made through reflection.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>
    while (true) {
        result[index++] = iterator.next() as T
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = index * 3 + 1
            newSize = newSize ushr 1
            if (newSize <= index) {
                // check if overflow and max array size reached
                if (index >= 2147483645)
                    throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize) as Array<T>
        } else {
            if (!iterator.hasNext()) {
                // When the caller's array has room to spare, a null after the last element marks
                // where the copied elements end.
                if (result === array) {
                    array[index] = null as T
                    return array
                } else {
                    result = result.copyOf(index) as Array<T>
                    return result
                }
            }
        }
    }
}
