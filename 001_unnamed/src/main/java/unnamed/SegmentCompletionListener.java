/*
 * Callback receiving the segment player when its playback completes.
 */
package unnamed;

import com.tencent.mobileqq.qzoneplayer.video.SegmentMediaPlayer;

public abstract interface SegmentCompletionListener
{
  public abstract void onCompletion(SegmentMediaPlayer paramSegmentMediaPlayer);
}
