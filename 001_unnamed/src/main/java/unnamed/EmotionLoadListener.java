package unnamed;

import android.view.View;

import com.syteria.module.feedcomponent.ui.message.MessageItemView;
import com.syteria.widget.AsyncImageable;

/**
 * Load of the emotion picture of a message row: once loaded the picture shows; if it cannot be
 * loaded the row shows the feed's text summary instead.
 */
public class EmotionLoadListener implements AsyncImageable.AsyncImageListener {

    final MessageItemView itemView;

    public EmotionLoadListener(MessageItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onImageLoaded(AsyncImageable imageable) {
        if (MessageItemView.accessEmotionImageView(this.itemView) != null) {
            MessageItemView.accessEmotionImageView(this.itemView).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onImageFailed(AsyncImageable imageable) {
        if (MessageItemView.accessEmotionImageView(this.itemView) != null) {
            MessageItemView.accessEmotionImageView(this.itemView).setVisibility(View.GONE);
        }
        if (MessageItemView.accessSummaryView(this.itemView) != null) {
            MessageItemView.accessSummaryView(this.itemView).setVisibility(View.VISIBLE);
        }
    }
}
