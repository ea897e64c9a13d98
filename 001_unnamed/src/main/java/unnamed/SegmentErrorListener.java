/*
 * Callback for segment player errors with two integer values, returning a boolean.
 */
package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.SegmentMediaPlayer;

public abstract interface SegmentErrorListener
{
  public abstract boolean onError(SegmentMediaPlayer paramSegmentMediaPlayer, int paramInt1, int paramInt2);
}
