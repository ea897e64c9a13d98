/*
 * Long-click handler that only logs and returns false, so Android treats the long press as not
 * consumed.
 */
package unnamed;

import android.view.View;

import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ImageLongClickListener implements View.OnLongClickListener {
    final QzoneLocalRecentPhotoActivity activity;
    public ImageLongClickListener(QzoneLocalRecentPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcI5BUX+sK7GJiWOGoqCi8tANmGt9VZdGaPhuoS71dLOoLDaz7SdXE3dfCwZmZY45j80B1il+eZ4g",1);
        return false;
    }
}
