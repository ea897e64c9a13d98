package unnamed;

import com.syteria.feed.ui.comment.util.TextCellLayout;
import com.syteria.widget.textwidget.CellTextView;

/**
 * The default text menu actions of a comment's text layout: copy puts the layout's copyable text
 * on the clipboard; closing the menu, either way, clears the pressed highlight.
 */
public class TextCellOperater implements CellTextView.OnTextOperater {
    final TextCellLayout layout;

    public TextCellOperater(TextCellLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCopy() {
        layout.copyToClipboard(layout.getCopyableText());
        layout.clearPressState();
    }

    @Override
    public void onClose() {
        layout.clearPressState();
    }
}
