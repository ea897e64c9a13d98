/*
 * Opens a QzoneShow cover web page when a cover is clicked: the account's own cover leads to a
 * settings page, any other cover to a guest view page. Both URLs come from feed configuration
 * under the H5Url group with built-in defaults. Each gets the uin and screen width substituted and
 * the container's common parameters added before CoverJumpAction opens it.
 */
package unnamed;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView.WebviewCoverListener;
import com.syteria.cover.ui.QZoneCoverContainer;
import com.syteria.util.scheme.QZoneUrlCommUtils;
import com.syteria.proxy.covercomponent.adapter.CoverJumpAction;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedConfig;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

/**
 *  个人QzoneShow的预览进来设置的地址
 */
public final class QzoneShowJumpListener implements CoverQzoneShowWebView.WebviewCoverListener {
    public QzoneShowJumpListener() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCoverClicked(Context context, long uin) {
        // A null context or a zero uin produces no jump.
        if (context == null || uin == 0) {
            return;
        }
        String url = null;
        long curUin = CoverEnv.getUin();
        // The owner check needs CoverEnv's uin to be positive and equal to the clicked uin; for
        // example, curUin 0 with a clicked uin of 5 takes the guest branch.
        if (curUin > 0 && curUin == uin) {
            // 跳转动态封面设置页
            url = QZoneUrlCommUtils
                    .replaceUin(FeedConfig.getConfigString("H5Url", "QzoneShowSettingUrl",
                            "http://h5.cover.example/qzoneshow/setcover?_wv=2098179&_ws=32&_proxy=1&_bid=2197&screenWidth={screenWidth}&qua={qua}"),
                            uin);
        } else {
            // 跳转动态封面展示页
            url = QZoneUrlCommUtils
                    .replaceUin(FeedConfig.getConfigString("H5Url", "QzoneShowGuestPageUrl",
                            "http://h5.cover.example/qzoneshow/cover/{uin}/qzshowFull?_wv=2098179&incover=no&_ws=32&_proxy=1&_bid=2197&screenWidth={screenWidth}&qua={qua}"),
                            uin);
        }
        // Screen width is substituted after the branch, so both URLs get it.
        url = QZoneUrlCommUtils.replaceParam(url, "{screenWidth}",
                String.valueOf(ViewUtils.getScreenWidth()));
        CoverJumpAction.jump(QZoneCoverContainer.fillCommonParams(url), context, null);
    }

}
