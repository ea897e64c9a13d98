/*
 * Answers the photo grid adapter's callbacks for the mood being composed, turning them into calls
 * on the owning activity. Add-button clicks are handed to the activity's click handler, photo
 * changes refresh whether sending is allowed, and the add check combines the adapter's count, the
 * maximum photo number and the friend-circle sync state. Data-set changes and clears add or remove
 * the recent-photo layout as a nested view of the scroll view, and every callback first writes a
 * log entry tagged with this listener.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.DynamicPhotoAdapter;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
* 照片的增删改查事件
*/
public class MoodPhotoChangeListener extends DynamicPhotoAdapter.OnPhotoAdapterChangeListener {
    
    final QZonePublishMoodActivity activity;
    
    public MoodPhotoChangeListener(QZonePublishMoodActivity activity){
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
     @Override
     public boolean onAddButtonClick(View view) {
         PreciseLogCat_raven.getInstance()
                 .log(this,
                 "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HVp9XdHcWy+T19WgKeeJnHEMENs3y+pBF2h/NqjwqXkSLsIarWCOlUc=");
         // The add button goes through the same onViewClicked path as the activity's own views;
         // returning true marks the click as handled.
         QZonePublishMoodActivity.onViewClicked(activity, view);
         return true;
     }
     
     @Override
     public boolean onDeleteButtonClick(View view) {
         PreciseLogCat_raven.getInstance()
                 .log(this,
                 "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HVp9XdHcWy+T19WgKeeJnHGaXxKQtMi4NaXewa0y2tSJ");
         return true;
     }
     
     @Override
     public boolean onPhotoClick(View view) {
         PreciseLogCat_raven.getInstance()
                 .log(this,
                 "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HeTSMj1v0tB82Z5M9H9A/OOq+3s1e6puF54rwPz+MVS9");
         return true;
     }
     
     @Override
     public void onPhotoChanged() {
         PreciseLogCat_raven.getInstance()
                 .log(this,
                 "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HUs3eH1+IyzEUfK7deXsCl+srVvFt2LDWS7CGq1gjpVH");
         // Any change in the photo set may change whether the mood can be sent, so the send state
         // is recomputed.
         activity.refreshSendEnabled();
     }
     
     @Override
     public boolean isPhotoRemovable(int position) {
         PreciseLogCat_raven.getInstance()
                 .log(this,
                 "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HSzJXRLPDSAkzaKl+D1QWW6SNRzJ1XO+k3oaA12gNtfe");
         // Recording the position as the current index is a side effect of this query; every
         // position is reported removable.
         QZonePublishMoodActivity.setCurrentIndex(activity, position);
         return true;
     }
     
     @Override
     public boolean isAddEnabled() {
         PreciseLogCat_raven.getInstance()
                 .log(this,
                 "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HQc1e17jHIvwvqkX8Kic4co=");
         // Adding needs room below the limit and no friend-circle sync: with a maximum of 9, a
         // count of 8 allows adding, a count of 9 does not, and sync turned on blocks it at any
         // count.
         return activity.photoAdapter.getCount() < QZonePublishMoodActivity.getMaxPhotoNumber() && !QZonePublishMoodActivity.isSyncFriendCircle(activity);
     }
     
     @Override
     public boolean canMovePhoto() {
         PreciseLogCat_raven.getInstance()
                 .log(this,
                 "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HaTT/TLjJ/hfMw4Y+KOz977MUbHKrspFDQ==");
         // Each move query also refreshes the egg shell before allowing the move.
         QZonePublishMoodActivity.refreshEggShell(activity);
         return true;
     }
     @Override
     public void onAdapterDataSetChanged() {
         PreciseLogCat_raven.getInstance()
                 .log(this,
                 "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HUjofVIBgr1Saqn2KHQmpayeK8D8/jFUvQ==");
         // The recent-photo layout is registered by its view id, and only when getScrollView
         // returns a non-null view.
         if (QZonePublishMoodActivity.getScrollView(activity) != null) {
             QZonePublishMoodActivity.getScrollViewAlt(activity).addNestedView(QZonePublishMoodActivity.getRecentPhotoLayout(activity).getId());
         }
     }
     @Override
     public void onPhotosCleared() {
         PreciseLogCat_raven.getInstance()
                 .log(this,
                 "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Ee1PJtaO70dsf/cTwvz+TZE0yr7PFbZFbfgqeVrFPpAuODhYDhUDv7FMIbmZRA3HTCkyqV2D2XCrYUsEGu+7ZkuwhqtYI6VRw==");
         // On clearing, the same id is removed as a nested view, guarded by getScrollViewThird
         // being non-null.
         if (QZonePublishMoodActivity.getScrollViewThird(activity) != null) {
             QZonePublishMoodActivity.getScrollViewFourth(activity).removeNestedView(QZonePublishMoodActivity.getRecentPhotoLayout(activity).getId());
         }
     }
}
