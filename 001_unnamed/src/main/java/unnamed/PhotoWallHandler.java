/*
 * Runs the cover photo wall's work on the looper it is given. It writes loaded images and their
 * indexes into the wall's three photo slots or its cover bitmap, and it watches download states to
 * decide when the wall starts. It also drives the photo-switch animation, pauses and resumes the
 * wall, and takes pending photo states one at a time. The wall's photo index array, one entry per
 * slot, is written by both the update and resume paths. Each pending state is posted to the shared
 * "Normal_HandlerThread" as a PhotoWallLoadTask, which loads the state there and then calls
 * processQueue.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.component.drawable.ImageDrawable;
import com.syteria.cover.ui.CoverPhotoWallView;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PhotoWallHandler extends Handler {
    
    final CoverPhotoWallView wallView;

    /**
     * The looper decides which thread handleMessage runs on, and so which thread makes all the
     * wall view calls below.
     */
    public PhotoWallHandler(CoverPhotoWallView wallView, Looper looper) {
        super(looper);
        this.wallView = wallView;
    }

    @Override
    public void handleMessage(Message msg) {
        CrowdLogCat.getInstance().log((Object)this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPChLPUPvRBQy6NwSv4MXknGBUkZcxT+t+dTgutGGgJpU+omopsI6Pn1psdlqZImibyF8pdnYSc4k=", 0);
               
        // arg1 picks the target and arg2 is the photo index stored for it. Two codes map to each
        // target: 1 or 6 sets the cover bitmap with index 0, 2 or 7 the first view, 3 or 8 the
        // second, and 4 or 9 the third. Any other value is ignored.
        if (msg.what == CoverPhotoWallView.MSG_UPDATE_PHOTO) {
            switch (msg.arg1) {
                case 1:
                case 6:
                    CoverPhotoWallView.getPhotoIndexes(wallView)[0] = msg.arg2;
                    // Only an ImageDrawable can supply a bitmap for the cover. Any other obj is
                    // logged and dropped, but index 0 has already been written above.
                    if (msg.obj == null || !(msg.obj instanceof ImageDrawable)) {
                        QZLog.e("CoverPhotoWall", "MSG_UPDATE_PHOTO: msg.obj error!");
                        break;
                    }
                    ImageDrawable drawable = (ImageDrawable) msg.obj;
                    Bitmap bitmap = drawable.getBitmap();
                    CoverPhotoWallView.setCoverBitmap(wallView, bitmap);
                    break;
                case 2:
                case 7:
                    CoverPhotoWallView.getPhotoIndexes(wallView)[0] = msg.arg2;
                    // obj must be a Drawable or null here, because it is cast without a check. A
                    // null obj clears the view's image.
                    CoverPhotoWallView.getFirstPhotoView(wallView).setImageDrawable((Drawable) msg.obj);
                    break;
                case 3:
                case 8:
                    CoverPhotoWallView.getPhotoIndexes(wallView)[1] = msg.arg2;
                    CoverPhotoWallView.getSecondPhotoView(wallView).setImageDrawable((Drawable) msg.obj);
                    break;
                case 4:
                case 9:
                    CoverPhotoWallView.getPhotoIndexes(wallView)[2] = msg.arg2;
                    CoverPhotoWallView.getThirdPhotoView(wallView).setImageDrawable((Drawable) msg.obj);
                    break;
                default:
                    break;
            }
        } else if (msg.what == CoverPhotoWallView.MSG_UPDATE_DOWNLOAD_STATE) {
            // Init status 1 waits until no slot that has a photo is still at downloadState 0.
            if (CoverPhotoWallView.getInitStatus(wallView) == 1) {
                boolean photowallInited = false;
                // The loop stops at the first slot that has a photo with downloadState 0, so the
                // flag ends true only if such a slot exists. For example, states {2, 0, 5} stop at
                // slot 1 with true, while {2, 3, null} end false.
                for (int i2 = 0; (!photowallInited) && (i2 < 3); ++i2) {
                    CoverPhotoWallView.PhotoState state = CoverPhotoWallView.getPhotoStates(wallView)[i2];
                    if (state != null && CoverPhotoWallView.hasPhoto(wallView, state.flag)) {
                        if (state.downloadState == 0) {
                            photowallInited = true;
                        } else {
                            photowallInited = false;
                        }
                    }
                }
                // Sends the finished message once, 1000 ms later. The hasMessages check stops
                // repeated download updates from queuing duplicates.
                if (!photowallInited && !this.hasMessages(CoverPhotoWallView.MSG_INIT_IMG_FINISHED)) {
                    QZLog.i("CoverPhotoWall", "初始化完成了哦！");
                    this.sendEmptyMessageDelayed(CoverPhotoWallView.MSG_INIT_IMG_FINISHED, 1000L);
                }
            } else if (CoverPhotoWallView.getInitStatus(wallView) == 2) {
                // Status 2 uses the same scan. Once no slot with a photo is at downloadState 0,
                // the wall starts at once, unless an animation is already queued on the main
                // handler.
                boolean hasCoverBmp = false;
                for (int i2 = 0; (!hasCoverBmp) && (i2 < 3); ++i2) {
                    CoverPhotoWallView.PhotoState state = CoverPhotoWallView.getPhotoStates(wallView)[i2];
                    if (state != null && CoverPhotoWallView.hasPhoto(wallView, state.flag)) {
                        if (state.downloadState == 0) {
                            hasCoverBmp = true;
                        } else {
                            hasCoverBmp = false;
                        }
                    }
                }
                if (!hasCoverBmp && !CoverPhotoWallView.getMainHandler(wallView).hasMessages(CoverPhotoWallView.MSG_ANIMATION)) {
                    CoverPhotoWallView.startPhotoWall(wallView);
                }
            }
        } else if (msg.what == CoverPhotoWallView.MSG_ANIMATION) {
            // Drops any other queued animation messages, so a burst of them causes a single
            // switch.
            this.removeMessages(CoverPhotoWallView.MSG_ANIMATION);
            if (CoverPhotoWallView.canSwitchPhoto(wallView)) {
                wallView.switchPhoto();
            }
        } else if (msg.what == CoverPhotoWallView.MSG_INIT_IMG_FINISHED) {
            CoverPhotoWallView.startPhotoWall(wallView);
            // Clears any duplicate finished messages, so startPhotoWall runs once for them.
            this.removeMessages(CoverPhotoWallView.MSG_INIT_IMG_FINISHED);
        } else if (msg.what == CoverPhotoWallView.MSG_RESUME) {
            CoverPhotoWallView.prepareResume(wallView);
            wallView.movingView.resume();
            // In status 3 only slot 0's index is used, and it must be within 0 to 7. Outside that
            // range, nothing is loaded or animated.
            if (CoverPhotoWallView.getStatus(wallView) == 3) {
                int currentIndex = CoverPhotoWallView.getPhotoIndexes(wallView)[0];
                if (currentIndex >= 0 && currentIndex < 8) {
                    if (CoverPhotoWallView.needsReload(wallView)) {
                        QZLog.i("CoverPhotoWall", "resume 需要重新加载 at index = " + currentIndex);
                        wallView.loadPhoto(0, currentIndex, true, true, true);
                    } else {
                        QZLog.i("CoverPhotoWall", "resume 不需要重新加载，启动动画吧 1");
                        CoverPhotoWallView.startAnimationDelayed(wallView, 100L);
                    }
                }
            } else if (CoverPhotoWallView.getStatus(wallView) == 4) {
                // In status 4 each slot is reloaded at its stored index, and reloadPhoto's results
                // are added up. The animation starts only when the sum is exactly 3. For example,
                // 1 + 1 + 0 = 2 starts nothing here.
                int hasCacheNum = 0;
                for (int i2 = 0; i2 < 3; ++i2) {
                    hasCacheNum += wallView.reloadPhoto(i2, CoverPhotoWallView.getPhotoIndexes(wallView)[i2]);
                }
                if (hasCacheNum == 3) {
                    QZLog.i("CoverPhotoWall", "resume 不需要重新加载，启动动画吧 2");
                    CoverPhotoWallView.startAnimationDelayed(wallView, 100L);
                }
            }
        } else if (msg.what == CoverPhotoWallView.MSG_PAUSE) {
            QZLog.i("CoverPhotoWall", "MSG_PAUSE ");
            wallView.movingView.pause();
            // Pausing empties all three photo views. The resume branch above refills them through
            // loadPhoto or reloadPhoto.
            CoverPhotoWallView.getFirstPhotoView(wallView).setImageDrawable(null);
            CoverPhotoWallView.getSecondPhotoView(wallView).setImageDrawable(null);
            CoverPhotoWallView.getThirdPhotoView(wallView).setImageDrawable(null);
        } else if (msg.what == CoverPhotoWallView.MSG_LOAD_PHOTO) {
            CoverPhotoWallView.PhotoState state = null;
            // Takes the oldest pending state from the front of the list. The size check keeps
            // remove(0) from being called on an empty list.
            if (CoverPhotoWallView.getPendingStates(wallView).size() > 0) {
                state = (CoverPhotoWallView.PhotoState) CoverPhotoWallView.getPendingStates(wallView).remove(0);
            }
            if (state != null) {
                // The load runs on the shared worker thread, and the task then calls processQueue
                // there. processQueue is the same call made below when no state is pending.
                QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new PhotoWallLoadTask(this, state));
            } else {
                wallView.processQueue();
            }
        }
    }
}
