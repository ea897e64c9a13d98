package unnamed;

import android.view.View;

import com.syteria.signin.ui.activity.QZoneSealDetailActivity;

/**
 * The VIP header of a VIP-only seal group opens the page to become a VIP for signing in.
 */
public class SealDetailVipClickListener implements View.OnClickListener {
    final QZoneSealDetailActivity activity;

    public SealDetailVipClickListener(QZoneSealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openSignInVipPage();
    }
}
