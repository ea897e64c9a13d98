/*
 * Callback receiving the segment player with two integer video size values.
 */
package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.SegmentMediaPlayer;

public abstract interface SegmentSizeListener
{
  public abstract void onVideoSizeChanged(SegmentMediaPlayer paramSegmentMediaPlayer, int paramInt1, int paramInt2);
}
