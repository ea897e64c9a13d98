package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.MyFeedLeftThumbHelper;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.textwidget.UrlCell;
import com.syteria.widget.textwidget.UserNameCell;

/**
 * Taps on the name and link cells of a left-thumb feed's texts: a name opens that user (as a
 * nickname click with the uin), a link opens its url; both go to the feed's element click
 * listener.
 */
public class LeftThumbCellClickListener implements CellTextView.OnCellClickListener {
    final MyFeedLeftThumbHelper helper;

    public LeftThumbCellClickListener(MyFeedLeftThumbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCellClick(TextCell cell, View view) {
        OnFeedElementClickListener listener = this.helper.getClickListener();
        if (listener == null || cell == null) {
            return;
        }
        if (cell instanceof UserNameCell && ((UserNameCell) cell).getUin() != null) {
            listener.onElementClick(FeedElement.USER_NICKNAME, ((UserNameCell) cell).getUin(), view);
        } else if (cell instanceof UrlCell) {
            listener.onElementClick(FeedElement.URL, ((UrlCell) cell).getUrl(), view);
        }
    }
}
