/*
 * Handles a tap on a sub page. Only when its empty-state text matches one particular string
 * resource does it reset the empty hint and footer, switch off auto refresh and reload the page.
 * Any exception is printed and swallowed.
 */
package unnamed;

import android.view.View;

import com.syteria.homepage.ui.activity.QZoneSubPageBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SubPageClickListener
  implements View.OnClickListener
{
  final QZoneSubPageBase activity;

  public SubPageClickListener(QZoneSubPageBase activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID8D2DVZ1iYkT9HETMoUmxlMw7/AyA0kwfKZwYUXfgzwAi+V/SdNt/TJ+ZcP/x8uzKhlEEbuSkPOO46TcICDMjZzbeIccOvHCrg==", 0);
    try
    {
      // Any other text, or a missing empty view, makes the tap do nothing.
      if ((QZoneSubPageBase.getEmptyTextView(this.activity) != null) && (QZoneSubPageBase.getEmptyTextView(this.activity).getText().toString().equals(this.activity.getResources().getString(2131560945))))
      {
        QZoneSubPageBase.refreshEmptyHintStatic(this.activity);
        QZoneSubPageBase.resetFooterStatic(this.activity);
        // Auto refresh is switched off before reloadPage, so the reload runs with it disabled.
        this.activity.setAutoRefresh(false);
        QZoneSubPageBase.reloadPage(this.activity);
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
