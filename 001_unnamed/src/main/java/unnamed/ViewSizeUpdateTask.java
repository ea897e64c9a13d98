package unnamed;

import android.view.ViewGroup;

import com.syteria.commoncode.module.windowplay.widget.QzoneVideoWindowPlayView;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ViewUtils;

import mqq.app.MobileQQ;
import android.view.View;

/**
 * Resizes the title view to the given size plus 4 dp of padding.
 */
public class ViewSizeUpdateTask implements Runnable {

    final int height;

    final QzoneVideoWindowPlayView view;

    final int width;

    public ViewSizeUpdateTask(QzoneVideoWindowPlayView qzoneVideoWindowPlayView, int width, int height) {
        this.view = qzoneVideoWindowPlayView;
        this.width = width;
        this.height = height;
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // A zero width or height hides the title view instead of giving it a
        // padding-only size.
        if (this.width == 0 || this.height == 0) {
            QzoneVideoWindowPlayView.getTitleView(this.view).setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams params = QzoneVideoWindowPlayView.getTitleView(this.view).getLayoutParams();
        // For example, a width of 100 px on a 2x display becomes 108 px.
        params.width = ViewUtils.dpToPx(4.0f) + this.width;
        params.height = ViewUtils.dpToPx(4.0f) + this.height;
        QzoneVideoWindowPlayView.getTitleView(this.view).setLayoutParams(params);
        // This restores the view after an earlier zero-size call hid it.
        QzoneVideoWindowPlayView.getTitleView(this.view).setVisibility(View.VISIBLE);
    }
}
