/*
 * Reacts to taps on text cells in a feed title by sending event 119, with the container's current
 * feed data, to the container's handleEvent.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedTitleContainer;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;

import mqq.app.MobileQQ;

public class TitleCellClickListener implements TextCellLayout.OnCellClickListener {

    final FeedTitleContainer container;

    public TitleCellClickListener(FeedTitleContainer container) {
        this.container = container;
        // 引用其他dex中的类，避免类被预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCellClick(TextCell cell, View v) {
        container.handleEvent(container, 119, container.feedData);
    }

    @Override
    public boolean onCellOperate(View v, CellTextView.OnTextOperater operater) {
        // Returns false for every operate request and never calls the given operater, so no text
        // operation is started from a title cell.
        return false;
    }
}
