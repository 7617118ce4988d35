/*
 * Exposes the ProgressLayout styleable attribute array under a shorter name.
 */
package res;

import com.lanmedex.alfarabefollowapp.R;

/** ProgressLayout's attributes; index 1 is the spot count. */
public class ProgressStyleable {
    public static final int[] progressLayout = R.styleable.ProgressLayout;
}
