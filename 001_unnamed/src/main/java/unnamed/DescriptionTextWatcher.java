/*
 * Keeps the description settings screen in step with typing. Only onTextChanged does work; the
 * other two callbacks just log. Each change stores the trimmed text in the activity, then updates
 * the clear icon, the x/20 counter and the preview view. It shares the icon and counter with
 * DescriptionFocusListener, which sets them on focus changes by the same empty/non-empty rule.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.descriptionsetting.ui.activities.QZoneDescriptionSettingVip;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class DescriptionTextWatcher implements TextWatcher
{
    final QZoneDescriptionSettingVip vip;

    public DescriptionTextWatcher(final QZoneDescriptionSettingVip vip) {
        this.vip = vip;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXaP3sgQaRn1pyhSlRZ15gNYHsdiVbwJDx47GMQNvyscQrmYdeJm4dhFSZQE8KwYVGrzuis65c0y3ftnLqxIOsz9+TZkIuccWa/PJnaQ+m/a0HujNvmVvJMoTldaJy/qz+2AkZ3sOkbh3rw8TtmDJZxLsIarWCOlUc=", 0);
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXaP3sgQaRn1pyhSlRZ15gNYHsdiVbwJDx47GMQNvyscQrmYdeJm4dhFSZQE8KwYVGrzuis65c0y3ftnLqxIOsz9+TZkIuccWa/PJnaQ+m/a78M0/+u/aX0Kd6UidWQ+zSyP6ry7/+xghu1GFp4JK/jYeCGCGWIb+J6ud+klgojcJ4rwPz+MVS9", 0);
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXaP3sgQaRn1pyhSlRZ15gNYHsdiVbwJDx47GMQNvyscQrmYdeJm4dhFSZQE8KwYVGrzuis65c0y3ftnLqxIOsz9+TZkIuccWa/PJnaQ+m/azxpvd640q5/LpFdLs0ZXym7qWoMtLxSxnQAkJEzTCkDernfpJYKI3AfiHAOITc6kQ==", 0);
        // Re-reads the edit box instead of using the callback's text argument; both trim and
        // length come from that same current text.
        final String trim = QZoneDescriptionSettingVip.getDescEdit(vip).getText().toString().trim();
        final int length = QZoneDescriptionSettingVip.getDescEdit(vip).getText().toString().length();
        // Stored before the branch so that the non-empty path can read it back through
        // getDescribeText for the preview.
        QZoneDescriptionSettingVip.setDescribeText(vip, trim);
        // Empty or whitespace-only text clears the preview and resets the counter whether or not
        // the box has focus.
        if (trim.length() <= 0) {
            QZoneDescriptionSettingVip.getEditIcon(vip).setVisibility(View.INVISIBLE);
            QZoneDescriptionSettingVip.getCounterView(vip).setText("0/20");
            QZoneDescriptionSettingVip.getDescView(vip).setText("");
        }
        else if (QZoneDescriptionSettingVip.getDescEdit(vip).hasFocus()) {
            QZoneDescriptionSettingVip.getEditIcon(vip).setVisibility(View.VISIBLE);
            QZoneDescriptionSettingVip.getCounterView(vip).setText(String.format("%d/20", length));
            QZoneDescriptionSettingVip.getDescView(vip).setText(QZoneDescriptionSettingVip.getDescribeText(vip));
        }
    }
}
