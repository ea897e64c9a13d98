/*
 * Builds music UI pieces and intents: player and browser intents whose URLs come from configurable
 * templates, plus the player bar views. Nearly every method first checks for a too-low SDK version
 * and then returns null, skips the work, or shows a toast; getSongIntent is the only one without
 * that check. The URL-based intents share the same extras, including a source name from a string
 * resource.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IBackgroundMusicListener;
import com.syteria.music.IHotBannerDisplay;
import com.syteria.music.IQQMusicUI;
import com.syteria.music.QQMusicManager;
import com.syteria.music.business.QusicService;
import com.syteria.music.model.UserMusicInfo;
import com.syteria.music.ui.FriendMusicPlayerBar;
import com.syteria.music.ui.HomepageMusicPlayerBar;
import com.syteria.util.QZLog;
import com.syteria.util.scheme.QZoneUrlCommUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.QQBrowserDelegationActivity;
import com.tencent.mobileqq.music.SongInfo;
import com.tencent.mobileqq.musicgene.MusicPlayerActivity;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import java.util.List;
import java.util.regex.Matcher;

import mqq.app.MobileQQ;

public class QQMusicUiImpl implements IQQMusicUI {
   final QQMusicManager musicManager;

   public QQMusicUiImpl(QQMusicManager musicManager) {
      this.musicManager = musicManager;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void addBackgroundMusicListener(IBackgroundMusicListener listener) {
      // On a low SDK version the listener is silently not registered.
      if(!QQMusicManager.isSdkVersionLow()) {
         QusicService.getInstance().addListener(listener);
      }

   }

   @Override
   public Intent getMusicPlayerIntent(String url) {
      Intent intent = null;
      // A low SDK version shows a toast and returns null, and an empty url logs and returns null.
      // Otherwise the url is set both as an extra and as the intent's data URI.
      if(QQMusicManager.isSdkVersionLow()) {
         QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
         QZLog.info(QQMusicManager.TAG, "goQQMusicPlayer TIPS_LOW_VERSION");
      } else if(TextUtils.isEmpty(url)) {
         QZLog.info(QQMusicManager.TAG, "goMusicPlayer TextUtils.isEmpty(url)");
      } else {
         intent = new Intent(BaseApplication.getContext(), MusicPlayerActivity.class);
         intent.putExtra("url", url);
         intent.putExtra("fromQZone", true);
         intent.putExtra("injectrecommend", true);
         // The source name is read by resource id from the application context each time an intent
         // is built.
         intent.putExtra("source_name", BaseApplicationImpl.getContext().getString(2131564656));
         intent.setData(Uri.parse(url));
      }

      return intent;
   }

   @Override
   public Intent getQQMusicPlayerIntent(long songId) {
      Intent intent = null;
      if(QQMusicManager.isSdkVersionLow()) {
         QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
         QZLog.info(QQMusicManager.TAG, "goQQMusicPlayer TIPS_LOW_VERSION");
      } else {
         // Configured template with a built-in default. Only {uin} and {songid} are substituted
         // here, before formatUrl and addUrlFlags process the result.
         String configUrl = QzoneConfig.getInstance().getConfig("QZoneSetting", "MusicPlayDetailUrl", "http://data.music.qq.com/playsong.html?uin={uin}&songid={songid}&sid={SID}&qqsc=qqbgmusic&_wv=3&_bid=203&supportSetPlayMode=1");
         if(TextUtils.isEmpty(configUrl)) {
            QZLog.info(QQMusicManager.TAG, "goQQMusicPlayer TextUtils.isEmpty(url)");
         } else {
            String uin = String.valueOf(LoginData.getInstance().getUin());
            if(uin == null) {
               uin = "";
            }

            // Example: songId 42 turns songid={songid} into songid=42. The result goes through
            // formatUrl and then addUrlFlags with the given flag value and true.
            String playerUrl = QZoneUrlCommUtils.addUrlFlags(QZoneUrlCommUtils.formatUrl(configUrl.replace("{uin}", uin).replace("{songid}", String.valueOf(songId))), 2097152L, true);
            intent = new Intent(BaseApplication.getContext(), MusicPlayerActivity.class);
            intent.putExtra("url", playerUrl);
            intent.putExtra("fromQZone", true);
            intent.putExtra("injectrecommend", true);
            intent.putExtra("source_name", BaseApplicationImpl.getContext().getString(2131564656));
            intent.setData(Uri.parse(playerUrl));
         }
      }

      return intent;
   }

   @Override
   public Intent getSongIntent(SongInfo songInfo) {
      // This has no SDK check and no null handling: songInfo must be non-null, and its url is used
      // as both the extra and the data URI.
      Intent intent = new Intent(BaseApplication.getContext(), QQBrowserDelegationActivity.class);
      intent.putExtra("url", songInfo.url);
      intent.putExtra("fromQZone", true);
      intent.putExtra("injectrecommend", true);
      intent.putExtra("source_name", BaseApplicationImpl.getContext().getString(2131564656));
      intent.setData(Uri.parse(songInfo.url));
      return intent;
   }

   @Override
   public Intent getQQMusicListIntent(long guestUin, String extraParams) {
      Intent intent = null;
      if(QQMusicManager.isSdkVersionLow()) {
         QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
         QZLog.info(QQMusicManager.TAG, "goQQMusicList TIPS_LOW_VERSION");
      } else {
         String configUrl = QzoneConfig.getInstance().getConfig("QZoneSetting", "BgMusicManagerUrl", "http://y.qq.com/m/qzonemusic/mqzindex.html?uin={uin}&guestuin={guestuin}&sid={SID}&qqsc=qqbgmusic&_wv=3&_bid=203&supportSetPlayMode=1");
         if(TextUtils.isEmpty(configUrl)) {
            QZLog.info(QQMusicManager.TAG, "goQQMusicList TextUtils.isEmpty(url)");
         } else {
            // The timestamp fragment is appended before substitution, so each call produces a
            // different URL, for example ...supportSetPlayMode=1#t=12345.
            String timedUrl = configUrl + "#t=" + System.currentTimeMillis();
            String uin = String.valueOf(LoginData.getInstance().getUin());
            if(uin == null) {
               uin = "";
            }

            String uinUrl = timedUrl.replace("{uin}", uin);
            String guest = String.valueOf(guestUin);
            if(guest == null) {
               guest = "";
            }

            String listUrl = QZoneUrlCommUtils.addUrlFlags(QZoneUrlCommUtils.formatUrl(uinUrl.replace("{guestuin}", guest)), 2097152L, true);
            // extraParams are inserted only when the final URL still contains a '#'; otherwise
            // they are dropped.
            if(!TextUtils.isEmpty(extraParams)) {
               try {
                  if(listUrl.indexOf("#") != -1) {
                     // Example: "...&x=1#t=5" with extraParams "a=b" becomes "...&x=1&a=b#t=5".
                     // The replacement is quoted so extraParams are inserted literally.
                     listUrl = listUrl.replaceFirst("#", Matcher.quoteReplacement("&" + extraParams + "#"));
                  }
               } catch (Exception e) {
                  // If insertion fails, the error is logged and the URL is used as it was before
                  // the attempt.
                  QZLog.error("QZLog", "QQmusicMangeer replace  " + listUrl + "  " + e.toString());
               }
            }

            // Unlike the player intents, this opens the browser delegation activity and sets no
            // data URI.
            intent = new Intent(BaseApplication.getContext(), QQBrowserDelegationActivity.class);
            intent.putExtra("url", listUrl);
            intent.putExtra("fromQZone", true);
            intent.putExtra("injectrecommend", true);
            intent.putExtra("source_name", BaseApplicationImpl.getContext().getString(2131564656));
         }
      }

      return intent;
   }

   @Override
   public View createFriendMusicPlayerBar(Context context, IHotBannerDisplay display) {
      View view;
      // The friend bar is created only on a supported SDK version; otherwise callers receive null.
      if(QQMusicManager.isSdkVersionLow()) {
         view = null;
      } else {
         view = new FriendMusicPlayerBar(context, display);
      }

      return view;
   }

   @Override
   public View createHomepageMusicPlayerBar(Context context, long ownerUin) {
      View view;
      // Same rule as the friend bar: no view on a low SDK version.
      if(QQMusicManager.isSdkVersionLow()) {
         view = null;
      } else {
         view = new HomepageMusicPlayerBar(context, ownerUin);
      }

      return view;
   }

   @Override
   public void updateHomepageMusicPlayerBar(View view, List<UserMusicInfo> musicList, boolean flag, int firstValue, byte firstType, byte secondType, int secondValue) {
      // The update applies only to a homepage player bar. Any other view, including null, is
      // ignored, and the arguments are passed through unchanged.
      if(!QQMusicManager.isSdkVersionLow()) {
         if(view instanceof HomepageMusicPlayerBar) {
            ((HomepageMusicPlayerBar)view).loadMusic(musicList, flag, firstValue, firstType, secondType, secondValue);
         }
      }

   }
}
