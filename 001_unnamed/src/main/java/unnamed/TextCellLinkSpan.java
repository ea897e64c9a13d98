/*
 * Clickable span tied to a TextCell. It draws in the paint's link color without an underline, and
 * on click it starts the cell's Intent from the clicked view's context.
 */
package unnamed;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syteria.widget.textwidget.TextCell;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TextCellLinkSpan extends ClickableSpan {

    final TextCell cell;

    public TextCellLinkSpan(TextCell cell) {
        this.cell = cell;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/EyFoMiY4KHqdDAfY3l1Du5Gfl/td+f4M8kabQN7nljEiZffuzR2rZknVPp7mZM5FdavSrtcxnVewldLOWgWdeM=", 0);

        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/EyFoMiY4KHqdDAfY3l1Du5Gfl/td+f4M8kabQN7nljEtSWoc9iFp6pfCwZmZY45j80B1il+eZ4g", 0);

        // Nothing happens when the cell reports it is not clickable or returns no Intent. The null
        // check keeps a null Intent from reaching startActivity.
        if (cell.clickable()) {
            Intent intent = cell.getIntent();
            if (intent == null) {
                return;
            }
            widget.getContext().startActivity(intent);
        }
    }
}
