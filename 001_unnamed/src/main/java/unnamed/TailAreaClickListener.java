package unnamed;

import com.syteria.feed.ui.comment.SubAreaShell;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.FeedTailView;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.widget.textwidget.TextCell;

/**
 * A tap on one of a feed tail's items: passed to the feed's click listener as the element the
 * item stands for (its content), with the feed's data; an item that names no element counts as
 * a click on the feed as a whole.
 */
public class TailAreaClickListener implements SubAreaShell.OnAreaClickListener {
    final FeedTailView view;

    public TailAreaClickListener(FeedTailView view) {
        this.view = view;
    }

    @Override
    public void onAreaClick(SubAreaShell shell, TextCell cell) {
        OnFeedElementClickListener listener = FeedTailView.getClickListener(view);
        if (listener == null) {
            return;
        }
        Object content = shell != null && shell.getArea() != null ? shell.getContent() : null;
        FeedElement element = content instanceof FeedElement ? (FeedElement) content : FeedElement.NOTHING;
        listener.onElementClick(element, FeedTailView.getFeedData(view), view);
    }
}
