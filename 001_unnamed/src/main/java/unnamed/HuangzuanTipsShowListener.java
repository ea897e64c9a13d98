package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.syteria.vip.HuangzuanDialog;

/**
 * The notice text under the prices: tapping it shows the help mark next to it, tapping again
 * hides it.
 */
public class HuangzuanTipsShowListener implements View.OnClickListener {

    final HuangzuanDialog dialog;

    public HuangzuanTipsShowListener(HuangzuanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ImageView help = this.dialog.getHelpIcon();
        if (help != null) {
            help.setVisibility(help.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
