package unnamed;

import android.view.View;
import android.widget.TextView;

import com.syteria.vip.HuangzuanDialog;

/**
 * The 3, 6 and 12 month presets of the months layout: the tapped preset becomes the month count,
 * is highlighted, and the total points are shown again.
 */
public class HuangzuanMonthPresetListener implements View.OnClickListener {

    final HuangzuanDialog dialog;

    public HuangzuanMonthPresetListener(HuangzuanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int months;
        switch (v.getId()) {
            case 2131301397:
                months = 3;
                break;
            case 2131301398:
                months = 6;
                break;
            default:
                months = 12;
                break;
        }
        this.dialog.setMonthCount(months);
        this.dialog.highlightMonth(months);
        showTotal(this.dialog);
    }

    /** Total points: (10 base + 5 per level) per month, in the dialog's amount text. */
    static void showTotal(HuangzuanDialog dialog) {
        int total = (dialog.getLevel() * 5 + 10) * dialog.getMonthCount();
        TextView amount = (TextView) dialog.findViewById(2131298879);
        if (amount != null) {
            amount.setText("" + total);
            dialog.updateAmountLayout(total);
        }
    }
}
