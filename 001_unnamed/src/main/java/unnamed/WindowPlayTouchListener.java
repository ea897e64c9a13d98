/*
 * Touch handler for the floating video window that tells a drag from a tap. A move of 5 or more
 * raw pixels on either axis turns the gesture into a drag that moves the window through
 * QzoneVideoWindowPlayManager. A release without dragging counts as a tap and closes the window
 * when it lands on the cover area. The fields carry the down position and drag state between calls
 * within one gesture.
 */
package unnamed;

import android.view.MotionEvent;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.commoncode.module.windowplay.widget.QzoneVideoWindowPlayView;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.WindowPlayVideo;

public class WindowPlayTouchListener implements WindowPlayVideo.OnVideoTouchedListener {
        final QzoneVideoWindowPlayView view;

        public WindowPlayTouchListener(QzoneVideoWindowPlayView _view) {
            this.view = _view;
        }

        /**
         * Set on the first move past the threshold and cleared on each down and on a dragging up;
         * a cancel leaves it as it is until the next down.
         */
        private boolean dragging = false;
        private float downX = 0;
        private float downY = 0;
        private float downRawX = 0;
        private float downRawY = 0;

        
        @Override
        public boolean onVideoTouched(MotionEvent event) {
            // 判断是拖动还是点击
            final float rawX = event.getRawX();
            final float rawY = event.getRawY();

            PlayerUtils.log(3, "QzoneVideoWindowPlayView", "onTouchEvent action="+ event.getAction() + " rawX="+ rawX + " rawY="+ rawY);

            switch (event.getAction()) {
            // Local coordinates give the grab offset inside the view; the raw screen coordinates
            // are used for the threshold test.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                downRawX = rawX;
                downRawY = rawY;
                dragging = false;
                break;
            // Until dragging, moves under 5 px on both axes are ignored, e.g. 3 px in x and 4 px
            // in y is still a tap, while 5 px in x starts a drag.
            case MotionEvent.ACTION_MOVE:
                // 拖动
                if (!dragging) {
                    // 判断是否移动了足够的距离
                    if (Math.abs(rawX - downRawX) < 5 && Math.abs(rawY - downRawY) < 5) {
                        // 移动距离太小，视为点击
                        break;
                    } else {
                        // 认为拖动动作开始
                        dragging = true;
                    }
                }
                // The window is moved to the raw touch minus the local down offset, e.g. a down at
                // (20,30) and a raw point at (220,430) give (200,400).
                QzoneVideoWindowPlayManager.dragWindowPlay((int) (rawX - downX), (int) (rawY - downY));
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The drag end gets the raw touch point, not the offset one, and returning
                    // true consumes the event, skipping the down-offset reset below.
                    QzoneVideoWindowPlayManager.endWindowPlayDrag((int) rawX, (int) rawY, true);
                    dragging = false;
                    return true;
                } else {
                    // 判断点击是否在关闭按钮
                    if (isWithinView(event.getX(), event.getY())) {
                    	
                        PlayerUtils.log(4, "QzoneVideoWindowPlayView",
                                    "window play close button clicked.");
                        QzoneVideoWindowPlayManager.closeWindowPlay();
                    }
                }
                downX = 0;
                downY = 0;
                break;

            default:
                // just avoid warning, do nothing
            }
            
            // Down, move, tap and any other action return false, so the event is not consumed
            // here.
            return false;
        }
        
        /**
         * 判断是否在关闭按钮范围内
         * 
         * @return true表示在其中
         */
        private boolean isWithinView(float x, float y) {
            // Only the upper bounds are checked, against the static cover width and height, using
            // view-local coordinates.
            if (x < QzoneVideoWindowPlayView.getCoverWidth() && y < QzoneVideoWindowPlayView.getCoverHeight()) {
                return true;
            }

            return false;
        }

    }
