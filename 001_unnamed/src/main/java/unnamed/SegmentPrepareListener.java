/*
 * Callback receiving the segment player once it reports being prepared.
 */
package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.SegmentMediaPlayer;

public abstract interface SegmentPrepareListener
{
  public abstract void onPrepared(SegmentMediaPlayer paramSegmentMediaPlayer);
}
