package unnamed;

import android.view.View;

import com.syteria.signin.ui.activity.QZoneSealDetailActivity;

/**
 * The VIP header put back after the screen switched into VIP mode: it opens the VIP page without
 * the opening dialog; a successful return switches the grid back to the plain mode.
 */
public class SealDetailVipModeClickListener implements View.OnClickListener {
    final QZoneSealDetailActivity activity;

    public SealDetailVipModeClickListener(QZoneSealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openVipPage("jhan-qiandao", false);
    }
}
