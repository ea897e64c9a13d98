/*
 * Animation listener for showing the viewer's detail panel, the counterpart of the hide listener.
 * The panel is made VISIBLE as soon as the animation starts, so the animation is drawn on it. The
 * repeat and end callbacks only log and change nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ViewShowAnimListener implements Animation.AnimationListener {
    final QzonePictureViewer viewer;
    public ViewShowAnimListener(QzonePictureViewer vi) {viewer=vi;}

    @Override
    public void onAnimationStart(Animation animation) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99ugD50o9cIqDNKok47qLhwSLIRzvH2M99vIMqEt6cLzU/VZJsjhdCoaxTCG5mUQNx3mqL4tUDh9Gu5EMPlzN4/cC45y4qANMOUMiBV0TR3CwA==",0);

        // Visibility has to be set at the start; if it were set at the end, the panel would stay
        // invisible while it animates.
        QzonePictureViewer.getDetailPanel(viewer).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99ugD50o9cIqDNKok47qLhwSLIRzvH2M99vIMqEt6cLzU/VZJsjhdCoaxTCG5mUQNx3mqL4tUDh9Gp9MYurciKiRIHwgrwsuX5XmfnqNK3fizg==",0);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99ugD50o9cIqDNKok47qLhwSLIRzvH2M99vIMqEt6cLzU/VZJsjhdCoaxTCG5mUQNx3mqL4tUDh9GhhVVQhlWjlrLIRzvH2M99ueK8D8/jFUvQ==",0);
    }
}
