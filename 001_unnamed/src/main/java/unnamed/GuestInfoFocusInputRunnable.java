/*
 * Puts keyboard focus on the guest panel's answer field and raises the soft input for it, as a
 * Runnable that can be run later.
 */
package unnamed;

import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.util.ToolUtils;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GuestInfoFocusInputRunnable implements Runnable {
    final GuestInfoPanel panel;

    public GuestInfoFocusInputRunnable(GuestInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lz4r/R/KlPbBwaI4v699uULV5vAD+njCTsmuvVlDEGRUS6GlcmbGLvWfqU1UH8GqMu+zqbnSJrHplPwmKH8Fitd",
                0);
        // Focus is requested before the soft-input call, so the field already holds focus when
        // that call runs.
        GuestInfoPanel.getAnswerEdit(panel).requestFocus();
        ToolUtils.focusSoftInput(panel.context, GuestInfoPanel.getAnswerEdit(panel));
    }
}
