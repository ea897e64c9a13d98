/*
 * Animation listener for hiding the viewer's detail panel. The panel is set INVISIBLE when the
 * animation starts, and repeats change nothing. At the end, a ViewHideTask is posted to the
 * viewer's message handler, and that task sets the panel INVISIBLE again.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ViewHideAnimListener implements Animation.AnimationListener {
    final QzonePictureViewer viewer;
    public ViewHideAnimListener(QzonePictureViewer vi) {viewer=vi;}

    @Override
    public void onAnimationStart(Animation animation) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99ugD50o9cIqDLC9erfJhRF/f/xI3DwV8r37B0zHx7DiLjMhR6aupm5IuGDfqQgjjDYMtU/uEn9spsfRuoU4lGQknL6WNkUSh6gEt7sVsrdHzA==",0);

        // INVISIBLE keeps the panel's layout space, unlike GONE.
        QzonePictureViewer.getDetailPanel(viewer).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99ugD50o9cIqDLC9erfJhRF/f/xI3DwV8r37B0zHx7DiLjMhR6aupm5IuGDfqQgjjDYMtU/uEn9sprjcOF/nyN49yLUpSEfEgdT8OzkSzgjKlQ==",0);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99ugD50o9cIqDLC9erfJhRF/f/xI3DwV8r37B0zHx7DiLjMhR6aupm5IuGDfqQgjjDYMtU/uEn9splsAj17iN1Q6C45y4qANMOUMiBV0TR3CwA==",0);

        // Posting instead of acting here delays the second hide until the handler runs it, after
        // this end callback has returned.
        viewer.getMessageHandler().post(new ViewHideTask(this));
    }
}
