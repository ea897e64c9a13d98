package unnamed;

import android.os.Looper;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * First step of the friend-feed header's state update, on a worker looper: reads whether the
 * cover widget is enabled for the current account (a stored setting) and hands the answer to the
 * main-thread step.
 */
public class HeaderDataBackgroundTask extends HdAsyncAction {

    final QZoneFeedsHeader header;

    public HeaderDataBackgroundTask(QZoneFeedsHeader header, Looper looper) {
        super(looper);
        this.header = header;
    }

    @Override
    public HdAsyncResult execute(Object arg) {
        boolean enabled = this.header.activity != null
                && QzoneWidgetService.isWidgetEnabled(this.header.activity, LoginData.getInstance().getUin());
        return makeResult(true, Boolean.valueOf(enabled));
    }
}
