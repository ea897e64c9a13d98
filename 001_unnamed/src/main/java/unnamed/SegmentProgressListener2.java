/*
 * Callback receiving the segment player and one integer progress value.
 */
package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.SegmentMediaPlayer;

public abstract interface SegmentProgressListener2
{
  public abstract void onProgress(SegmentMediaPlayer paramSegmentMediaPlayer, int paramInt);
}
