package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syteria.detail.ui.component.FeedDetailContent;
import com.syteria.module.feedcomponent.ui.message.MessageItemView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

/**
 * Tap on a feed's text. In a message row it is a tap on the feed's content, handed to the row's
 * feed listener with the feed. In the feed detail the text is only read, and a tap on it puts the
 * comment keyboard away.
 */
public class ContentClickListener implements View.OnClickListener {
    final FeedDetailContent detailContent;
    final MessageItemView messageItem;

    public ContentClickListener(FeedDetailContent content) {
        this.detailContent = content;
        this.messageItem = null;
    }

    public ContentClickListener(MessageItemView item) {
        this.detailContent = null;
        this.messageItem = item;
    }

    @Override
    public void onClick(View v) {
        if (messageItem != null) {
            if (MessageItemView.accessFeedClickListener(messageItem) != null) {
                MessageItemView.accessFeedClickListener(messageItem).onClick(v, FeedElement.CONTENT,
                        messageItem.feedPosition, MessageItemView.accessFeedData(messageItem));
            }
            return;
        }
        hideKeyboard(v);
    }

    static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
