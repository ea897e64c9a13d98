/*
 * Callback receiving the segment player when it reports playback starting.
 */
package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.SegmentMediaPlayer;

public abstract interface SegmentStartListener
{
  public abstract void onStart(SegmentMediaPlayer paramSegmentMediaPlayer);
}
