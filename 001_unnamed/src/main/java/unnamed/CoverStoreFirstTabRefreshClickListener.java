/*
 * Forwards a click on the first cover-store tab to the activity's uploadCurrentCrop after logging
 * it; the view argument is ignored, so any view given this listener triggers the same upload.
 */
package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CoverStoreFirstTabRefreshClickListener
  implements View.OnClickListener
{
  final QZoneCoverStoreFirstTabActivity activity;

  public CoverStoreFirstTabRefreshClickListener(QZoneCoverStoreFirstTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyeY3Ps8TK0Z99vuYF1Zb+S8Up+7Ry06DkFy+oupoofVt+h/Ta5x1g2qDe5HJqepTX3CIZCmihZFIm49NcUcYQbhfrD7bSeUUvqIDFyiOK3RQCpEjnHhQ6Bp4rwPz+MVS9", 1);
    this.activity.uploadCurrentCrop();
  }
}
