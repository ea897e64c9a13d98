package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

/**
 * The side of the video manager that its dialog listeners and surface tasks act on: it holds the
 * manager whose player and videos they drive.
 */
public class VideoPlayerHost {
    public final BaseVideoManager videoManager;

    public VideoPlayerHost(BaseVideoManager videoManager) {
        this.videoManager = videoManager;
    }
}
