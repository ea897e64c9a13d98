package unnamed;

import android.view.View;

import com.syteria.detail2.ui.FeedBlogTitleElement;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;

/**
 * A tap on the author's name in a blog feed's title: the detail opens the author's home
 * (element event 100 with the author's uin). Long-press operations on the name are not handled.
 */
public class FeedBlogTitleCellClickListener implements TextCellLayout.OnCellClickListener {

    final FeedBlogTitleElement element;

    public FeedBlogTitleCellClickListener(FeedBlogTitleElement element) {
        this.element = element;
    }

    @Override
    public void onCellClick(TextCell cell, View view) {
        if (cell instanceof UserNameCell && this.element.feedData != null && this.element.feedData.getUser() != null) {
            this.element.notifyEvent(this.element, 100, Long.valueOf(this.element.feedData.getUser().uin));
        }
    }

    @Override
    public boolean onCellOperate(View view, CellTextView.OnTextOperater operater) {
        return false;
    }
}
