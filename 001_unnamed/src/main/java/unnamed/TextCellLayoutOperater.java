/*
 * Text-operation callbacks bound to one TextCellLayout. Copy passes the layout's selected text to
 * its copyText. Both copy and close then turn selection mode off through the static setSelecting
 * helper and invalidate the layout's view, so it redraws without the selection.
 */
package unnamed;

import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TextCellLayoutOperater implements CellTextView.OnTextOperater {

    final TextCellLayout layout;

    public TextCellLayoutOperater(TextCellLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCopy() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Oo4GxMuQj4iDchhvpiYXTCuUSR8JzqEr38SVLvZrncg5Z6m5kyJ/u9bmhOU8kqGzp4rwPz+MVS9", 0);
        this.layout.copyText(this.layout.getSelectedText());
        TextCellLayout.setSelecting(this.layout, false);
        TextCellLayout.getView(this.layout).invalidate();
    }

    @Override
    public void onClose() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Oo4GxMuQj4iDchhvpiYXTCuUSR8JzqEr38SVLvZrncg5Z6m5kyJ/u9XgUX/4CA1rIsfEeObrNiT", 0);
        TextCellLayout.setSelecting(this.layout, false);
        TextCellLayout.getView(this.layout).invalidate();
    }
}
