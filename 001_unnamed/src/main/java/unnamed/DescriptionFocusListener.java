/*
 * Updates the description box's clear icon and x/20 counter when the box gains or loses focus. On
 * gaining focus, it shows the icon and the length only if the trimmed text is non-empty. On losing
 * focus, it only hides the icon.
 */
package unnamed;

import android.view.View;

import com.syteria.descriptionsetting.ui.activities.QZoneDescriptionSettingVip;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DescriptionFocusListener implements  View.OnFocusChangeListener
{
    final QZoneDescriptionSettingVip vip;

    public DescriptionFocusListener(final QZoneDescriptionSettingVip vip) {
        this.vip = vip;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXaP3sgQaRn1pyhSlRZ15gNYHsdiVbwJDx47GMQNvyscQrmYdeJm4dhFSZQE8KwYVGrzuis65c0y3ftnLqxIOsz2hILEyTGYzTbg9BMuaSY0ZOpqBlG4Vvu1kCNpqn5NFHzMHjQJq2oX0EWDWhyTGBYxvl913Yc6w0=", 0);
        if (hasFocus) {
            // Emptiness is judged on trimmed text, but the counter shows the untrimmed length; for
            // example, "  ab " counts as non-empty and shows 5/20.
            final String trim = QZoneDescriptionSettingVip.getDescEdit(this.vip).getText().toString().trim();
            final int length = QZoneDescriptionSettingVip.getDescEdit(this.vip).getText().toString().length();

            // Whitespace-only text counts as empty, so the icon is hidden and the counter reads
            // 0/20 even though spaces are present.
            if (trim.length() <= 0) {
               QZoneDescriptionSettingVip.getEditIcon(vip).setVisibility(View.INVISIBLE);
                QZoneDescriptionSettingVip.getCounterView(vip).setText("0/20");
            }
            else {
                QZoneDescriptionSettingVip.getEditIcon(vip).setVisibility(View.VISIBLE);
                QZoneDescriptionSettingVip.getCounterView(vip).setText(String.format("%d/20", length));
            }
        }
        else {
            // Losing focus only hides the clear icon. The counter keeps its last
            // value.
            QZoneDescriptionSettingVip.getEditIcon(vip).setVisibility(View.INVISIBLE);
        }
    }
}
