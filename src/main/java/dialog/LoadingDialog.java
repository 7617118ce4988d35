/*
 * Dialog whose layout is loading_dialog and whose loading_message text view shows the message
 * given at construction.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lanmedex.alfarabefollowapp.R;

/** A "please wait" dialog: its message over a ProgressLayout. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        // The content view must be set before findViewById, or the message view would not be
        // found.
        setContentView(R.layout.loading_dialog);
        ((TextView) findViewById(R.id.loading_message)).setText(message);
    }
}
