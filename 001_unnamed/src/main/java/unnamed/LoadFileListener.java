package unnamed;

import com.syteria.gift.ui.component.GiftButtonView;
import com.syteria.util.html.HttpLoadFileTask;

/**
 * Result of downloading a gift's voice clip into its cache file: once it is there the button
 * shows a playable clip; a failed download leaves the button with nothing to play.
 */
public class LoadFileListener implements HttpLoadFileTask.OnHttpLoadFileCallback {
    final GiftButtonView view;

    public LoadFileListener(GiftButtonView view) {
        this.view = view;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadSuccess(String url, String path) {
        this.view.post(new Runnable() {
            @Override
            public void run() {
                LoadFileListener.this.view.enabled = true;
                LoadFileListener.this.view.setState(GiftButtonView.STATE_RECORDED);
            }
        });
    }

    @Override
    public void onLoadFailed(int errorCode, String message, String url) {
        this.view.post(new Runnable() {
            @Override
            public void run() {
                LoadFileListener.this.view.setState(GiftButtonView.STATE_IDLE);
            }
        });
    }
}
