/*
 * Hides the group album list's panel when an animation attached to it finishes. The start and
 * repeat callbacks only log. onAnimationEnd makes the panel, fetched through the activity's static
 * getPanel accessor, invisible.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class TroopAlbumAnimationListener implements Animation.AnimationListener {

    public TroopAlbumAnimationListener(QZoneTroopAlbumListActivity qzonetroopalbumlist) {
        activity = qzonetroopalbumlist;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1cZNUSRHhR14DMhR6aupm5IHCa3tbtZqbnmqL4tUDh9GhhVVQhlWjlrLIRzvH2M99ueK8D8/jFUvQ==", 1);
        // The panel hides only once the animation ends and keeps its
        // layout space afterward.
        QZoneTroopAlbumListActivity.getPanel(activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Each repeat cycle only logs, so a repeating animation hides the panel just once, when it
        // finally ends.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1cZNUSRHhR14DMhR6aupm5IHCa3tbtZqbnmqL4tUDh9Gp9MYurciKiRIHwgrwsuX5XmfnqNK3fizg==", 1);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Starting the animation changes no visibility, so the panel stays as it was for the whole
        // run.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1cZNUSRHhR14DMhR6aupm5IHCa3tbtZqbnmqL4tUDh9Gu5EMPlzN4/cC45y4qANMOUMiBV0TR3CwA==", 1);
    }

    final QZoneTroopAlbumListActivity activity;
}
