package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.ui.activity.QZoneCoverPreviewActivity;
import com.syteria.util.ToastUtil;

import java.util.Map;

/**
 * Receives the cover service's answers for the cover preview. An answer carrying a cover item is
 * the item the preview was opened for by id: it is shown. Any other answer is the one to setting
 * the cover: the progress closes, and on success the preview returns the new cover and closes; on
 * failure the reason is shown.
 */
public class BusinessHandler extends Handler {
    final QZoneCoverPreviewActivity activity;

    public BusinessHandler(QZoneCoverPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        QZoneResult result = QZoneResult.unpack(msg);
        if (result == null || activity.isFinishing()) {
            return;
        }
        Object data = result.getData();
        if (data instanceof CoverCaregoryCacheData.CoverItemCache) {
            if (result.isSuccess()) {
                activity.coverItem = (CoverCaregoryCacheData.CoverItemCache) data;
                activity.refreshUi();
            }
            return;
        }
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (result.isSuccess()) {
            activity.finishWithResult(data instanceof Map ? (Map) data : null);
        } else if (!TextUtils.isEmpty(result.getMessage())) {
            ToastUtil.showToast(result.getMessage());
        }
    }
}
