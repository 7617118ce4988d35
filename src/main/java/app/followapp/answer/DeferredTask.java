package app.followapp.answer;

import android.view.View;

import com.lanmedex.followapp_core.ui.ServerImageView;

import n3.Loader;
import app.student.LoadCallback;
import y6.Refresher;

/**
 * kind is set only by the constructors, so the target always matches its case. 0 hides the PDF
 * progress bar, 1 loads an image, 2 dispatches a load callback and 3 refreshes without the flag.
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
            case 1:
                ServerImageView.loadImage((ServerImageView) target);
                break;
            case 2: {
                Loader loader = (Loader) target;
                loader.dispatcher.dispatch(new LoadCallback(loader));
                break;
            }
            default:
                ((Refresher) target).refresh(false);
                break;
        }
    }

    public DeferredTask(ServerImageView view) {
        super();
        this.kind = 1;
        this.target = view;
    }

    public DeferredTask(Loader loader) {
        super();
        this.kind = 2;
        this.target = loader;
    }

    public DeferredTask(PdfDownloadCallback callback) {
        super();
        this.kind = 0;
        this.target = callback;
    }

    public DeferredTask(Refresher refresher) {
        super();
        kind = 3;
        this.target = refresher;
    }
}
