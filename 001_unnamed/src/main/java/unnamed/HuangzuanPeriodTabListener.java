package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.vip.HuangzuanDialog;

/**
 * The two level tabs of the dialog (minus: the lower level 0, plus: the higher level 1): the
 * prices of the shown layout are bound again for the chosen level and the total is updated.
 */
public class HuangzuanPeriodTabListener implements View.OnClickListener {

    final HuangzuanDialog dialog;

    public HuangzuanPeriodTabListener(HuangzuanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int level = v.getId() == 2131301386 ? 1 : 0;
        if (level == this.dialog.getLevel()) {
            return;
        }
        this.dialog.setLevel(level);
        ViewGroup container = (ViewGroup) this.dialog.findViewById(2131301390);
        View content = container != null && container.getChildCount() > 0 ? container.getChildAt(0) : null;
        if (content != null) {
            if (content.findViewById(2131301399) != null) {
                this.dialog.bindMonthLayout(content);
                this.dialog.highlightMonth(this.dialog.getMonthCount());
            } else {
                this.dialog.bindDayLayout(content);
            }
        }
        HuangzuanMonthPresetListener.showTotal(this.dialog);
    }
}
