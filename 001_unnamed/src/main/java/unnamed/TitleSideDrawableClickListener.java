/*
 * Maps a click on a side drawable in a feed title to a container event chosen by the drawable's
 * tag: 100 sends event 102 with the user's uin, 101 and 110 each send event 101 with a URL, and
 * 111 sends event 124 with the uin. Any other tag is ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedTitleContainer;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.model.UserMedal;
import com.syteria.util.scheme.QZoneUrlCommUtils;

import mqq.app.MobileQQ;

public class TitleSideDrawableClickListener implements TextCellLayout.OnSideDrawableClickListener {

    final FeedTitleContainer container;

    public TitleSideDrawableClickListener(FeedTitleContainer container) {
        this.container = container;
        // 引用其他dex中的类，避免类被预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onSideDrawableClick(Drawable img, int drawTag) {
        if (drawTag == 100) {
            container.handleEvent(container, 102, container.feedData.getUser()
                    .uin);
        } else if (drawTag == 101) {
            // Tag 101 builds its URL from the user's medal jump URL, formatted with the logged-in
            // account's uin; with no medal nothing is sent.
            UserMedal medal = container.feedData.getUser().medal;
            if (medal != null) {
                String jumpUrl = medal.jumpUrl;
                LoginData ld = LoginData.getInstance();
                String url = QZoneUrlCommUtils.formatUrl(jumpUrl, ld.getUin());
                container.handleEvent(container, 101, url);
            }
        } else if (drawTag == 110) {
            // Tag 110 sends the VIP URL that FeedEnv builds for the feed user.
            String url = FeedEnv.getUserVipUrl(container.feedData.getUser());
            container.handleEvent(container, 101, url);
        } else if (drawTag == 111) {
            container.handleEvent(container, 124, container.feedData.getUser().uin);
        }
    }
}
