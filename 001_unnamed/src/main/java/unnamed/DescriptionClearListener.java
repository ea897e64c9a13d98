/*
 * Empties the description edit box when clicked, and does nothing if the activity has no edit
 * view.
 */
package unnamed;

import android.view.View;

import com.syteria.descriptionsetting.ui.activities.QZoneDescriptionSettingVip;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DescriptionClearListener implements View.OnClickListener
{
    final QZoneDescriptionSettingVip vip;

    public DescriptionClearListener(final QZoneDescriptionSettingVip vip) {
        this.vip = vip;
    }

    @Override
    public void onClick(final View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXaP3sgQaRn1pyhSlRZ15gNYHsdiVbwJDx47GMQNvyscQrmYdeJm4dhFSZQE8KwYVGrzuis65c0y3ftnLqxIOsz9+TZkIuccWZ6H40L2MTD3EVo8oRnojZkzm1R00dS92Gvpc16vRf79MUwhuZlEDcd20tcIVj3rpciUH8f6AH8iw==", 0);
        if (QZoneDescriptionSettingVip.getDescEdit(vip) != null) {
            // If DescriptionTextWatcher is attached to this box, setting empty text triggers its
            // onTextChanged, which resets the counter, icon and preview.
            QZoneDescriptionSettingVip.getDescEdit(vip).setText("");
        }
    }
}
