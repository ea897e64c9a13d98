package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.syteria.vip.HuangzuanDialog;

/**
 * The month count typed in the days layout: at least one month; the per-day price for that
 * count and the total points follow it.
 */
public class HuangzuanMonthTextWatcher implements TextWatcher {

    final HuangzuanDialog dialog;

    public HuangzuanMonthTextWatcher(HuangzuanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int months = 1;
        try {
            months = Math.max(1, Integer.parseInt(s.toString().trim()));
        } catch (NumberFormatException e) {
            months = 1;
        }
        this.dialog.setMonthCount(months);
        TextView daily = (TextView) this.dialog.findViewById(2131301375);
        if (daily != null) {
            daily.setText(this.dialog.priceForMonths(months) + "点/天");
        }
        HuangzuanMonthPresetListener.showTotal(this.dialog);
    }
}
