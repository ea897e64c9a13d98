/*
 * Runnable that ViewerAnimationListener posts to the viewer's message handler when its animation
 * ends, so the arrow image is reset later on the handler's thread instead of inside the animation
 * callback.
 */
package unnamed;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class ClearAnimationTask implements Runnable {
    final ViewerAnimationListener owner;

    ClearAnimationTask(ViewerAnimationListener listener) {
        owner = listener;
    }

    //清除动画并重置图标
    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99s/p/dVpm/tfbfzb00RCtaQpNGI7KeonSdKy0y4ajB6Fj4t8uCNEsKQC5Bfk3Qu2Cx//EjcPBXyvQJCH4JWnJMhfcoHq82ib+pT8Jih/BYrXQ==", 0);
        // Stops any animation still on the arrow before its image is swapped.
        QzonePictureViewer.getArrowImage(owner.viewer).clearAnimation();
        QzonePictureViewer.getArrowImage(owner.viewer).setImageResource(2130839497);
    }
}
