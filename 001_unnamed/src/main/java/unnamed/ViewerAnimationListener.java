/*
 * Animation listener whose only real work is at the end. Start and repeat just log. The end
 * callback defers to ClearAnimationTask, which stops the viewer's arrow animation and sets the
 * arrow to a fixed image.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

//查看器动画监听器
public class ViewerAnimationListener implements Animation.AnimationListener {
    /**
     * Package-visible so that ClearAnimationTask can reach the viewer through its owner field.
     */
    final QzonePictureViewer viewer;

    public ViewerAnimationListener(QzonePictureViewer pictureViewer) {
        viewer = pictureViewer;
    }

    //动画开始回调
    @Override
    public void onAnimationStart(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99s/p/dVpm/tfbfzb00RCtaQpNGI7KeonSdKy0y4ajB6Fj4t8uCNEsKQC5Bfk3Qu2Cx//EjcPBXyvTEaScr9DoUPF/pR3Qs5SGSAQZRRTibFkA==", 0);
    }

    //动画重复回调
    @Override
    public void onAnimationRepeat(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99s/p/dVpm/tfbfzb00RCtaQpNGI7KeonSdKy0y4ajB6Fj4t8uCNEsKQC5Bfk3Qu2Cx//EjcPBXyvbU/fotFQGw9C45y4qANMOUMiBV0TR3CwA==", 0);
    }

    //动画结束回调
    @Override
    public void onAnimationEnd(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99s/p/dVpm/tfbfzb00RCtaQpNGI7KeonSdKy0y4ajB6Fj4t8uCNEsKQC5Bfk3Qu2Cx//EjcPBXyvQJCH4JWnJMhfcoHq82ib+ouwhqtYI6VRw==", 0);
        // Posting to the message handler runs the arrow reset after this end callback returns, on
        // the handler's thread, instead of inside the callback.
        viewer.getMessageHandler().post(new ClearAnimationTask(this));
    }
}
