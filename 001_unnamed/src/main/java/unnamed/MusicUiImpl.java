/*
 * Implements the music UI interface by registering background-music listeners with the shared
 * QusicService, building browser Intents for a song page and a background-music list page, and
 * creating and refreshing player-bar views. The two Intent builders each read a URL template from
 * QzoneConfig under QZoneSetting. The built-in template is the third argument. They force the
 * scheme to https through toHttps, fill the {uin}, {songid} or {guestuin}, and {SID} placeholders
 * from LoginData and the argument, and aim the Intent at QQBrowserDelegationActivity.
 * updateHomepageMusicPlayerBar acts only on views of the type that createHomepageMusicPlayerBar
 * builds.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.music.IBackgroundMusicListener;
import com.syteria.music.IHotBannerDisplay;
import com.syteria.music.IQQMusicUI;
import com.syteria.music.QQMusicManager;
import com.syteria.music.business.QusicService;
import com.syteria.music.ui.FriendMusicPlayerBar;
import com.syteria.music.ui.HomepageMusicPlayerBar;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.activity.QQBrowserDelegationActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import java.util.List;

/**
 * Every entry point checks QQMusicManager.isSdkVersionLow() first. On an old SDK it returns null, shows a
 * toast, or makes no call at all.
 */
public class MusicUiImpl implements IQQMusicUI {
    final QQMusicManager manager;

    public MusicUiImpl(QQMusicManager paramQQMusicManager) {
        this.manager = paramQQMusicManager;
    }

    @Override
    public void addBackgroundMusicListener(IBackgroundMusicListener paramIBackgroundMusicListener) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaguT0o2SrlFh84ElYwJzjZxTJ14YXaIAl91QmW26i1jfDuqgm4kLG5AmaUhqT1cgv4U8SC2GgQj7teK7/jGAJJdEuwhqtYI6VRw==", 0);
        // The listener goes to the process-wide QusicService singleton; this method does no
        // duplicate or null check of its own.
        if (!QQMusicManager.isSdkVersionLow()) {
            QusicService.getInstance().addListener(paramIBackgroundMusicListener);
        }
    }

    @Override
    public void playMusic(Context paramContext, String paramString) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaguT0o2SrlFh8/zGDAlzL6+c4Dajw8+lJIEZkBOVlgTfJQUjSYwAHA941lCUYpX6VMda3acHAAHg2", 0);
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
        } else if ((!TextUtils.isEmpty(paramString)) && (!paramString.endsWith("#t={TIME}"))) {
            String str = paramString + "#t={TIME}";
        }
    }

    @Override
    public Intent goQQMusicPlayer(long paramLong) {
        // Stays null on every early exit (old SDK, null sid, empty template), so callers must
        // null-check the returned Intent.
        Intent localObject1 = null;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaguT0o2SrlFh8JtE/q2WML6qsTKhc7oNKdk3g0vEK19YJ+YiZFqT5l3U=", 0);
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
            QZLog.d(QQMusicManager.TAG, "goQQMusicPlayer TIPS_LOW_VERSION");
        } else {
            String str2 = LoginData.getInstance().getSid();
            // Only a null sid stops the method here; an empty sid passes and is substituted as an
            // empty string.
            if (str2 == null) {
                QZLog.d(QQMusicManager.TAG, "goQQMusicPlayer sid == null:");
            } else {
                String str1 = QzoneConfig.getInstance().getConfig("QZoneSetting", "MusicPlayDetailUrl", "https://data.music.qq.com/playsong.html?uin={uin}&songid={songid}&sid={SID}&qqsc=qqbgmusic&_wv=3&_bid=203");
                // Catches an empty value coming from config, which would otherwise yield an Intent
                // with no usable URL.
                if (TextUtils.isEmpty(str1)) {
                    QZLog.d(QQMusicManager.TAG, "goQQMusicPlayer TextUtils.isEmpty(url)");
                } else {
                    str1 = toHttps(str1);
                    String strUin = String.valueOf(LoginData.getInstance().getUin());
                    if (strUin == null) {
                        strUin = "";
                    }
                    // String.replace swaps every occurrence of each placeholder, and a template
                    // without one is simply left unchanged for that key. Example: uin 10001 and
                    // song id 42 turn "uin={uin}&songid={songid}" into "uin=10001&songid=42".
                    str1 = str1.replace("{uin}", strUin);
                    str1 = str1.replace("{songid}", String.valueOf(paramLong));
                    str1 = str1.replace("{SID}", str2);
                    // The finished URL is stored both as the "url" extra and as the Intent data
                    // URI, alongside the boolean extras fromQZone and injectrecommend, both true.
                    localObject1 = new Intent(BaseApplication.getContext(), QQBrowserDelegationActivity.class);
                    ((Intent) localObject1).putExtra("url", str1);
                    ((Intent) localObject1).putExtra("fromQZone", true);
                    ((Intent) localObject1).setData(Uri.parse(str1));
                    ((Intent) localObject1).putExtra("injectrecommend", true);
                    ((Intent) localObject1).setData(Uri.parse(str1));
                }
            }
        }
        return localObject1;
    }

    @Override
    public Intent goQQMusicList(long paramLong) {
        Intent localObject1 = null;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaguT0o2SrlFh8JtE/q2WML6o24gGsSAa4eFn7Z0RQYqWns0ZcQO5+cBs=", 0);
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
            QZLog.d(QQMusicManager.TAG, "goQQMusicList TIPS_LOW_VERSION");
        } else {
            String str3 = LoginData.getInstance().getSid();
            if (str3 == null) {
                QZLog.d(QQMusicManager.TAG, "goQQMusicList sid == null:");
            } else {
                String str1 = QzoneConfig.getInstance().getConfig("QZoneSetting", "BgMusicManagerUrl", "https://y.qq.com/m/qzonemusic/mqzindex.html?uin={uin}&guestuin={guestuin}&sid={SID}&qqsc=qqbgmusic&_wv=3&_bid=203");
                if (TextUtils.isEmpty(str1)) {
                    QZLog.d(QQMusicManager.TAG, "goQQMusicList TextUtils.isEmpty(url)");
                } else {
                    // The "#t=" fragment carries the current epoch milliseconds and is added after
                    // https normalisation, so two calls give different URLs, e.g.
                    // "...&_bid=203#t=<millis>".
                    String str2 = toHttps(str1) + "#t=" + System.currentTimeMillis();
                    String strUin = String.valueOf(LoginData.getInstance().getUin());
                    if (strUin == null) {
                        strUin = "";
                    }
                    str2 = str2.replace("{uin}", strUin);
                    // The argument fills {guestuin}, while {uin} above comes from the logged-in
                    // account in LoginData.
                    strUin = String.valueOf(paramLong);
                    if (strUin == null) {
                        strUin = "";
                    }
                    str2 = str2.replace("{guestuin}", strUin);
                    if (str3 == null) {
                        str3 = "";
                    }
                    str2 = str2.replace("{SID}", str3);
                    // Built the same way as in goQQMusicPlayer, so the browser receives an
                    // identical set of extras for both pages.
                    localObject1 = new Intent(BaseApplication.getContext(), QQBrowserDelegationActivity.class);
                    ((Intent) localObject1).putExtra("url", str2);
                    ((Intent) localObject1).putExtra("fromQZone", true);
                    ((Intent) localObject1).setData(Uri.parse(str2));
                    ((Intent) localObject1).putExtra("injectrecommend", true);
                    ((Intent) localObject1).setData(Uri.parse(str2));
                }
            }
        }
        return localObject1;
    }

    private static String toHttps(String url) {
        if (url.regionMatches(true, 0, "http://", 0, 7)) {
            return "https://" + url.substring(7);
        }
        return url;
    }

    @Override
    public View createFriendMusicPlayerBar(Context paramContext, IHotBannerDisplay paramIHotBannerDisplay) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaguT0o2SrlFh8jLb4yrgD9dD+ulyc2HI0MqPaAwfF7rCzDrX7EASboLsec1uNGWARkxeHSXeTWrgp", 0);
        View localObject;
        if (QQMusicManager.isSdkVersionLow()) {
            localObject = null;
        } else {
            // A new bar is built on each call; nothing is cached in this class.
            localObject = new FriendMusicPlayerBar(paramContext, paramIHotBannerDisplay);
        }
        return localObject;
    }

    @Override
    public View createHomepageMusicPlayerBar(Context paramContext, long paramLong) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaguT0o2SrlFh8/TP3nDDoVWbjcDGStTzDxmzu/OIj/LEO5dRockUwglwKi64XD7XueA==", 0);
        View localObject;
        if (QQMusicManager.isSdkVersionLow()) {
            localObject = null;
        } else {
            // The long argument is passed unchanged to the HomepageMusicPlayerBar constructor.
            localObject = new HomepageMusicPlayerBar(paramContext, paramLong);
        }
        return localObject;
    }

    @Override
    public void updateHomepageMusicPlayerBar(View paramView, List paramList, boolean paramBoolean, int paramInt, byte paramByte1, byte paramByte2, int paramInt2) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaguT0o2SrlFh8EdfG+Rw/1KDKsGC6HlgQtn1GQXvKFNCLrWG1m+DJR6h1Zak8OTLHImiQUBp6wOD6nivA/P4xVL0=", 0);
        // The instanceof test lets callers pass whatever createHomepageMusicPlayerBar returned,
        // including null, with no cast failure; other view types are ignored without notice.
        if ((!QQMusicManager.isSdkVersionLow()) && ((paramView instanceof HomepageMusicPlayerBar))) {
            ((HomepageMusicPlayerBar) paramView).loadMusic(paramList, paramBoolean, paramInt, paramByte1, paramByte2, paramInt2);
        }
    }
}
