package unnamed;

import android.view.View;

import com.syteria.signin.ui.activity.QzoneSealSelectActivity;

/**
 * The right button of the seal picker before its VIP label is set: it opens the same VIP page.
 */
public class QzoneSealSelectRightClickListener implements View.OnClickListener {
    final QzoneSealSelectActivity activity;

    public QzoneSealSelectRightClickListener(QzoneSealSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startVipActivity("jhan-qiandao", true);
    }
}
