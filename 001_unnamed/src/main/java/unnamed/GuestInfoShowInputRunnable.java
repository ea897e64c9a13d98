/*
 * Raises the soft input for the guest panel's answer field, as a Runnable, without requesting
 * focus first.
 */
package unnamed;

import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.util.ToolUtils;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GuestInfoShowInputRunnable implements Runnable {
    final GuestInfoPanel panel;

    public GuestInfoShowInputRunnable(GuestInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lz4r/R/KlPbBwaI4v699uULgcZrC3SwtrRh69R0bij+4i6GlcmbGLvWfqU1UH8GqMu+zqbnSJrHplPwmKH8Fitd",
                0);
        ToolUtils.showSoftInput(panel.context, GuestInfoPanel.getAnswerEdit(panel));
    }
}
