package unnamed;

import android.view.View;

import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;

/**
 * A tap on the player outside its buttons: hides the controls when they are shown, shows them
 * (for their usual time) when they are hidden.
 */
public class ExtraClickListener implements View.OnClickListener {

    final VideoControllerView controller;

    public ExtraClickListener(VideoControllerView controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (this.controller.attachedToParent) {
            this.controller.hide();
        } else {
            this.controller.showDefault();
        }
    }
}
