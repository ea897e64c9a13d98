/*
 * Opens an album settings web page when a cover is clicked. The page URL is read from feed
 * configuration under the H5Url group, with a built-in default. The current account's uin from
 * CoverEnv is substituted into it, and the container's common parameters are added before
 * CoverJumpAction opens it.
 */
package unnamed;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView.WebviewCoverListener;
import com.syteria.cover.ui.QZoneCoverContainer;
import com.syteria.proxy.covercomponent.adapter.CoverJumpAction;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedConfig;

import mqq.app.MobileQQ;

/**
 * 相册设定的JumpListener
 */
public final class AlbumSettingJumpListener implements CoverQzoneShowWebView.WebviewCoverListener {
    public AlbumSettingJumpListener() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCoverClicked(Context context, long uin) {
        // A null context or a zero uin ends the click with no jump. The clicked uin is used only
        // for this check, because the URL is built from CoverEnv's uin.
        if (context == null || uin == 0) {
            return;
        }
        long curUin = CoverEnv.getUin();
        String url = com.syteria.util.scheme.QZoneUrlCommUtils
                .replaceParam(FeedConfig.getConfigString("H5Url", "DynamicAlbumSettingUrl",
                        "http://h5.cover.example/bgstore/index?_wv=2098179&uin={uin}&from={from}&page=1&qua={qua}&router=video"),
                        "{uin}", String.valueOf(curUin));
        CoverJumpAction.jump(QZoneCoverContainer.fillCommonParams(url), context, null);
    }
}
