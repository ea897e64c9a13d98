/*
 * Builds the copy context menu for a copyable text view. It stores a snapshot of the inner view's
 * current text and selects that text without leading or trailing spaces, carriage returns and
 * newlines. It then turns on selection mode and adds a header and two items that share the text
 * view's click listener. It also creates one ContextMenuCloseListener per text view on first use
 * and registers it with a BaseActivity host; that listener later ends the selection and
 * unregisters itself.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.copyabletextview.CopyableTextView;

import mqq.app.MobileQQ;

public class CopyableContextMenuCreator
implements View.OnCreateContextMenuListener {
    final CopyableTextView textView;

    public CopyableContextMenuCreator(CopyableTextView copyableTextView) {
        this.textView = copyableTextView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // With no inner view there is nothing to select, so the menu is left without a header or
        // items.
        if (CopyableTextView.getTextView(this.textView) == null) {
            return;
        }
        // Both scans below read this stored copy, not the live view text.
        CopyableTextView.setTextValue(this.textView, CopyableTextView.getTextView(this.textView).getText().toString());
        // Select the text without its leading and trailing whitespace
        int n = 0;
        // n is the selection start and n2 its exclusive end; for "  ab \n" (length 6) the loops
        // give n = 2 and n2 = 4, selecting "ab". Tabs and other whitespace are not trimmed.
        int n2 = CopyableTextView.getTextValue(this.textView).length();
        int n3 = 0;
        while (n3 < CopyableTextView.getTextValue(this.textView).length()) {
            char c2 = CopyableTextView.getTextValue(this.textView).charAt(n3);
            if (c2 != ' ' && c2 != '\r' && c2 != '\n') break;
            ++n;
            ++n3;
        }
        n3 = CopyableTextView.getTextValue(this.textView).length() - 1;
        while (n3 >= 0) {
            char c3 = CopyableTextView.getTextValue(this.textView).charAt(n3);
            if (c3 != ' ' && c3 != '\r' && c3 != '\n') break;
            --n2;
            --n3;
        }
        CopyableTextView.getTextView(this.textView).setSelectionRange(n, n2);
        CopyableTextView.getTextView(this.textView).setSelecting(true);
        contextMenu.setHeaderTitle("\u590d\u5236\u5185\u5bb9");
        contextMenu.add(0, 100, 0, "\u590d\u5236").setOnMenuItemClickListener(CopyableTextView.getMenuItemClickListener(this.textView));
        contextMenu.add(0, 101, 0, "\u53d6\u6d88").setOnMenuItemClickListener(CopyableTextView.getMenuItemClickListener(this.textView));
        // The listener is created once and kept on the text view, so every later menu registers
        // the same object.
        if (CopyableTextView.getContextMenuClosedListener(this.textView) == null) {
            CopyableTextView.setContextMenuClosedListener(this.textView, new ContextMenuCloseListener(this.textView));
        }
        if (CopyableTextView.contextOf(this.textView) instanceof BaseActivity) {
            ((BaseActivity)CopyableTextView.contextOf(this.textView)).setContextMenuClosedListener(CopyableTextView.getContextMenuClosedListener(this.textView));
        }
    }
}
