/*
 * Tracks the TextureView surface of one video. When a surface becomes available it sets the
 * video's surfaceReady flag and sends message 9 to the video's handler. When the surface is
 * destroyed it clears the flag and sends message 19. Each message carries the video as its obj.
 * These events and size changes are logged under the video's tag, and frame updates are ignored.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;

import mqq.app.MobileQQ;

public class VideoSurfaceListener implements TextureView.SurfaceTextureListener{
    final BaseVideo video;

    public VideoSurfaceListener(BaseVideo video) {
        this.video = video;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surfacetexture, int width, int height)
            {
        // The flag is updated before the message is queued, so the handler sees the new value when
        // it processes the message.
        video.surfaceReady = true;
        video.handler.obtainMessage(9, video).sendToTarget();
        PlayerUtils.log(4, video.logTag, (new StringBuilder()).append("onSurfaceTextureAvailable width=").append(width).append(",height=").append(height).toString());
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surfacetexture, int width, int height)
            {
        PlayerUtils.log(4, video.logTag, (new StringBuilder()).append("onSurfaceTextureSizeChanged width=").append(width).append(",height=").append(height).toString());
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfacetexture)
    {
        video.surfaceReady = false;
        video.handler.obtainMessage(19, video).sendToTarget();
        PlayerUtils.log(4, video.logTag, "onSurfaceTextureDestroyed");
        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        return false;
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surfacetexture)
    {
    }
}
