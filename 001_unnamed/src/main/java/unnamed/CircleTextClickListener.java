package unnamed;

import android.view.View;

import com.syteria.detail.ui.component.FeedDetailContent;

/**
 * Tap on the "visible to" line of a feed in the feed detail: the line is only read, and a tap on it
 * puts the comment keyboard away, like a tap on the feed's text.
 */
public class CircleTextClickListener implements View.OnClickListener {
    final FeedDetailContent content;

    public CircleTextClickListener(FeedDetailContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        ContentClickListener.hideKeyboard(v);
    }
}
