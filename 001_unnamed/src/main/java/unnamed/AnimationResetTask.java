/*
 * Runnable that stops any animation on the viewer's arrow image and sets the arrow drawable back
 * on it, reaching the viewer through the enclosing listener.
 */
package unnamed;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.R;

class AnimationResetTask implements Runnable {
    final ImageSwitchAnimationListener holder;
    AnimationResetTask(ImageSwitchAnimationListener ho) {holder=ho;}

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99s/p/dVpm/tfTexxlVUcZ6zLIRzvH2M99vIMqEt6cLzU/VZJsjhdCoaxTCG5mUQNx3mqL4tUDh9GhhVVQhlWjlrLIRzvH2M99uDd5Mg+PacIw==",0);

        // The animation is cleared before the image is reset, so the arrow is left unanimated.
        QzonePictureViewer.getArrowImage(holder.viewer).clearAnimation();
        QzonePictureViewer.getArrowImage(holder.viewer).setImageResource(R.drawable.arrow);
    }
}
