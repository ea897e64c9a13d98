package unnamed;

import android.content.Context;
import android.view.View;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.feed.ui.component.QzoneUserVipInfoWidget;
import com.syteria.homepage.ui.component.AppListMsgbData;
import com.syteria.vip.QZoneOpenVIPActivity;
import com.syteria.vip.QZoneVIPUtils;

/**
 * A tap on a VIP badge. On the feed's VIP widget: the user's own badge, when the user is a VIP,
 * opens the VIP profile page; any other case opens the screen that opens the VIP service. On a
 * message-board item: the VIP profile page opens.
 */
public class VipIconClickListener implements View.OnClickListener {
    final QzoneUserVipInfoWidget widget;
    final AppListMsgbData item;

    public VipIconClickListener(QzoneUserVipInfoWidget widget) {
        this.widget = widget;
        this.item = null;
    }

    public VipIconClickListener(AppListMsgbData item) {
        this.widget = null;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (widget != null) {
            BaseActivity activity = QzoneUserVipInfoWidget.getActivity(widget);
            if (activity == null) {
                return;
            }
            if (QzoneUserVipInfoWidget.isSelf(widget) && widget.isVip()) {
                QZoneVIPUtils.openVipProfilePage(activity, QZoneOpenVIPActivity.KEY_DONGTAI);
            } else {
                activity.startActivity(IntentFactory.getOpenVipIntent(activity, QZoneOpenVIPActivity.KEY_DONGTAI, null));
            }
        } else if (item != null) {
            Context context = AppListMsgbData.getHostContext(item);
            if (context != null) {
                QZoneVIPUtils.openVipProfilePage(context, QZoneOpenVIPActivity.KEY_TOUXIANG);
            }
        }
    }
}
