package unnamed;

import com.syteria.gift.ui.component.GiftButtonView;
import com.syteria.gift.utils.HttpLoadFileTask;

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
    public void onStart() {
    }

    @Override
    public void onSucceeded(String url, String path) {
        this.view.post(new Runnable() {
            @Override
            public void run() {
                LoadFileListener.this.view.enabled = true;
                LoadFileListener.this.view.setState(GiftButtonView.STATE_RECORDED);
            }
        });
    }

    @Override
    public void onFailed(int errorCode, String url, String message) {
        this.view.post(new Runnable() {
            @Override
            public void run() {
                LoadFileListener.this.view.setState(GiftButtonView.STATE_IDLE);
            }
        });
    }
}
