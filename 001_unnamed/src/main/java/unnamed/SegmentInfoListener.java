/*
 * Callback for segment player info events with two integer values, returning a boolean.
 */
package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.SegmentMediaPlayer;

public abstract interface SegmentInfoListener
{
  public abstract boolean onInfo(SegmentMediaPlayer paramSegmentMediaPlayer, int paramInt1, int paramInt2);
}
