package unnamed;

import android.os.Looper;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.cover.business.QZoneWidgetControllerDecorator;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * Second step of refreshing the feed header's cover widget, on the main looper: the header
 * reloads its widget if the user's widget changed (with the result toast on), and the widget
 * shows the cached data the first step read, or else the data of the server's answer.
 */
public class WidgetRefreshMainTask extends HdAsyncAction {
    final QZoneFeedsHeader header;
    final QZoneResult result;

    public WidgetRefreshMainTask(QZoneFeedsHeader header, Looper looper, QZoneResult result) {
        super(looper);
        this.header = header;
        this.result = result;
    }

    @Override
    public HdAsyncResult execute(Object arg) {
        QZoneFeedsHeader.updateWidget(header, true);
        QZoneWidgetControllerDecorator controller = QZoneFeedsHeader.getWidgetController(header);
        Object data = arg instanceof AsyncResult ? ((AsyncResult) arg).result : null;
        if (data == null && result != null) {
            data = result.getData();
        }
        if (controller != null && data != null) {
            controller.setData(data);
        }
        return makeDefaultResult(controller != null);
    }
}
