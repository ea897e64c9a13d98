package unnamed;

import com.syteria.feed.ui.comment.SubAreaShell;
import com.syteria.feed.ui.component.TopThumbView;
import com.syteria.widget.textwidget.TextCell;

/**
 * A tap on one of a top-thumb feed view's areas: handled as a tap on the whole view.
 */
public class TopThumbAreaClickListener implements SubAreaShell.OnAreaClickListener {
    final TopThumbView view;

    public TopThumbAreaClickListener(TopThumbView view) {
        this.view = view;
    }

    @Override
    public void onAreaClick(SubAreaShell shell, TextCell cell) {
        TopThumbView.handleClick(view);
    }
}
