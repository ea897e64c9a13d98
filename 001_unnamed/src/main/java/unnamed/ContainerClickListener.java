package unnamed;

import android.view.View;

import com.syteria.detail.ui.component.FeedDetailContent;

/**
 * Tap on the empty area of a feed in the feed detail: puts the comment keyboard away.
 */
public class ContainerClickListener implements View.OnClickListener {
    final FeedDetailContent content;

    public ContainerClickListener(FeedDetailContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        ContentClickListener.hideKeyboard(v);
    }
}
