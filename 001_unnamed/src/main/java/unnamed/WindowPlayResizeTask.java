/*
 * Runnable that sizes the window play view's info view to the given video size plus a 4 dip margin
 * on each axis and shows it, or hides it when either dimension is zero.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.commoncode.module.windowplay.widget.QzoneVideoWindowPlayView;
import com.syteria.util.ViewUtils;

public class WindowPlayResizeTask implements Runnable {
        final QzoneVideoWindowPlayView view;
        final int width;
        final int height;

        public WindowPlayResizeTask(QzoneVideoWindowPlayView _view, int _width, int _height) {
            this.view = _view;
            this.width = _width;
            this.height = _height;
        }

        @Override
        public void run() {
            // Only an exact zero hides; the layout params are then left unchanged.
            if (width == 0 || height == 0) {
            	QzoneVideoWindowPlayView.getInfoView(view).setVisibility(View.GONE);
                return;
            }
            ViewGroup.LayoutParams params = QzoneVideoWindowPlayView.getInfoView(view).getLayoutParams();
            // The margin is added once per axis, e.g. if dipToPx(4.0F) returns 8, a 300 by 200
            // size becomes 308 by 208.
            params.width = width + ViewUtils.dipToPx(4.0F);
            params.height = height + ViewUtils.dipToPx(4.0F);
            // Writing the params back makes the view lay out again with the new size.
            QzoneVideoWindowPlayView.getInfoView(view).setLayoutParams(params);
            QzoneVideoWindowPlayView.getInfoView(view).setVisibility(View.VISIBLE);

        }

    }
