/*
 * Static helpers for an Android app: argument, null, state and thread checks that throw on
 * failure, float-to-int rounding, builders for SQL INSERT text for three tables, a short identity
 * string, timestamp parsing, and small URI, size and string checks. The members share no state,
 * and each call stands alone. The insert builders pass every value through escapeSql before
 * placing it between single quotes. The timestamp helpers all use the pattern from
 * timestampFormat, so text they format can be parsed back by parseTimestamp.
 */
package app.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {
    /**
     * Shifts x up by 16384 so that the int cast, which truncates toward zero, acts as a floor,
     * then shifts back. This holds only for inputs above -16384. Example: -2.5 becomes 16381.5,
     * truncates to 16381, and minus 16384 gives -3.
     */
    public static int floorToInt(float x) {
        return ((int) ((double) x + 16384.0)) - 16384;
    }

    /**
     * Returns b only when a > b. On a tie, or when either value is NaN, the comparison is false
     * and a is returned.
     */
    public static float minFloat(float a, float b) {
        return a > b ? b : a;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message object is turned into text with String.valueOf only when the check fails, so a
     * null message gives the text "null".
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (expression) {
            return;
        }

        throw new IllegalArgumentException(String.valueOf(errorMessage));

    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Returns the string unchanged, so the check can be used inline in an assignment.
     */
    public static String checkNotEmpty(String string, Object errorMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

    public static String checkNotEmpty(String str) {
        // isEmpty is true when str is null or has length zero.
        boolean isEmpty = TextUtils.isEmpty(str);
        if (isEmpty) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return str;
    }

    /**
     * These overloads throw NullPointerException rather than IllegalArgumentException, and they
     * return the reference so a caller can check and assign in one expression.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Java picks this overload over the Object one for String messages, and a null message goes
     * straight to the exception.
     */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static <T> T checkNotNullReference(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /**
     * Compares the main looper with the calling thread's looper. A thread that never prepared a
     * Looper gets null from myLooper, so it counts as not main.
     */
    public static void checkOnMainThread(String errorMessage) {
        boolean isCurrentThreadMain = Looper.getMainLooper() == Looper.myLooper();
        if (!isCurrentThreadMain) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * The handler must be non-null. The check passes only on the thread that runs the handler's
     * looper.
     */
    public static void checkHandlerThread(Handler handler) {

        Looper looper = handler.getLooper();
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }

    /**
     * This is the inverse of checkOnMainThread and uses the same looper comparison, so a thread
     * with no Looper passes.
     */
    public static void checkNotOnMainThread(String errorMessage) {
        boolean isCurrentThreadMain = Looper.getMainLooper() == Looper.myLooper();
        if (isCurrentThreadMain) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Adds 16384 plus just under one so that truncation rounds any fractional value up, then
     * removes the 16384. Example: 2.3 gives 16387.3, truncates to 16387, and the result is 3. With
     * 2.0 the sum is 16386.999..., which truncates to 16386, so the result is 2.
     */
    public static int ceilToInt(float x) {
        return (int) (x + 16384.999999999996) - 16384;
    }

    // Doubles single quotes so a value cannot end the SQL string literal early
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds one INSERT for _massage with the five values in parameter order, each quoted and
     * escaped. Example: the title O'Neil is written as 'O''Neil'. For a null value escapeSql
     * returns null, and StringBuilder writes it as the text null inside quotes.
     */
    public static String buildMassageInsert(String id, String title, String date, String content, String img) {

        StringBuilder querySB = new StringBuilder();

        querySB.append("INSERT INTO _massage ( ");

        querySB.append("RID");
        querySB.append(',');
        querySB.append("Title");
        querySB.append(',');
        querySB.append("Date");
        querySB.append(',');
        querySB.append("Content");
        querySB.append(',');
        querySB.append("IMG");

        querySB.append(") VALUES (");

        // Only the first value gets this lone opening quote. Each "','" closes one value and opens
        // the next, and the final "');" closes the last value and the statement.
        querySB.append('\'');
        querySB.append(escapeSql(id));
        querySB.append("','");
        querySB.append(escapeSql(title));
        querySB.append("','");
        querySB.append(escapeSql(date));
        querySB.append("','");
        querySB.append(escapeSql(content));
        querySB.append("','");
        querySB.append(escapeSql(img));
        querySB.append("');");

        return querySB.toString();

    }

    /**
     * The column order is RID, Title, User_ID, Date. userId is therefore appended before date,
     * which differs from the parameter order.
     */
    public static String buildTestInsert(String id, String title, String date, String userId) {

        StringBuilder querySB = new StringBuilder();

        querySB.append("INSERT INTO _test (");

        querySB.append("RID");
        querySB.append(',');
        querySB.append("Title");
        querySB.append(',');
        querySB.append("User_ID");
        querySB.append(',');
        querySB.append("Date");

        querySB.append(") VALUES (");

        querySB.append('\'');
        querySB.append(escapeSql(id));
        querySB.append("','");
        querySB.append(escapeSql(title));
        querySB.append("','");
        querySB.append(escapeSql(userId));
        querySB.append("','");
        querySB.append(escapeSql(date));
        querySB.append("');");

        return querySB.toString();

    }

    /**
     * Uses the same layout as buildMassageInsert but for the table advice. The column list and the
     * order of the appended values must stay in step.
     */
    public static String buildAdviceInsert(String id, String title, String date, String content, String img) {

        StringBuilder querySB = new StringBuilder();

        querySB.append("INSERT INTO advice (");

        querySB.append("RID");
        querySB.append(',');
        querySB.append("Title");
        querySB.append(',');
        querySB.append("Date");
        querySB.append(',');
        querySB.append("Content");
        querySB.append(',');
        querySB.append("IMG");

        querySB.append(") VALUES (");

        querySB.append('\'');
        querySB.append(escapeSql(id));
        querySB.append("','");
        querySB.append(escapeSql(title));
        querySB.append("','");
        querySB.append(escapeSql(date));
        querySB.append("','");
        querySB.append(escapeSql(content));
        querySB.append("','");
        querySB.append(escapeSql(img));
        querySB.append("');");

        return querySB.toString();

    }

    /**
     * Writes SimpleName{hexIdentityHash with no closing brace, so the caller must append fields
     * and close it. Anonymous classes have an empty simple name, so their name falls back to the
     * binary name after its last dot. Example: com.x.Outer$1 gives Outer$1.
     */
    public static void appendObjectIdentity(Object object, StringBuilder sb) {
        if (object == null) {
            sb.append("null");
        } else {
            String objectName = object.getClass().getSimpleName();
            if (objectName.length() <= 0) {
                objectName = object.getClass().getName();
                int p = objectName.lastIndexOf('.');
                if (p > 0) {
                    objectName = objectName.substring(p + 1);
                }
            }

            sb.append(objectName);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(object)));
        }

    }

    /**
     * Formats the current time and parses it back, which drops the milliseconds. The result is the
     * current time cut to whole seconds in the default time zone.
     */
    public static Date currentTimestamp() throws ParseException {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat dateFormatter = timestampFormat();
        Date timestamp = parseTimestamp(dateFormatter.format(now.getTime()));
        return timestamp;
    }

    public static Date parseTimestamp(String dateString) throws ParseException {
        SimpleDateFormat formatter = timestampFormat();
        return formatter.parse(dateString);
    }

    /**
     * Returns a new formatter on each call, so callers never share one SimpleDateFormat instance,
     * which keeps internal state, across threads.
     */
    public static SimpleDateFormat timestampFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    /**
     * True only for a non-null URI whose scheme is exactly content and whose authority is exactly
     * media.
     */
    public static boolean isMediaContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Integer.MIN_VALUE is treated as a missing size and rejected. Otherwise the bounds are
     * inclusive, so 512 by 384 passes, and negative sizes pass too.
     */
    public static boolean isWithinMaxSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    /**
     * s1 must be the same length as s2 or one char longer, and characters alternate starting from
     * s1. Example: abc and xy give axbyc, while ab and xyz throw.
     */
    public static String interleaveStrings(String s1, String s2) {
        int diff = s1.length() - s2.length();
        if (diff < 0 || diff > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(s1.length() + s2.length());
        for (int i = 0; i < s1.length(); i++) {
            sb.append(s1.charAt(i));
            if (s2.length() > i) {
                sb.append(s2.charAt(i));
            }
        }
        return sb.toString();
    }
}
