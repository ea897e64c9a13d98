/*
 * Forwards any click on the guest panel's action views to the panel's listener, tagged as action
 * type 1.
 */
package unnamed;

import android.view.View;

import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.homepage.ui.component.UserInfoPanel;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GuestInfoActionClickListener implements View.OnClickListener {
    final GuestInfoPanel panel;

    public GuestInfoActionClickListener(GuestInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lz4r/R/KlPbBwaI4v699uULWQZkMQCMIsqoQuU3lG9Y+Cpk45cavYbGAysdE8on1L28vCxTXcVjVrhg36kII4w2OAW8Q2TyQ0MBBb3JwlzBVg==",
                0);
        UserInfoPanel.UserInfoListener listener = panel.getListener();
        // With no listener set, the click does nothing.
        if (listener != null) {
            // The view id is passed through, so the listener can tell which action view fired.
            listener.onItemClick(view.getId(), 1, view);
        }
    }
}
