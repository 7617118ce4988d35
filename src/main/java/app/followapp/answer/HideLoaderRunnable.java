/*
 * Hides the PDF screen's progress bar when posted to the UI thread; every kind ends the same way,
 * kind 1 inline and the others through PdfDownloadTask.hideLoader. PdfDownloadTask posts kind 1
 * after a failed copy, and kind 3, which falls to the default branch, after a failed stream close.
 */
package app.followapp.answer;

import android.view.View;

public final class HideLoaderRunnable implements Runnable {
    public final int kind;
    public final PdfDownloadTask owner;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PdfDownloadTask.hideLoader(this.owner);
                break;
            }
            case 1: {
                this.owner.callback.activity.progressBar.setVisibility(View.GONE);
                break;
            }
            case 2: {
                PdfDownloadTask.hideLoader(this.owner);
                break;
            }
            default: {
                PdfDownloadTask.hideLoader(this.owner);
                break;
            }
        }
    }

    public HideLoaderRunnable(PdfDownloadTask owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
