/*
 * Serves as the shared base for feed tab screens. It tracks whether the connection is Wi-Fi or
 * not, reloads the list when that type or the stored photo size preference changes, and on resume
 * may offer a photo size advice dialog. Taps on feed items go through showPictureViewer,
 * jumpToFeedDetail, handleFeedType and handleFeedAction to picture viewers, the video player, a
 * browser, main pages or apps; clickHandled is cleared in onResume and, once set, makes later taps
 * return early. Replies, comments, likes and deletes go through the business service's operation
 * service with this screen's handler. A failed load shows a network tip view that opens the
 * wireless settings.
 */
package com.syteria.common.activities.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.QzoneAdaptVideoActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.component.ActionSheetDialog;
import com.syteria.config.LocalConfig;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.network.NetworkState;
import com.syteria.network.report.ClickReport;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.syteria.plusunion.business.model.AppInfo;
import com.syteria.plusunion.ui.QZoneAppIntroActivity;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.QZLog;
import com.syteria.util.ToolUtils;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.widget.model.ReplyData;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.ListView;

import cooperation.qzone.model.PhotoParam;
import cooperation.qzone.model.PictureCutInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * TAB特殊Activity
 */

public abstract class QzoneBaseFeedForTabActivity extends CustomListViewForTabActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Request code used by openThirdPartyApp when it opens the app intro screen for an app that is
     * not installed.
     */
    public static final int REQUEST_ADD_APPS = 532;
    public static final int PULL_REFRESH_RESULT_DISAPPEAR_DELAY = 500;
    private static final String PARAM_FLASH = "&real_flash=";

    /**
     * Set from the "FromWidget" extra in onCreate and onNewIntent. When true, back also launches
     * the home screen, and leaving by a user hint finishes this screen.
     */
    protected boolean fromWidget = false;

    /**
     * The entry this tab's jumps report as their origin: the refer it was opened with, else the
     * tab's class name.
     */
    public String getEntryFrom() {
        // An absent intent, an absent extra and an empty refer are all treated alike by the
        // isEmpty check.
        String refer = getIntent() == null ? null : getIntent().getStringExtra("refer");
        return TextUtils.isEmpty(refer) ? getClass().getSimpleName() : refer;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag is read from the new intent itself because getIntent() keeps the launch intent
        // here.
        fromWidget = intent.getBooleanExtra("FromWidget", false);
    }

    @Override
    protected boolean handleBack() {
        // The home launch is added on top of the normal back handling; the result always comes
        // from super.
        if (fromWidget) {
            // 如果用户是点了HomePage的widget跳转至Qzone了，那么返回应该返回Launcher
            ToolUtils.launchHome();
        }
        return super.handleBack();
    }

    @Override
    public boolean shouldInterceptBack() {
        return super.shouldInterceptBack();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        // A screen opened from the widget finishes when the user leaves it, so it does not stay
        // behind in the task.
        if (fromWidget) {
            finish();
        }
    }

    /**
     * Returns "" for a null array or an index outside 0..length-1, e.g. a 2-item array at index 3
     * gives "". showConfirmDialog relies on this so a short resource array yields empty labels
     * instead of an exception.
     */
    private static String getStringFromArray(String[] array, int index) {
        String s = "";
        if (array != null && index < array.length && index >= 0) {
            s = array[index];
        }

        return s;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys are ignored. A photo size change reloads the list whether or not the network
        // type changed.
        if ("photo_size_preference".equals(key)) {
            // Keeps networkType current before the reload; whether the type changed is ignored
            // here.
            updateNetworkType();
            refreshFeedList();
        }
    }

    @Override
    protected void onResume() {
        // Cleared before super.onResume so that taps are accepted again after returning from a
        // viewer, player or browser.
        clickHandled = false;
        super.onResume();

        // Subclasses that turn off refresh on resume also skip the photo size advice check.
        if (shouldRefreshOnResume()) {
            showPhotoSizeAdviseIfNeeded();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike getEntryFrom, this assumes the launch intent is present.
        fromWidget = getIntent().getBooleanExtra("FromWidget", false);

        // Seeds networkType so it is 1 or 2 from here on; finishPullRefresh then reloads only when
        // the type differs from this value.
        updateNetworkType();

        // Paired with the unregister call in onDestroy, so the screen keeps hearing preference
        // changes while it is in the background.
        LocalConfig.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        LocalConfig.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected boolean shouldInterceptClick(View v) {
        // Click interception is left to shouldHandleTabClick, which is false unless a subclass
        // overrides it.
        return shouldHandleTabClick();
    }

    @Override
    protected void onRefreshClick(View v) {
        super.onRefreshClick(v);
    }

    protected boolean shouldHandleTabClick() {
        return false;
    }

    protected boolean shouldRefreshOnResume() {
        return true;
    }

    /**
     * A stored type of 0 means no type has been recorded yet.
     */
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_2G3G = 2;

    /**
     * Type seen at the last advice check; it is only updated while the preference is
     * "always_small" and the advice is not suppressed.
     */
    private int lastNetworkType = 0;
    protected int networkType;

    /**
     * Anything that is not Wi-Fi, including no connection, counts as NETWORK_2G3G. It returns true
     * when the new type differs from the stored one, e.g. stored 1 with a cellular link gives 2
     * and true; the first call always returns true because networkType starts at 0.
     */
    protected boolean updateNetworkType() {
        boolean isTypeChanged = false;
        int newNetworkType = NETWORK_2G3G;
        if (NetworkState.getInstance().isWifiConnected()) {
            newNetworkType = NETWORK_WIFI;
        }

        isTypeChanged = networkType != newNetworkType;
        networkType = newNetworkType;

        return isTypeChanged;
    }

    public static void reportOperationFeedUrlClicked() {
        // Sends a click report with a fixed id triple and no app id or name.
        ClickReport.report(0, "", new int[]{302, 16, 1});
    }

    protected void jumpToFeedDetail(BusinessFeedData feed, int cellPositionInAdapter) {
        // feed内容urlview
        if (!feed.getLeftThumb().isDefaultState || !feed.getOriginalFeed().getLeftThumb().isDefaultState) {
            if (!feed.getLeftThumb().isDefaultState && !TextUtils.isEmpty(feed.getLeftThumb().getActionUrl())) {
                // With isUsePost the thumbnail's post data is sent as bytes; otherwise the browser
                // opens with no body.
                if (feed.getLeftThumb().isUsePost()) {
                    JumpDetailUtil.toBrowser(feed.getLeftThumb().getActionUrl(), this, feed.getLeftThumb().getPostData().getBytes());
                } else {
                    JumpDetailUtil.toBrowser(feed.getLeftThumb().getActionUrl(), this, null);
                }
                return;
            } else if (!feed.getOriginalFeed().getLeftThumb().isDefaultState && !TextUtils.isEmpty(feed.getOriginalFeed().getLeftThumb().getActionUrl())) {
                if (feed.getOriginalFeed().getLeftThumb().isUsePost()) {
                    JumpDetailUtil.toBrowser(feed.getOriginalFeed().getLeftThumb().getActionUrl(), this, feed.getOriginalFeed().getLeftThumb().getPostData().getBytes());
                } else {
                    JumpDetailUtil.toBrowser(feed.getOriginalFeed().getLeftThumb().getActionUrl(), this, null);
                }
                return;
            }
        }

        JumpDetailUtil.JumpPhotoDetail(this, feed, getEntryFrom(), cellPositionInAdapter);

    }

    protected void showPictureViewer(ClickedPicture clickedPicture, BusinessFeedData feed, View thumbnailView, boolean isQun, String qunId) {
        // Branches are tried in order: pictures, video, music, then the original feed's left
        // thumbnail picture. Only the first branch whose data exists runs, even when that branch
        // ends up opening nothing.
        if (feed == null) {
            return;
        }
        // The index selects the picture in the viewer and is also the slot that buildCutInfos
        // fills for the opening animation.
        int index = clickedPicture.index;
        BusinessFeedData origFeed = feed.getOriginalFeed();
        if (feed.getPictureInfo() != null || origFeed.getPictureInfo() != null) {
            // An earlier tap already opened something, so this tap is dropped until the next
            // onResume.
            if (clickHandled) {
                return;
            }

            CellPictureInfo pictureInfo;
            // The feed's own pictures take precedence over the original feed's.
            if (feed.getPictureInfo() != null) {
                pictureInfo = feed.getPictureInfo();
            } else {
                pictureInfo = origFeed.getPictureInfo();
            }

            // A local fake feed opens the multi viewer with the extra true argument and no
            // PhotoParam, and leaves clickHandled unset.
            if (feed.getLocalInfo().isFake()) {
                PictureViewerFactory.showMultiPictureViewer(this, pictureInfo, index, 20121204, buildCutInfos(thumbnailView, index), true);
                return;
            }
            PhotoParam param = new PhotoParam();
            // isShared is taken from bit 0x20000 of feedsAttr.
            param.isShared = (feed.getFeedCommInfo().feedsAttr & 0x20000) != 0;
            param.appId = feed.getFeedCommInfo().appId;
            param.ownerUin = feed.getUser().uin;
            param.subType = feed.getFeedCommInfo().subId;
            param.ugcKey = feed.getFeedCommInfo().ugcKey;
            param.feedKey = feed.getFeedCommInfo().feedKey;
            // albumOwnerUin stays the feed user's uin even when case 1 below switches ownerUin to
            // the original feed's user.
            param.albumOwnerUin = feed.getUser().uin;
            param.albumId = pictureInfo.albumId;
            param.uploadNum = pictureInfo.uploadNum;
            param.albumRights = pictureInfo.albumRights;
            // A null picture list counts as not single; only a list of exactly one picture sets
            // this.
            param.singlePicture = pictureInfo.pictures != null && pictureInfo.pictures.size() == 1;

            // actionType 0 fills ids and URLs from this feed, and 1 fills them from the original
            // feed. Types 8 and 9 open nothing. Types 7 and 11 open the multi viewer without
            // PhotoParam and return. Any other type keeps the values above, with no cell ids or
            // URLs.
            switch (feed.getFeedCommInfo().actionType) {
                case 0:
                    param.ownerUin = feed.getUser().uin;
                    param.appId = feed.getFeedCommInfo().appId;
                    param.cellId = feed.getIdInfo().cellId;
                    param.subCellId = feed.getIdInfo().subId;
                    param.shareUrl = feed.getFeedCommInfo().shareUrl;
                    param.fallbackUrl = feed.getFeedCommInfo().fallbackUrl;
                    break;
                case 1:
                    if (feed.getOriginalFeed().getUser() != null) {
                        param.ownerUin = feed.getOriginalFeed().getUser().uin; // albumer uin
                    }
                    param.appId = feed.getOriginalFeed().getFeedCommInfo().appId;
                    param.cellId = feed.getOriginalFeed().getIdInfo().cellId;
                    param.subCellId = feed.getOriginalFeed().getIdInfo().subId;
                    param.shareUrl = feed.getOriginalFeed().getFeedCommInfo().shareUrl;
                    param.fallbackUrl = feed.getOriginalFeed().getFeedCommInfo().fallbackUrl;
                    break;
                case 8:
                case 9:
                    return;
                case 7:
                    PictureViewerFactory.showMultiPictureViewer(this, pictureInfo, index, 20121204, buildCutInfos(thumbnailView, index));
                    return;
                case 11:
                    PictureViewerFactory.showMultiPictureViewer(this, pictureInfo, index, 20121204, buildCutInfos(thumbnailView, index));
                    return;
                default:
                    break;
            }
            // The busiParam map is copied into a new HashMap, so the viewer's params do not share
            // the feed's map.
            param.extraMap = feed.getOperationInfo().busiParam == null ? null : new HashMap(feed.getOperationInfo().busiParam);

            // Set only once every early return has been passed, right before a viewer is opened.
            clickHandled = true;

            // Group feeds carry the group id as qunKey and use the group picture viewer.
            if (isQun) {
                param.qunKey = qunId;
                PictureViewerFactory.showQunFeedPictureViewer(this, pictureInfo, index, param, 20121204, buildCutInfos(thumbnailView, index));
            } else {
                PictureViewerFactory.showFeedPictureViewer(this, pictureInfo, index, param, 20121204, buildCutInfos(thumbnailView, index));
            }


        } else if (feed.getVideoInfo() != null || origFeed.getVideoInfo() != null) {
            String videoUrl = null;
            int video_type = 0;
            // clickedPicture.useOriginalFeed chooses whose video is played. When neither feed
            // gives a URL, the reposting feed's fallbackUrl is used, never the original feed's.
            if (clickedPicture.useOriginalFeed) {
                if ((origFeed.getVideoInfo() != null) && !TextUtils.isEmpty(origFeed.getVideoInfo().videoUrl)) {
                    videoUrl = origFeed.getVideoInfo().videoUrl;
                    video_type = origFeed.getVideoInfo().type;
                }
            } else {
                if ((feed.getVideoInfo() != null) && !TextUtils.isEmpty(feed.getVideoInfo().videoUrl)) {
                    videoUrl = feed.getVideoInfo().videoUrl;
                    video_type = feed.getVideoInfo().type;
                }
            }
            if (TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(feed.getFeedCommInfo().fallbackUrl)) {
                videoUrl = feed.getFeedCommInfo().fallbackUrl;
            }

            if (!TextUtils.isEmpty(videoUrl)) {
                // Checked only after a URL is found, so a tap that has nothing to play does not
                // block later taps.
                if (clickHandled) {
                    return;
                }
                clickHandled = true;
                playVideo(videoUrl, feed, video_type);
            }

        } else if (feed.getMusicInfo() != null || origFeed.getMusicInfo() != null) {//音乐消息
            String url = null;
            // Music follows the same feed choice as video but has no fallback URL; the track URL
            // opens in the browser.
            if (clickedPicture.useOriginalFeed) {
                if ((origFeed.getMusicInfo() != null)) {
                    url = origFeed.getMusicInfo().musicUrl;
                }
            } else {
                if ((feed.getMusicInfo() != null)) {
                    url = feed.getMusicInfo().musicUrl;
                }
            }
            if (!TextUtils.isEmpty(url)) {
                if (clickHandled) {
                    return;
                }
                clickHandled = true;
                JumpDetailUtil.toBrowser(url, this, null);
                return;
            }
        } else if (origFeed.getLeftThumb().getPictureItem() != null) {
            PictureUrl pic = origFeed.getLeftThumb().getPictureItem().pictureUrl;
            if (pic != null && !TextUtils.isEmpty(pic.url)) {
                if (clickHandled) {
                    return;
                }
                clickHandled = true;
                // The cut info for the opening animation is only built when a thumbnail view was
                // given.
                PictureViewerFactory.showSinglePictureViewer(this, origFeed.getLeftThumb().getPictureItem(), thumbnailView == null ? null : getPictureCutInfo(thumbnailView));
            }
        }
    }

    /**
     * The start rect is in window coordinates. For a FeedImageView it is narrowed to the drawn
     * image. Example: a view at (100,400) sized 200x200 showing a 400x200 drawable fit-centred
     * draws at (0,50,200,150); the offset gives (100,450,300,550), with scaleFlag 1, cutFlag 0 and
     * stretchFlag 0.
     */
    public PictureCutInfo getPictureCutInfo(View thumbnailView) {
        PictureCutInfo info = new PictureCutInfo();
        int[] location = new int[2];
        thumbnailView.getLocationInWindow(location);
        Rect startRect = new Rect(location[0], //left
                location[1], //top
                location[0] + thumbnailView.getWidth(), //right
                location[1] + thumbnailView.getHeight());//bottom
        int titleHeight = getTitleBarHeight();
        // A title height of 0 is treated as unknown and never skips the animation.
        if (titleHeight != 0 && location[1] < titleHeight) {
            // 如果看到的图片位置太过高，看不到动画，就不要操作动画了
            info.skipAnimation = 1;
        }
        if (thumbnailView instanceof FeedImageView) {
            info.scaleFlag = getScaleFlag((FeedImageView) thumbnailView);
            info.cutFlag = getCutFlag((FeedImageView) thumbnailView);
            info.stretchFlag = getStretchFlag((FeedImageView) thumbnailView);//需要拉伸
            startRect = getImageRect((FeedImageView) thumbnailView);
            startRect.offset(location[0], location[1]);
            //FeedImageView返回的区域是相对于控件自身的，需要转换为相对于窗口的坐标。
        }
        info.startRect = startRect; // 相对于窗口左上角
        return info;
    }

    /**
     * The cut infos the viewer opens with: the tapped thumbnail's at the picture's index, so the
     * viewer animates from it. No view gives none.
     */
    private ArrayList<PictureCutInfo> buildCutInfos(View thumbnailView, int index) {
        // Without a view or with a negative index the viewer gets no cut infos and opens without
        // this animation.
        if (thumbnailView == null || index < 0) {
            return null;
        }
        ArrayList<PictureCutInfo> cutInfos = new ArrayList<PictureCutInfo>();
        // Pads with nulls so the tapped thumbnail's info sits at position index, e.g. index 2
        // gives [null, null, info].
        for (int i = 0; i < index; i++) {
            cutInfos.add(null);
        }
        cutInfos.add(getPictureCutInfo(thumbnailView));
        return cutInfos;
    }

    /**
     * Height of the title bar above this tab: the hosting title bar screen's, else the top of
     * this window's content.
     */
    protected int getTitleBarHeight() {
        // When hosted inside a QZoneTabTitleBarActivity, that host's title bar height is used
        // instead of this window's content top.
        if (getParent() instanceof QZoneTabTitleBarActivity) {
            return QZoneTabTitleBarActivity.getTitleBarHeight((QZoneTabTitleBarActivity) getParent());
        }
        return getContentTop();
    }

    /** Where the image is drawn inside the view (its drawable mapped by the image matrix). */
    private static Rect getImageRect(ImageView view) {
        // Without a drawable the whole view bounds stand in for the image.
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return new Rect(0, 0, view.getWidth(), view.getHeight());
        }
        // The image matrix maps the drawable's intrinsic bounds into the content area, and the
        // padding offset then moves it into view coordinates. The result is rounded to whole
        // pixels.
        RectF drawn = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = view.getImageMatrix();
        if (matrix != null) {
            matrix.mapRect(drawn);
        }
        drawn.offset(view.getPaddingLeft(), view.getPaddingTop());
        Rect rect = new Rect();
        drawn.round(rect);
        return rect;
    }

    /** 1 when the image is drawn at another size than its own. */
    private static int getScaleFlag(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return 0;
        }
        Rect rect = getImageRect(view);
        // Compares the rounded drawn size with the intrinsic size; e.g. a 400x200 drawable drawn
        // at 200x100 gives 1.
        return (rect.width() != drawable.getIntrinsicWidth() || rect.height() != drawable.getIntrinsicHeight()) ? 1 : 0;
    }

    /** 1 when the drawn image reaches past the view's bounds, so only a cut of it shows. */
    private static int getCutFlag(ImageView view) {
        if (view.getDrawable() == null) {
            return 0;
        }
        Rect rect = getImageRect(view);
        // Any edge outside 0..width or 0..height of the view counts, including an image pushed out
        // by padding.
        return (rect.left < 0 || rect.top < 0 || rect.right > view.getWidth() || rect.bottom > view.getHeight()) ? 1 : 0;
    }

    /** 1 when the image is stretched: scaled by different factors across and down. */
    private static int getStretchFlag(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Non-positive intrinsic sizes, such as the -1 of a color drawable, return 0, which also
        // avoids dividing by zero below.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return 0;
        }
        Rect rect = getImageRect(view);
        float scaleX = (float) rect.width() / drawable.getIntrinsicWidth();
        float scaleY = (float) rect.height() / drawable.getIntrinsicHeight();
        // The 0.01 tolerance absorbs pixel rounding, e.g. scales 0.5 and 0.505 differ by 0.005 and
        // give 0.
        return Math.abs(scaleX - scaleY) > 0.01f ? 1 : 0;
    }

    protected void playVideoUrl(String videoUrl) {
        // With no feed and type 0, the in-app player is always used.
        playVideo(videoUrl, null, 0);
    }

    protected void playVideo(String videoUrl, BusinessFeedData feed, int video_type) {
        // The feed action (code 5) is reported before playback starts, whichever player opens.
        QzoneFeedVistorReportService.getInstance().reportFeedAction(feed, 5);
        // Type 3 first tries an outside app for video/mp4. Any exception from the parse or the
        // start, such as no app handling the intent, falls back to the in-app player.
        if (video_type == 3) {
            try {
                Uri uri = Uri.parse(videoUrl);
                Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                videoIntent.setDataAndType(uri, "video/mp4");
                startActivity(videoIntent);
            } catch (Exception e) {
                Intent intent = new Intent(this, QzoneAdaptVideoActivity.class);
                intent.putExtra("videoUrl", videoUrl);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, QzoneAdaptVideoActivity.class);
            intent.putExtra("videoUrl", videoUrl);
            startActivity(intent);
        }
    }

    /**
     * Blocks repeat taps from starting a second viewer, player or page. It is cleared only in
     * onResume.
     */
    private boolean clickHandled = false;


    //刷新结束后也需要检查是否有网络变更
    @Override
    protected void finishPullRefresh() {
        // A pull refresh may finish on a different connection, so the type is checked again and
        // the list reloads if it changed.
        super.finishPullRefresh();
        onNetworkTypeChanged();
    }


    private void onNetworkTypeChanged() {
        if (updateNetworkType()) {
            refreshFeedList();
        }
    }

    /** The network type changed (or the photo size preference): the list is loaded again. */
    protected void refreshFeedList() {
        // Subclasses may override this to reload differently; by default it requests a normal
        // refresh.
        requestRefresh();
    }


    private void showPhotoSizeAdviseIfNeeded() {
        String photoSizePref = LocalConfig.getString("photo_size_preference", "auto");
        boolean neverShowAgain = LocalConfig.getBool("photo_size_advise_never_show_again", false);

        // Advice is only considered while the preference is "always_small" and the user has not
        // chosen never to see it again.
        if (!neverShowAgain && photoSizePref.equals("always_small")) {
            int currentNetworkType = NETWORK_2G3G;

            boolean isWifi = NetworkState.getInstance().isWifiConnected();
            if (isWifi)
                currentNetworkType = NETWORK_WIFI;

            // Uses the stored networkType, not the live one. The advice can only show when the
            // stored type is 2G/3G, the link is now Wi-Fi and that differs from lastNetworkType.
            // Example: stored 2, Wi-Fi now and last 0 shows the dialog and sets last to 1, so
            // later resumes on Wi-Fi stay quiet.
            boolean changedTo2g3g = networkType == NETWORK_WIFI || networkType == 0;
            if (!changedTo2g3g) {
                if (isWifi && currentNetworkType != lastNetworkType) {
                    showPhotoSizeAdvise();
                }
            }

            lastNetworkType = currentNetworkType;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void showPhotoSizeAdvise() {
        // The positive button suppresses future advice; the negative button switches the
        // preference to "always_big".
        showConfirmDialog(R.array.photo_size_advise_dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalConfig.setBool("photo_size_advise_never_show_again", true);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LocalConfig.setString("photo_size_preference", "always_big");
            }
        });
    }

    //下面是网络错误提示的控件展示.
    protected View networkTipView;

    /**
     * Holds the last confirm dialog so showConfirmDialog does not stack a second one while it is
     * showing.
     */
    public Dialog alertDialog;

    private void showConfirmDialog(int dialogResId, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if (alertDialog == null || !alertDialog.isShowing()) {

            // No dialog is built for an activity that is finishing.
            if (isFinishing()) {
                return;
            }

            // The string array is read as title, message, positive label, negative label; missing
            // entries become empty text.
            String[] adviseDialogInfo = getResources().getStringArray(dialogResId);
            String title = getStringFromArray(adviseDialogInfo, 0);
            String message = getStringFromArray(adviseDialogInfo, 1);
            String positiveText = getStringFromArray(adviseDialogInfo, 2);
            String negativeText = getStringFromArray(adviseDialogInfo, 3);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setIcon(R.drawable.new_nav_warning);
            builder.setPositiveButton(positiveText, positiveListener);
            builder.setNegativeButton(negativeText, negativeListener);

            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    @Override
    protected void onLoadFinished(boolean success) {
        super.onLoadFinished(success);
        if (success) {
            // The tip view changes only when its visibility really changes, so repeated results do
            // not resend the handler messages. Success hides it and posts 1000020; failure shows
            // it and posts 1000019.
            if (networkTipView != null && networkTipView.getVisibility() != View.GONE) {
                networkTipView.setVisibility(View.GONE);
                getHandler().sendEmptyMessage(1000020);
            }
        } else {
            QZLog.w("QZLog", "QzoneBaseFeedForTabActivity\t handleNetworkState Newwork is false");
            // Creates the tip view on the first failure, so networkTipView is non-null below.
            ensureNetworkTipView();
            if (networkTipView.getVisibility() != View.VISIBLE) {
                networkTipView.setVisibility(View.VISIBLE);
                getHandler().sendEmptyMessage(1000019);
            }
        }

    }

    @Override
    protected boolean ensureCommentTips() {
        boolean ensured = super.ensureCommentTips();
        if (ensured) {
            // The footer is only hidden when super reports that the comment tips were set up.
            hideFooterIfEmpty();
        }
        return ensured;
    }

    protected void ensureNetworkTipView() {
        // Built once and kept. A tap opens the system wireless settings. It starts hidden and is
        // only attached when the root view with the activity_root_view id exists.
        if (networkTipView == null) {
            networkTipView = LayoutInflater.from(this).inflate(R.layout.network_tip, null);
            networkTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            });
            networkTipView.setVisibility(View.GONE);
            if ((FrameLayout) findViewById(R.id.activity_root_view) != null)
                ((FrameLayout) findViewById(R.id.activity_root_view)).addView(networkTipView);
        }
    }


    @Override
    protected boolean canRefresh() {
        // Refresh and load-more both also wait until the business service reports that it is
        // initialized.
        return super.canRefresh() && QZoneBusinessService.getInstance().isInitialized();
    }


    @Override
    protected boolean canLoadMore() {
        return super.canLoadMore() && QZoneBusinessService.getInstance().isInitialized();
    }


    public void showReplyActionSheet(final ReplyData replyData, final int index, final boolean isRelay) {
        // The sheet offers one reply button; a tap sends the reply and then dismisses the sheet.
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, R.style.Theme_Transparent);
        actionSheetDialog.addButtonRes(R.string.reply_action, ActionSheetDialog.TYPE_HIGHLIGHT, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sendReply(replyData, index, isRelay);
                actionSheetDialog.dismiss();
            }
        });
        actionSheetDialog.show();
    }

    public final void sendReply(final ReplyData replyData, final int index, boolean isRelay) {
        // The index is a list position, headers included, since the feed comes from
        // getItemAtPosition. The same index is passed on to the reply request.
        BusinessFeedData feed = (BusinessFeedData) ((com.tencent.widget.ListView) pullListView.getListView()).getItemAtPosition(index);
        if (feed != null) {
            String feedKey = feed.getFeedCommInfo().feedKey;
            String ugcKey = feed.getFeedCommInfo().ugcKey;
            int appid = feed.getFeedCommInfo().appId;
            String cellid = feed.getIdInfo().cellId;
            long ownerUin = feed.getUser().uin;
            // A missing busiParam becomes an empty map before the reply extras are merged in.
            Map params = feed.getOperationInfo().busiParam;
            if (params == null)
                params = new HashMap();

            // A relay keeps the reposting feed's keys and app id but targets the original feed's
            // cell and owner.
            if (isRelay) {
                cellid = feed.getOriginalFeed().getIdInfo().cellId;
                ownerUin = feed.getOriginalFeed().getUser().uin;
            }
            // The network check comes after the feed is read; with no connection the user only
            // sees a toast and nothing is sent.
            if (!isNetworkAvailable()) {
                showToast("网络无连接");
                return;
            }
            // A target nickname makes this a reply to that user's comment; without one it is a new
            // top-level comment. The content is passed twice to reply.
            if (!TextUtils.isEmpty(replyData.targetNick))
                QZoneBusinessService.getInstance().getOperationService().reply(getHandler(), ugcKey, feedKey, null, appid, ownerUin, replyData.target.uin, new com.syteria.proxy.feedcomponent.model.User(replyData.target.uin, replyData.targetNick), cellid, replyData.commentId, replyData.content, replyData.content, null, 0, withExtra(params, replyData.replyExtra), null, false, index);
            else
                QZoneBusinessService.getInstance().getOperationService().comment(getHandler(), newCommentParams(ugcKey, feedKey, appid, ownerUin, cellid, replyData.content, withExtra(params, replyData.replyExtra)));
        }
    }

    /** The feed's operation params with the reply's extra params added; neither is changed. */
    private static Map withExtra(Map params, Map extra) {
        // Both maps are copied into a new one, and extra values win on duplicate keys, e.g. {a:1}
        // with {a:2,b:3} gives {a:2,b:3}.
        Map merged = params == null ? new HashMap() : new HashMap(params);
        if (extra != null) {
            merged.putAll(extra);
        }
        return merged;
    }

    private static QZoneWriteOperationService.CommentParams newCommentParams(String ugcKey, String feedKey, int appId,
            long ownerUin, String cellId, String content, Map busiParam) {
        QZoneWriteOperationService.CommentParams params = new QZoneWriteOperationService.CommentParams();
        params.ugcKey = ugcKey;
        params.feedKey = feedKey;
        // The feed key fills both feedKey and feedsKey.
        params.feedsKey = feedKey;
        params.appId = appId;
        params.ownerUin = ownerUin;
        params.cellId = cellId;
        params.content = content;
        params.busiParam = busiParam;
        return params;
    }

    private static final int MSG_START_PICTURE_PROCESS = 1001;

    public void showDeleteConfirm(final BusinessFeedData feed) {
        // The message depends on the feed's app id. Yes sends the delete; no only closes the
        // dialog.
        String messageDelete = getDeleteMessage(feed);
        DialogUtil.createCustomDialog(
                QzoneBaseFeedForTabActivity.this,
                230).setTitle("删除提示").setMessage(messageDelete)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        deleteFeed(feed);
                    }
                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /** Asks the server to delete the feed (a detail delete, type 25); the answer comes to this screen. */
    private void deleteFeed(BusinessFeedData feed) {
        if (feed == null || feed.getFeedCommInfo() == null) {
            return;
        }
        // The owner sent is the logged-in user's uin, not the feed user's, and the result is
        // handled by this screen's handler.
        QZoneBusinessService.getInstance().getOperationService().deleteDetail(getHandler(), feed.getFeedCommInfo().clientKey,
                feed.getFeedCommInfo().ugcKey, feed.getFeedCommInfo().feedKey, feed.getFeedCommInfo().appId,
                LoginData.getInstance().getUin(), feed.getIdInfo().cellId, feed.getIdInfo().subId, 0,
                feed.getOperationInfo().busiParam, 25);
    }

    private String getDeleteMessage(BusinessFeedData feed) {
        String messageDelete;
        if (feed == null || feed.getFeedCommInfo() == null) {
            messageDelete = BaseApplication.getContext().getString(R.string.are_you_sure_to_delete_cell);
        } else {
            // App ids 2, 4, 202 and 311 get their own texts; photos use the list text when more
            // than one was uploaded. Any other id, or a feed without common info, gets the generic
            // cell text.
            switch (feed.getFeedCommInfo().appId) {
                case 2:
                    messageDelete = BaseApplication.getContext().getString(R.string.are_you_sure_to_delete_blog);
                    break;
                case 4:
                    if (feed.getPictureInfo() != null && feed.getPictureInfo().uploadNum > 1) {
                        messageDelete = BaseApplication.getContext().getString(R.string.are_you_sure_to_delete_photo_list);
                    } else {
                        messageDelete = BaseApplication.getContext().getString(R.string.are_you_sure_to_delete_photo);
                    }
                    break;
                case 202:
                    messageDelete = BaseApplication.getContext().getString(R.string.are_you_sure_to_delete_mood);
                    break;
                case 311:
                    messageDelete = BaseApplication.getContext().getString(R.string.are_you_sure_to_delete_digest);
                    break;
                default:
                    messageDelete = BaseApplication.getContext().getString(R.string.are_you_sure_to_delete_cell);
                    break;
            }
        }
        return messageDelete;
    }

    public void openThirdPartyApp(CellReferInfo refinfo) {
        if (refinfo != null) {
            AppInfo info = null;
            try {
                // Any failure while parsing the app id or looking up the app leaves info null.
                info = QZoneBusinessService.getInstance().getPlusUnionService().getAppInfo(Integer.valueOf(refinfo.appId).intValue());
            } catch (Exception e) {
            }

            // The click is reported whether or not the app info was found.
            ClickReport.report(refinfo.appId, refinfo.appName, "qzone3rdapp", new int[]{302, 5, 0});

            // An installed app is launched; otherwise the intro screen opens for a result with
            // REQUEST_ADD_APPS.
            if (QZoneBusinessService.getInstance().getPlusUnionService().isAppInstalled(info)) {
                QZoneBusinessService.getInstance().getPlusUnionService().launchApp(this, info);
            } else {
                Intent intent = new Intent(this, QZoneAppIntroActivity.class);
                intent.putExtra(QZoneAppIntroActivity.INTENT_APPID_KEY, refinfo.appId);
                startActivityForResult(intent, REQUEST_ADD_APPS);
            }
        }
    }

    protected int handleFeedAction(BusinessFeedData feeddata, int index) {
        int actionType = 0;
        if (feeddata != null && feeddata.getOperationInfo().schemaInfo != null) {
            // Only the like branch uses this header-adjusted position.
            int nRealPos = index - ((ListView) pullListView.getListView()).getHeaderViewsCount(); // 减去列表头部数量得到相对位置
            actionType = feeddata.getOperationInfo().schemaInfo.actionType;
            // Schema action types: 5 opens the feed user's main page, 22 opens an app from
            // actionUrl, 21 toggles the like, 23 opens schemaPageUrl in the browser with the
            // download URL and feed type, and 2 opens downloadUrl. Post bytes are sent only when
            // usePost is 1 and postParams is non-empty.
            if (feeddata.getOperationInfo().schemaInfo.actionType == 5) {
                JumpDetailUtil.JumpMainpage(this, feeddata.getUser().uin, getEntryFrom(), 0);
            } else if (feeddata.getOperationInfo().schemaInfo.actionType == 22) {
                if (!TextUtils.isEmpty(feeddata.getOperationInfo().schemaInfo.actionUrl)) {
                    JumpDetailUtil.openApp(this, feeddata.getOperationInfo().schemaInfo.actionUrl);
                }
            } else if (feeddata.getOperationInfo().schemaInfo.actionType == 21) {
                // The position here is already header-adjusted, so toggleLike is told not to
                // subtract the headers again.
                toggleLike(feeddata, nRealPos, false);
            } else if (feeddata.getOperationInfo().schemaInfo.actionType == 23) {
                byte[] encodeData = (feeddata.getOperationInfo().schemaInfo.usePost == 1 && !TextUtils.isEmpty(feeddata.getOperationInfo().schemaInfo.postParams))
                        ? feeddata.getOperationInfo().schemaInfo.postParams.getBytes() : null;
                JumpDetailUtil.toBrowser(feeddata.getOperationInfo().schemaInfo.schemaPageUrl, this, encodeData, feeddata.getOperationInfo().schemaInfo.downloadUrl, feeddata.getFeedCommInfo().feedsType);
            } else if (feeddata.getOperationInfo().schemaInfo.actionType == 2) {
                byte[] encodeData = (feeddata.getOperationInfo().schemaInfo.usePost == 1 && !TextUtils.isEmpty(feeddata.getOperationInfo().schemaInfo.postParams))
                        ? feeddata.getOperationInfo().schemaInfo.postParams.getBytes() : null;
                JumpDetailUtil.toBrowser(feeddata.getOperationInfo().schemaInfo.downloadUrl, this, encodeData);
            }

            actionType = feeddata.getOperationInfo().schemaInfo.actionType;
        }
        // Returns the schema's action type, or 0 when the feed or its schema is missing.
        return actionType;
    }

    protected String getFeedTag() {
        return "";
    }

    protected int handleFeedType(BusinessFeedData data, int index) {
        if (data == null) {
            return 0;
        }

        // Type 20 hands off to the schema and returns the schema's type, e.g. a schema of 21
        // returns 21. Type 6 does nothing. Type 5 and every other type open the feed user's main
        // page and return the feed's own type.
        int actionType = data.getActionType();
        if (data.getActionType() == 5) {
            JumpDetailUtil.JumpMainpage(this, data.getUser().uin, getEntryFrom(), 0);
        } else if (data.getActionType() == 20) {
            actionType = handleFeedAction(data, index);
        } else if (data.getActionType() != 6) {
            JumpDetailUtil.JumpMainpage(this, data.getUser().uin, getEntryFrom(), 0);
        }
        return actionType;
    }

    protected void toggleLike(BusinessFeedData feed, int nRealPos, boolean fixPosition) {
        if (feed != null) {
            // With the flag set, a raw list position is turned into an adapter position by
            // subtracting the header count.
            if (fixPosition)
                nRealPos = nRealPos - ((ListView) pullListView.getListView()).getHeaderViewsCount(); // 减去列表头部数量得到相对位置
            // The request is built before the local flag flips, so it asks for the opposite of the
            // current state. Swapping these lines would send the state the feed already has.
            QZoneBusinessService.getInstance().getOperationService().like(getHandler(), newLikeParams(feed, nRealPos));
            feed.getLikeInfo().liked = feed.getLikeInfo().liked ? false : true;
            // The feed is marked changed in the active feed service and the list redraws with the
            // new like state at once.
            QZoneBusinessService.getInstance().getActiveFeedService().markFeedChanged(feed.getFeedCommInfo().feedKey);
            adapter.notifyDataSetChanged();
        }
    }

    /** The like (or unlike) of a feed: its keys, the toggled state and its place in the list. */
    private static QZoneWriteOperationService.LikeParams newLikeParams(BusinessFeedData feed, int position) {
        QZoneWriteOperationService.LikeParams params = new QZoneWriteOperationService.LikeParams();
        params.ugcKey = feed.getFeedCommInfo().ugcKey;
        params.feedKey = feed.getFeedCommInfo().feedKey;
        params.curLikeKey = feed.getFeedCommInfo().curLikeKey;
        params.orgLikeKey = feed.getFeedCommInfo().orgLikeKey;
        // Negates the current state: a feed not yet liked sends isLike true.
        params.isLike = !feed.getLikeInfo().liked;
        params.appId = feed.getFeedCommInfo().appId;
        params.busiParam = feed.getOperationInfo().busiParam;
        params.feedIndex = position;
        return params;
    }
}
