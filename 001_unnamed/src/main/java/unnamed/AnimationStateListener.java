/*
 * Animation callbacks for a view animation on the publish activity. The start and repeat callbacks
 * only write a log entry. The end callback detaches the animation from the recent-photo layout.
 * The layout is looked up through a static accessor each time it is needed, so it can be null, and
 * the end callback checks for that.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AnimationStateListener implements Animation.AnimationListener {
    final QZonePublishMoodActivity activity;

    public AnimationStateListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5FaoFCr8kPD0MiWBVHJ+k5AuJvrgh+Xat+NgAOaN8a+aSstMuGowehY+LfLgjRLCkAuQX5N0Ltgsf/xI3DwV8r0xGknK/Q6FDxf6Ud0LOUhkgEGUUU4mxZA=", 1);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5FaoFCr8kPD0MiWBVHJ+k5AuJvrgh+Xat+NgAOaN8a+aSstMuGowehY+LfLgjRLCkAuQX5N0Ltgsf/xI3DwV8r0CQh+CVpyTIX3KB6vNom/qLsIarWCOlUc=", 1);
        // The accessor is called twice, once for the null check and once for the call. When the
        // layout is null nothing is detached. Setting the animation to null clears the finished
        // animation off the view.
        if (QZonePublishMoodActivity.getRecentPhotoLayout(this.activity) != null) {
            QZonePublishMoodActivity.getRecentPhotoLayout(this.activity).setAnimation(null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5FaoFCr8kPD0MiWBVHJ+k5AuJvrgh+Xat+NgAOaN8a+aSstMuGowehY+LfLgjRLCkAuQX5N0Ltgsf/xI3DwV8r21P36LRUBsPQuOcuKgDTDlDIgVdE0dwsA=", 1);
    }
}
