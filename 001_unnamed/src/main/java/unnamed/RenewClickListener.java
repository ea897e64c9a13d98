package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.cover.ui.CoverAvatarWidget;

/**
 * A tap on the "renew" badge of the avatar widget opens the VIP page to renew the membership of
 * the logged-in account; its result comes back to the host screen under request code 101, like the
 * avatar's other VIP pages.
 */
public class RenewClickListener implements View.OnClickListener {
    final CoverAvatarWidget widget;

    public RenewClickListener(CoverAvatarWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        Activity activity = CoverAvatarWidget.getActivity(this.widget);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String title = activity.getResources().getString(2131365393);
        Intent intent = IntentFactory.getOpenVipIntent(activity, "jhan_xufei", title, false,
                LoginData.getInstance().getUin(), LoginData.getInstance().isVip());
        activity.startActivityForResult(intent, 101);
    }
}
