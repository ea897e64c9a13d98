package unnamed;

import android.view.View;

import com.syteria.module.feedcomponent.ui.message.MessageItemView;
import com.syteria.proxy.feedcomponent.model.CellInterestingMessageEmotion;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

/**
 * A tap on the emotion picture of a message row: handled as a tap on the feed's content (the
 * row's feed listener gets the feed).
 */
public class EmotionClickListener implements View.OnClickListener {

    final MessageItemView itemView;

    final CellInterestingMessageEmotion emotion;

    public EmotionClickListener(MessageItemView itemView, CellInterestingMessageEmotion emotion) {
        this.itemView = itemView;
        this.emotion = emotion;
    }

    @Override
    public void onClick(View v) {
        if (MessageItemView.accessFeedClickListener(this.itemView) != null) {
            MessageItemView.accessFeedClickListener(this.itemView).onClick(v, FeedElement.CONTENT,
                    this.itemView.feedPosition, MessageItemView.accessFeedData(this.itemView));
        }
    }
}
