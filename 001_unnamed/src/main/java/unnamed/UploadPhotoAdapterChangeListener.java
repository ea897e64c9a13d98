/*
 * Adapts the photo grid adapter's callbacks to the upload activity. Move and remove requests are
 * answered true after the activity is asked to update its layout or to confirm a discard. Adding
 * is allowed while the adapter holds fewer photos than the activity's maximum, and a photo change
 * refreshes whether sending is enabled. Drag start and stop pass the album view's id to the
 * activity's trackers, and every callback first logs a fixed opaque string through the shared
 * logger.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.DynamicPhotoAdapter;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class UploadPhotoAdapterChangeListener extends DynamicPhotoAdapter.OnPhotoAdapterChangeListener
{
  /**
   * Read by every callback; being final, each listener stays tied to one activity for its whole
   * life.
   */
  final QZoneUploadPhotoActivity activity;

  public UploadPhotoAdapterChangeListener(QZoneUploadPhotoActivity paramQZoneUploadPhotoActivity)
  {
    this.activity = paramQZoneUploadPhotoActivity;
    // Dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public boolean canMovePhoto()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HaTT/TLjJ/hfMw4Y+KOz977MUbHKrspFDQ==");
    // Returning true permits every move; the layout update runs each time the adapter asks.
    QZoneUploadPhotoActivity.callUpdateLayout(this.activity);
    return true;
  }

  @Override
  public boolean isAddEnabled()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HQc1e17jHIvwvqkX8Kic4co=");
    // Example: with 8 photos and a maximum of 9, 8 < 9 allows adding; at 9 photos the add is
    // refused.
    return this.activity.photoAdapter.getPhotoCount() < this.activity.getMaxPhotoCount();
  }

  @Override
  public boolean isPhotoRemovable(int paramInt)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HSzJXRLPDSAkzaKl+D1QWW6SNRzJ1XO+k3oaA12gNtfe");
    // The position goes to the confirmation, and true is returned at once, before any answer to
    // it.
    QZoneUploadPhotoActivity.accessShowConfirmDiscard(this.activity, paramInt);
    return true;
  }

  @Override
  public boolean onAddButtonClick(View paramView)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HVp9XdHcWy+T19WgKeeJnHEMENs3y+pBF2h/NqjwqXkSLsIarWCOlUc=");
    QZoneUploadPhotoActivity.accessOnAddPhotoClick(this.activity);
    return true;
  }

  @Override
  public boolean onDeleteButtonClick(View paramView)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HVp9XdHcWy+T19WgKeeJnHGaXxKQtMi4NaXewa0y2tSJ");
    return true;
  }

  @Override
  public void onPhotoChanged()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HUs3eH1+IyzEUfK7deXsCl+srVvFt2LDWS7CGq1gjpVH");
    // Runs after each change so the send control follows the new photo set.
    this.activity.refreshSendEnabled();
  }

  @Override
  public boolean onPhotoClick(View paramView)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HeTSMj1v0tB82Z5M9H9A/OOq+3s1e6puF54rwPz+MVS9");
    return true;
  }

  @Override
  public void onDragStart()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HUjofVIBgr1Saqn2KHQmpayeK8D8/jFUvQ==");
    // A null tracker makes drag start do nothing, so the activity may leave tracking unset.
    if (QZoneUploadPhotoActivity.getDragTracker(this.activity) != null)
      QZoneUploadPhotoActivity.dragTrackerOf(this.activity).startTracking(this.activity.albumView.getId());
  }

  @Override
  public void onDragStop()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7j/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HTCkyqV2D2XCrYUsEGu+7ZkuwhqtYI6VRw==");
    // The same guard applies on drag stop, so a null tracker leaves nothing to stop.
    if (QZoneUploadPhotoActivity.getDropTracker(this.activity) != null)
      QZoneUploadPhotoActivity.dropTrackerOf(this.activity).stopTracking(this.activity.albumView.getId());
  }
}
