package unnamed;

import android.view.View;

import com.syteria.module.feedcomponent.ui.message.MessageItemView;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

/**
 * Installed on a message item that was given no click listener. Taps are ignored and long taps
 * are reported as not handled. One method of each pair is overridden, since the interface's
 * defaults forward to each other.
 */
public class DefaultFeedClickListener implements OnFeedElementClickListener {
    final MessageItemView itemView;

    public DefaultFeedClickListener(MessageItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view, FeedElement element, int position, Object data) {
    }

    @Override
    public boolean onLongClick(FeedElement element, Object data, View view, CellTextView.OnTextOperater operater) {
        return false;
    }
}
