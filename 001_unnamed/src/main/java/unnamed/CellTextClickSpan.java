/*
 * Link span for a TextCell, drawn in the paint's link color without underline. On click it starts
 * the cell's Intent from the clicked view's context, provided the cell is clickable and returns a
 * non-null Intent.
 */
package unnamed;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;

import mqq.app.MobileQQ;

public class CellTextClickSpan extends ClickableSpan {
    final TextCell cell;

    public CellTextClickSpan(TextCell cell) {
        super();
        this.cell = cell;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        // A non-clickable cell makes the click a no-op.
        if (cell.clickable()) {
            Intent intent = cell.getIntent();
            if(intent != null)
                view.getContext().startActivity(intent);
        }
	}

}
