package com.tencent.mobileqq.qzoneplayer.video;

import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

/**
 * The hand-over of the playing video's surface from one view to another (a list item to a
 * window or a full-screen view and back) without stopping the shared player. The view that
 * gives its surface records itself in the holder; the view that takes it calls changeSurface.
 */
public class BaseVideoManagerUtils {
    private static final String TAG = "BaseVideoManagerUtils";
    /** How long (ms) the manager waits for the new view's surface before it attaches it anew. */
    public static final int SWITCH_WAIT_MS = 300;

    private static volatile ChangeSurfaceHolder sChangeSurfaceHolder;

    /** Who gives the surface (fromVideo), who takes it (toVideo) and how it went. */
    public static class ChangeSurfaceHolder {
        public BaseVideo fromVideo;
        public BaseVideo toVideo;
        public final ChangeSurfaceResult result = new ChangeSurfaceResult();

        @Override
        public String toString() {
            return "ChangeSurfaceHolder[from=" + fromVideo + ", to=" + toVideo + ", " + result + "]";
        }
    }

    public static class ChangeSurfaceResult {
        /** The player now draws into the new view. */
        public volatile boolean switched;
        /** The manager has handled the request (switched or not). */
        public volatile boolean processed;
        /** The video was playing when the hand-over was asked for. */
        public boolean isPlaying;
        /** The surface must go back to fromVideo when the new view closes. */
        public boolean needSwitchBack;

        @Override
        public String toString() {
            return "switched=" + switched + " processed=" + processed + " playing=" + isPlaying
                    + " switchBack=" + needSwitchBack;
        }
    }

    public static ChangeSurfaceHolder getChangeSurfaceHolder() {
        return sChangeSurfaceHolder;
    }

    public static void setChangeSurfaceHolder(ChangeSurfaceHolder holder) {
        sChangeSurfaceHolder = holder;
    }

    public static void clearChangeSurface() {
        sChangeSurfaceHolder = null;
    }

    /**
     * Hands the surface of the recorded view over to target. Without a recorded view (or when
     * target is that view) nothing changes and null is returned.
     */
    public static ChangeSurfaceResult changeSurface(BaseVideo target) {
        ChangeSurfaceHolder holder = sChangeSurfaceHolder;
        if (holder == null || holder.fromVideo == null || target == null || holder.fromVideo == target) {
            return null;
        }
        holder.toVideo = target;
        BaseVideoManager manager = BaseVideoManager.getInstance();
        holder.result.isPlaying = manager.isVideoPlaying();
        ChangeSurfaceResult result = manager.switchSurface(holder, SWITCH_WAIT_MS, SWITCH_WAIT_MS);
        if (result != null) {
            result.needSwitchBack = result.switched;
        }
        PlayerUtils.log(4, TAG, "changeSurface " + holder);
        return result;
    }

    /** Gives the surface back to the view it came from and forgets the hand-over. */
    public static ChangeSurfaceResult switchBackSurface() {
        ChangeSurfaceHolder holder = sChangeSurfaceHolder;
        if (holder == null || holder.fromVideo == null || holder.toVideo == null) {
            return null;
        }
        ChangeSurfaceHolder back = new ChangeSurfaceHolder();
        back.fromVideo = holder.toVideo;
        back.toVideo = holder.fromVideo;
        back.result.isPlaying = BaseVideoManager.getInstance().isVideoPlaying();
        ChangeSurfaceResult result = BaseVideoManager.getInstance().switchSurface(back, SWITCH_WAIT_MS, SWITCH_WAIT_MS);
        sChangeSurfaceHolder = null;
        PlayerUtils.log(4, TAG, "switchBackSurface " + back);
        return result;
    }
}
