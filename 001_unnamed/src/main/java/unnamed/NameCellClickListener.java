/*
 * Opens the author's home page when the name cell is tapped, reading the user and context from the
 * feed detail content at tap time rather than when the listener is built.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.detail.ui.component.FeedDetailContent;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;

/**
 * A tap on the author's name in a feed's detail opens the author's home page.
 */
public class NameCellClickListener implements CellTextView.OnCellClickListener {
    final FeedDetailContent content;

    public NameCellClickListener(FeedDetailContent content) {
        this.content = content;
    }

    @Override
    public void onCellClick(TextCell cell, View view) {
        // All three must hold: a user is set, its uin is above 10000 (10000 itself does nothing),
        // and the context is an Activity, which the jump needs.
        if (this.content.user != null && this.content.user.uin > 10000L && this.content.context instanceof Activity) {
            QZoneJumpExternalManager.jumpToUserHome((Activity) this.content.context, this.content.user.uin, 0);
        }
    }
}
