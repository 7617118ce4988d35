/*
 * Dialog button handler that only dismisses its dialog; one shared INSTANCE serves every dialog
 * because it holds no state.
 */
package app.followapp.data;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
