package app.followapp.answer;

import android.view.View;

/**
 * kind is set only by the constructors, so the target always matches its case. 0 hides the PDF
 * progress bar.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((PdfDownloadCallback) target).activity.progressBar.setVisibility(View.GONE);
                break;
        }
    }

    public DeferredTask(PdfDownloadCallback callback) {
        super();
        this.kind = 0;
        this.target = callback;
    }

}
