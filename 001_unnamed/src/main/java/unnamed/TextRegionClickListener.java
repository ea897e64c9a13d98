/*
 * Click listener that holds a TextRegion; onClick is empty, so clicks do nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.Facade.TextRegion;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class TextRegionClickListener
  implements View.OnClickListener
{
  final TextRegion region;

  public TextRegionClickListener(TextRegion region)
  {
    this.region = region;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view)
  {
  }
}
