package unnamed;

import com.syteria.feed.ui.comment.SubAreaShell;
import com.syteria.feed.ui.component.LeftThumbView;
import com.syteria.widget.textwidget.TextCell;

/**
 * A tap on one of a left-thumb feed view's areas (picture, title or summary): handled as a tap
 * on the whole view, which opens what the thumb links to.
 */
public class ThumbAreaClickListener implements SubAreaShell.OnAreaClickListener {
    final LeftThumbView view;

    public ThumbAreaClickListener(LeftThumbView view) {
        this.view = view;
    }

    @Override
    public void onAreaClick(SubAreaShell shell, TextCell cell) {
        view.performClick();
    }
}
