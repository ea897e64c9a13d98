package unnamed;

import android.os.Message;
import android.view.View;

import com.syteria.homepage.ui.component.AppListMsgbData;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.util.FastClickUtil;
import com.syteria.util.QZLog;
import com.syteria.util.scheme.QZoneSchemeManager;

/**
 * A tap on a cell of a message-board row's text: a name (a cell with a uin) asks the board for
 * that user's home (message 6 with the uin, as the row's avatar does), a link opens its url.
 */
public class MsgbCellClickListener implements TextCellLayout.OnCellClickListener {

    final AppListMsgbData data;

    public MsgbCellClickListener(AppListMsgbData data) {
        this.data = data;
    }

    @Override
    public void onCellClick(TextCell textCell, View view) {
        if (FastClickUtil.isFastClick() || textCell == null) {
            return;
        }
        try {
            if (textCell instanceof UrlCell) {
                QZoneSchemeManager.handleUrl(textCell.getUrl(), AppListMsgbData.getHostContext(this.data), null);
            } else if (textCell.getUin() != null && AppListMsgbData.getHostHandler(this.data) != null) {
                Message msg = Message.obtain();
                msg.what = 6;
                msg.obj = textCell.getUin();
                AppListMsgbData.getHostHandler(this.data).sendMessage(msg);
            }
        } catch (Exception e) {
            // a bad link must not break the list
            QZLog.e("MsgbCellClickListener", e.toString(), e);
        }
    }

    @Override
    public boolean onCellOperate(View view, CellTextView.OnTextOperater textOperater) {
        // long presses are left to the view
        return false;
    }
}
