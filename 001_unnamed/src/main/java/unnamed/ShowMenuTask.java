package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.copyabletextview.CopyableTextView;
import com.syteria.widget.copyabletextview.FloatMenuRelativeLayout;

import mqq.app.MobileQQ;

/**
 * Holds the arguments for FloatMenuRelativeLayout.showMenuFrom so that the call can be posted and
 * run later with the position and text captured at post time.
 */
public class ShowMenuTask
  implements Runnable
{
  final FloatMenuRelativeLayout layout;
  final String text;
  final CopyableTextView view;
  final float x;
  final float y;

  public ShowMenuTask(FloatMenuRelativeLayout paramFloatMenuRelativeLayout, float paramFloat1, float paramFloat2, String paramString, CopyableTextView paramCopyableTextView)
  {
    this.layout = paramFloatMenuRelativeLayout;
    this.x = paramFloat1;
    this.y = paramFloat2;
    this.text = paramString;
    this.view = paramCopyableTextView;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    FloatMenuRelativeLayout.showMenuFrom(this.layout, this.x, this.y, this.text, this.view);
  }
}
