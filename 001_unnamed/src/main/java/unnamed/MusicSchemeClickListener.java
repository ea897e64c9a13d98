/*
 * Handles a click on a feed's music icon by opening a destination tied to the feed owner's
 * decoration: a jump URL for most decoration types, or the music H5 page from the owner's skin
 * data for type 380. Every lookup keys on the feed user's uin and uses the element's context.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedDecoratorElement;
import com.syteria.personalize.business.FeedSkinData;
import com.syteria.personalize.business.FeedSkinDataManager;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.util.scheme.QZoneSchemeManager;

import mqq.app.MobileQQ;

/**
 * 音乐icon点击
 *
 */
public class MusicSchemeClickListener implements View.OnClickListener {

    final FeedDecoratorElement element;

    public MusicSchemeClickListener(FeedDecoratorElement element) {

        this.element = element;
        // 引用其他dex中的类，避免类被预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // Any decoration type other than 380 goes through the jump-URL manager with the source tag
        // "shuoshuo_feeds".
        if (FeedEnv.getDecorationType(element.feedData.getUser().uin) != 380) {
            String url = FeedEnv.getDecorationJumpUrl(element.feedData.getUser().uin);
            QZoneJumpUrlManager.jumpTo(element.context, url, "shuoshuo_feeds", element.feedData.getUser().uin);
        } else {
            FeedSkinData skinData = FeedSkinDataManager.getInstance().getSkinData(element.feedData.getUser().uin);
            // Without skin data for this uin the click does nothing.
            if (skinData != null) {
                QZoneSchemeManager.handleScheme(skinData.musicH5Url, element.context, "");
            }
        }
    }
}
