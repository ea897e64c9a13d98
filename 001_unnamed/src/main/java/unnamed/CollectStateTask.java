package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.preview.QzonePictureViewer;

/**
 * Receives whether the picture viewer's current photo is already collected and shows it on the
 * collect button ("已收藏" when it is, "收藏" otherwise). The answer's data is a Boolean.
 */
public class CollectStateTask extends Handler {
    final QzonePictureViewer viewer;

    public CollectStateTask(QzonePictureViewer viewer) {
        super(Looper.getMainLooper());
        this.viewer = viewer;
    }

    @Override
    public void handleMessage(Message msg) {
        QZoneResult result = QZoneResult.unpack(msg);
        if (result == null || !result.isSuccess() || viewer.isFinishing()) {
            return;
        }
        boolean collected = Boolean.TRUE.equals(result.getData());
        Button button = QzonePictureViewer.getCollectButton(viewer);
        if (button != null) {
            button.setText(collected ? "已收藏" : "收藏");
            button.setEnabled(!collected);
        }
    }
}
