/*
 * Runnable posted by the hide listener's end callback; it reaches the viewer through that listener
 * and sets the detail panel INVISIBLE, so the panel is hidden again after the animation ends.
 */
package unnamed;

import android.view.View;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

 class ViewHideTask implements Runnable {
    final ViewHideAnimListener hideListener;
    ViewHideTask(ViewHideAnimListener h) {hideListener=h;}

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7VT+g3jbPm2LIRzvH2M99ugD50o9cIqDLC9erfJhRF/f/xI3DwV8r37B0zHx7DiLjMhR6aupm5IuGDfqQgjjDYMtU/uEn9splsAj17iN1Q6C45y4qANMOU5fjGVfIV+cJ4rwPz+MVS9",0);

        QzonePictureViewer.getDetailPanel(hideListener.viewer).setVisibility(View.INVISIBLE);
    }
}
