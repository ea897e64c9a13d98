package unnamed;

import android.os.Looper;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.widget.QZoneFeedsHeader;
import com.tencent.qphone.base.util.BaseApplication;

/**
 * First step of refreshing the feed header's cover widget after the server took a widget change:
 * on a worker looper, reads the data of the user's current widget from the local cache and hands
 * it on (success only when there is data).
 */
public class WidgetRefreshBackgroundTask extends HdAsyncAction {
    final QZoneFeedsHeader header;

    public WidgetRefreshBackgroundTask(QZoneFeedsHeader header, Looper looper) {
        super(looper);
        this.header = header;
    }

    @Override
    public HdAsyncResult execute(Object arg) {
        long uin = LoginData.getInstance().getUin();
        int widgetType = QzoneWidgetService.getWidgetType(BaseApplication.getContext(), uin);
        Object data = QzoneWidgetService.getInstance().getWidgetData(widgetType, true, false, uin);
        return makeResult(data != null, data);
    }
}
