/*
 * Exercises the static helpers in CommonUtils in one test: rounding and minimum, the argument,
 * state, emptiness, null and thread checks with their exception types and messages, object
 * identity text, timestamp formatting, media URI and size checks, string interleaving and the
 * insert builder. The thrown helper turns each expected failure into a value that the asserts
 * inspect.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    /**
     * Returns the RuntimeException the runnable throws, or null when it completes. An Error is not
     * caught, and calling getMessage on a null result fails the test with a NullPointerException.
     */
    private static Throwable thrown(Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            return e;
        }
        return null;
    }

    @Test
    public void checksThrowWithTheirMessagesAndHelpersComputeAsDescribed() throws Exception {
        // Floor of -2.5 is -3. Ceil of -2.5 is -2, ceil of 2.3 is 3, and an exact 2.0 stays 2.
        assertEquals(-3, CommonUtils.floorToInt(-2.5f));
        assertEquals(3, CommonUtils.ceilToInt(2.3f));
        assertEquals(2, CommonUtils.ceilToInt(2.0f));
        assertEquals(-2, CommonUtils.ceilToInt(-2.5f));
        assertEquals(1f, CommonUtils.minFloat(2f, 1f), 0);

        assertNull(thrown(() -> CommonUtils.checkArgument(true, "m")));
        // With the String overload a null message stays null. With the Object overload the message
        // becomes the text "null", so the cast picks the behaviour.
        assertNull(thrown(() -> CommonUtils.checkArgument(false, (String) null)).getMessage());
        assertEquals("null", thrown(() -> CommonUtils.checkArgument(false, (Object) null)).getMessage());
        assertTrue(thrown(() -> CommonUtils.checkState(false, 7)) instanceof IllegalStateException);
        assertEquals("Given String is empty or null", thrown(() -> CommonUtils.checkNotEmpty("")).getMessage());
        assertEquals("ok", CommonUtils.checkNotEmpty("ok", "m"));
        assertEquals("Argument must not be null", thrown(() -> CommonUtils.checkNotNull(null)).getMessage());
        assertEquals("null reference", thrown(() -> CommonUtils.checkNotNullReference(null)).getMessage());
        // The test body runs on Robolectric's main thread. The main-thread check therefore passes,
        // and the off-main check throws with the message it was given.
        assertNull(thrown(() -> CommonUtils.checkOnMainThread("main")));
        assertEquals("off", thrown(() -> CommonUtils.checkNotOnMainThread("off")).getMessage());
        HandlerThread other = new HandlerThread("other");
        other.start();
        // A handler on a separately started looper thread fails the handler-thread check with
        // IllegalStateException. The thread is quit afterwards.
        assertTrue(thrown(() -> CommonUtils.checkHandlerThread(new Handler(other.getLooper()))) instanceof IllegalStateException);
        other.quit();

        StringBuilder sb = new StringBuilder();
        Object anonymous = new Object() { };
        CommonUtils.appendObjectIdentity(anonymous, sb);
        // The text is the class name without its package, an opening brace and the hex identity
        // hash, with no closing brace.
        assertEquals("CommonUtilsTest$1{" + Integer.toHexString(System.identityHashCode(anonymous)), sb.toString());
        // Current timestamps hold whole seconds. Formatting 1750 ms and parsing the result gives
        // 1000 ms, because the format drops milliseconds.
        assertEquals(0, CommonUtils.currentTimestamp().getTime() % 1000);
        assertEquals(1000L, CommonUtils.parseTimestamp(CommonUtils.timestampFormat().format(new Date(1750))).getTime());
        assertTrue(CommonUtils.isMediaContentUri(Uri.parse("content://media/external/images/1")));
        assertFalse(CommonUtils.isMediaContentUri(Uri.parse("file://media/x")));
        // A negative limit still accepts 512. A size of Integer.MIN_VALUE is rejected even under a
        // limit of 1.
        assertTrue(CommonUtils.isWithinMaxSize(512, -5));
        assertFalse(CommonUtils.isWithinMaxSize(Integer.MIN_VALUE, 1));
        // Characters alternate starting with the first string, which may be one longer: "ace" and
        // "bd" give "abcde". A second string longer than the first throws
        // IllegalArgumentException.
        assertEquals("abcde", CommonUtils.interleaveStrings("ace", "bd"));
        assertTrue(thrown(() -> CommonUtils.interleaveStrings("a", "bc")) instanceof IllegalArgumentException);
        // Values are single-quoted and an inner quote is doubled. The date and user arguments come
        // in the opposite order to the User_ID and Date columns.
        assertEquals("INSERT INTO _test (RID,Title,User_ID,Date) VALUES ('1','O''Neil','u','d');",
                CommonUtils.buildTestInsert("1", "O'Neil", "d", "u"));
    }
}
