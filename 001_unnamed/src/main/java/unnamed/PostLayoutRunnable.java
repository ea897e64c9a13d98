package unnamed;

import com.syteria.module.feedcomponent.ui.message.MessageItemView;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

/**
 * Runs once the summary of the first message row has been laid out: the row's theme photo is
 * bound with the summary's line count, so a short summary gets the short cropped photo and a long
 * one the tall photo.
 */
public class PostLayoutRunnable implements Runnable {
    final MessageItemView itemView;

    public PostLayoutRunnable(MessageItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void run() {
        if (MessageItemView.accessFeedData(itemView) == null) {
            return;
        }
        CellTextView summary = MessageItemView.accessSummaryView(itemView);
        int lines = summary != null && summary.getVisibility() == CellTextView.VISIBLE ? summary.getTextLineCount() : 0;
        MessageItemView.accessBindPhoto(itemView, lines);
    }
}
