package unnamed;

import android.view.View;

import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

/**
 * Long press on a comment's pictures: treated as a long press on the comment's text, which opens
 * the comment's menu (copy, reply, delete).
 */
public class CommentPictureLongClickListener implements View.OnLongClickListener {
    final CellTextView contentView;

    public CommentPictureLongClickListener(CellTextView contentView) {
        this.contentView = contentView;
    }

    @Override
    public boolean onLongClick(View v) {
        return contentView != null && contentView.performLongClick();
    }
}
