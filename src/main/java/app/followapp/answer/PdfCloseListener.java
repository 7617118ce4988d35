/*
 * Click handler that leaves a PdfActivity by pressing back and then finishing the activity.
 */
package app.followapp.answer;

import android.view.View;

import com.lanmedex.followapp_core.activity.PdfActivity;

public final class PdfCloseListener implements View.OnClickListener {
    public final int kind;
    public final PdfActivity activity;

    @Override
    public final void onClick(View view) {
        // Both branches run the same steps, so the value of kind does not change the result.
        switch (kind) {
            case 0:
                activity.onBackPressed();
                activity.finish();
                break;
            default:
                activity.onBackPressed();
                activity.finish();
                break;
        }
    }

    public PdfCloseListener(PdfActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }
}
