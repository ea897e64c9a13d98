package unnamed;

import android.view.View;

import com.syteria.signin.ui.activity.QzoneSealSelectActivity;

/**
 * The title bar's VIP button of the seal picker (open or renew) opens the VIP page for sign-in
 * seals; its result refreshes the button.
 */
public class QzoneSealSelectVipClickListener implements View.OnClickListener {
    final QzoneSealSelectActivity activity;

    public QzoneSealSelectVipClickListener(QzoneSealSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startVipActivity("jhan-qiandao", true);
    }
}
