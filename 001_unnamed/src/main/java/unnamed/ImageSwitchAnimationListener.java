/*
 * Listener for the image-switch animation. Start and repeat only log. The end callback posts an
 * AnimationResetTask, built with this listener, to the viewer's message handler.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

//图片切换动画监听器
public class ImageSwitchAnimationListener implements Animation.AnimationListener {
    final QzonePictureViewer viewer;

    public ImageSwitchAnimationListener(QzonePictureViewer pictureViewer) {
        viewer = pictureViewer;
    }

    //动画开始
    @Override
    public void onAnimationStart(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99s/p/dVpm/tfTexxlVUcZ6zLIRzvH2M99vIMqEt6cLzU/VZJsjhdCoaxTCG5mUQNx3mqL4tUDh9Gu5EMPlzN4/cC45y4qANMOUMiBV0TR3CwA==", 0);
    }

    //动画重复
    @Override
    public void onAnimationRepeat(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99s/p/dVpm/tfTexxlVUcZ6zLIRzvH2M99vIMqEt6cLzU/VZJsjhdCoaxTCG5mUQNx3mqL4tUDh9Gp9MYurciKiRIHwgrwsuX5XmfnqNK3fizg==", 0);
    }

    //动画结束
    @Override
    public void onAnimationEnd(Animation animation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99s/p/dVpm/tfTexxlVUcZ6zLIRzvH2M99vIMqEt6cLzU/VZJsjhdCoaxTCG5mUQNx3mqL4tUDh9GhhVVQhlWjlrLIRzvH2M99ueK8D8/jFUvQ==", 0);
        // Posting instead of running inline means the task runs only after this end callback has
        // returned, on the handler's thread. It receives this listener, whose viewer field is
        // package-visible.
        viewer.getMessageHandler().post(new AnimationResetTask(this));
    }
}
