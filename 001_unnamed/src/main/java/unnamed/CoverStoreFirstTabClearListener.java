/*
 * Handles a dialog button on the first cover-store tab by asking the cover service to delete the
 * cover for the activity's set source, then clearing the activity's current cover path and hiding
 * its preview image. The button index is ignored, so any button wired to this listener clears.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class CoverStoreFirstTabClearListener
  implements DialogInterface.OnClickListener
{
  final QZoneCoverStoreFirstTabActivity activity;

  public CoverStoreFirstTabClearListener(QZoneCoverStoreFirstTabActivity paramQZoneCoverStoreFirstTabActivity)
  {
    this.activity = paramQZoneCoverStoreFirstTabActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyeY3Ps8TK0Z99vuYF1Zb+S6qp+ZQeE/gnMkdNbHyTuWPb1Jrn+C5ZbpRJjwiYik2vPdyn+BeVjBN/HLaGJSFUu+Ekdw6wqevbPSVTI+ujP5wcaGZiFZneIzSId6+U5/LppFhivzIlN9yWvEgZDEyRVSbBqeuyKS0O", 1);
    // Nothing here checks an outcome of the deletion; the local path becomes null and the preview
    // hides right after the call is made.
    QZoneBusinessService.getInstance().getCoverService().deleteCover(this.activity.setSource);
    QZoneCoverStoreFirstTabActivity.setCurrentCoverPath(this.activity, (String) null);
    QZoneCoverStoreFirstTabActivity.getPreviewImage(this.activity).setVisibility(View.GONE);
  }
}
