package unnamed;

import android.view.View;
import android.widget.EditText;

import com.syteria.vip.HuangzuanDialog;

/**
 * The minus and plus buttons of the days layout: one month less (never below one) or one more,
 * written into the month box, whose watcher updates the prices.
 */
public class HuangzuanMonthClickListener implements View.OnClickListener {

    final HuangzuanDialog dialog;

    public HuangzuanMonthClickListener(HuangzuanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int months = this.dialog.getMonthCount() + (v.getId() == 2131301372 ? -1 : 1);
        months = Math.max(1, months);
        EditText edit = (EditText) this.dialog.findViewById(2131301374);
        if (edit != null) {
            edit.setText(String.valueOf(months));
            edit.setSelection(edit.getText().length());
        } else {
            this.dialog.setMonthCount(months);
            HuangzuanMonthPresetListener.showTotal(this.dialog);
        }
    }
}
