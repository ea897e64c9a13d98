/*
 * Spring listener that animates one of four sound lines: the spring's value is read as a
 * percentage of that line's current maximum height, and the listener turns the spring around
 * between 40 and 100. Each time the value falls to 40, the line's maximum height is re-picked from
 * its ratio table, so successive rises reach different peaks.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.mobileqq.qzoneplayer.video.SoundLines;

import mqq.app.MobileQQ;

public class SoundLineSpringListener extends SimpleSpringListener
{
  final SoundLines soundLines;
  final int lineIndex;

  public void onSpringUpdate(Spring paramSpring)
  {
    // Truncated to int, so the turning-point checks below compare whole numbers only.
    int i = (int)paramSpring.getCurrentValue();
    // Height is the value as a percent of the line's maximum: at value 70 with maximum 200 the
    // line is set to 140.
    if (this.lineIndex == 1)
      this.soundLines.setRectHeight(this.lineIndex, (int)(i / 100.0F * SoundLines.getMaxHeight1(this.soundLines)));
    else if (this.lineIndex == 2)
      this.soundLines.setRectHeight(this.lineIndex, (int)(i / 100.0F * SoundLines.getMaxHeight2(this.soundLines)));
    else if (this.lineIndex == 3)
      this.soundLines.setRectHeight(this.lineIndex, (int)(i / 100.0F * SoundLines.getMaxHeight3(this.soundLines)));
    else
      this.soundLines.setRectHeight(this.lineIndex, (int)(i / 100.0F * SoundLines.getMaxHeight4(this.soundLines)));
    // Reaching 100 sends the spring back down to 40.
    if (i == 100)
    {
      paramSpring.setEndValue(40.0D);
    }
    else if (i == 40)
    {
      // at the low point, pick the next height ratio for this line and bounce back up
      if (this.lineIndex == 1)
      {
        // The new maximum is the ratio at the current index times the base height, e.g. ratio 0.5
        // with base 80 gives 40; the index then advances and wraps from 5 back to 0, so five
        // ratios are used in turn.
        SoundLines.setMaxHeight1(this.soundLines, (int)(SoundLines.getHeightRatios1(this.soundLines)[SoundLines.getRatioIndex1(this.soundLines)] * SoundLines.getBaseHeight(this.soundLines)));
        SoundLines.incrementRatioIndex1(this.soundLines);
        if (SoundLines.getRatioIndex1(this.soundLines) > 4)
          SoundLines.setRatioIndex1(this.soundLines, 0);
      }
      else if (this.lineIndex == 2)
      {
        SoundLines.setMaxHeight2(this.soundLines, (int)(SoundLines.getHeightRatios2(this.soundLines)[SoundLines.getRatioIndex2(this.soundLines)] * SoundLines.getBaseHeight(this.soundLines)));
        SoundLines.incrementRatioIndex2(this.soundLines);
        if (SoundLines.getRatioIndex2(this.soundLines) > 4)
          SoundLines.setRatioIndex2(this.soundLines, 0);
      }
      else if (this.lineIndex == 3)
      {
        SoundLines.setMaxHeight3(this.soundLines, (int)(SoundLines.getHeightRatios3(this.soundLines)[SoundLines.getRatioIndex3(this.soundLines)] * SoundLines.getBaseHeight(this.soundLines)));
        SoundLines.incrementRatioIndex3(this.soundLines);
        if (SoundLines.getRatioIndex3(this.soundLines) > 4)
          SoundLines.setRatioIndex3(this.soundLines, 0);
      }
      else
      {
        SoundLines.setMaxHeight4(this.soundLines, (int)(SoundLines.getHeightRatios4(this.soundLines)[SoundLines.getRatioIndex4(this.soundLines)] * SoundLines.getBaseHeight(this.soundLines)));
        SoundLines.incrementRatioIndex4(this.soundLines);
        if (SoundLines.getRatioIndex4(this.soundLines) > 4)
          SoundLines.setRatioIndex4(this.soundLines, 0);
      }
      // Sending the spring back to 100 starts the next rise towards the newly picked peak.
      paramSpring.setEndValue(100.0D);
    }
  }

  public SoundLineSpringListener(SoundLines soundLines, int lineIndex)
  {
    this.soundLines = soundLines;
    this.lineIndex = lineIndex;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }
}
