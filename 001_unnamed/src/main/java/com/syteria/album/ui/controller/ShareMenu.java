/*
 * Runs the share menu of a personal photo-list activity. toggleShareMenu builds a grid dialog on
 * first use with four targets, each tagged with a type constant, and ShareMenuClickListener
 * reaches back into this class through the static access methods. handleQqShare and shareByType
 * check guest status and the album and space rights in shareData: guests are blocked with a toast,
 * while the owner is asked to confirm when a right is not 1. forwardToQzone builds a forward
 * request from the cached album and starts the forward activity. The guest flag and the chosen
 * share tag live in the activity and are read and written through its messageDispatcher;
 * onShareUrlResult uses that tag to route a fetched URL.
 */
package com.syteria.album.ui.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.AlbumDataOutShare;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.QzoneOutShareConstants;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.EightGridView;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.proxy.feedcomponent.model.FeedDataCalculateHelper;
import com.syteria.share.ShareUtils;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.utils.QQCustomDialog;

import cooperation.qzone.QZoneShareData;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.ContinueShareClickListener;
import unnamed.CancelShareClickListener;
import unnamed.ShareMenuClickListener;

public class ShareMenu {

    private final String TAG = "ShareMenu";

    /**
     * Request code handed to ShareUtils.shareToQQ so the activity can match the result.
     */
    private static final int REQUEST_CODE_SHARE = 293;
    /**
     * In onShareUrlResult, tag 0 goes to the QQ path and every other tag is passed on as the
     * generic share type.
     */
    public static final int SHARE_TYPE_QQ = 0;
    // The tags the item click listener reads: 1 and 2 go to Weixin (chat, moments), 3 to the own space.
    public static final int SHARE_TYPE_QZONE = 3;
    public static final int SHARE_TYPE_WEIXIN = 1;
    public static final int SHARE_TYPE_WEIXIN_MOMENTS = 2;

    private String intentKey;
    private int themeId;
    /**
     * shareByType requires bit 13 of these flags before a guest may share.
     */
    private int feedFlags;
    private AlbumDataOutShare shareData;
    private AlbumCacheData albumData;
    protected Context context;

    public BaseActivity activity;
    public EightGridView shareMenuView;
    /**
     * No method here changes it; it is only read through accessShareEnabled.
     */
    private boolean shareEnabled = true;
    /**
     * One listener instance serves all four menu items and tells them apart by the view tag set in
     * createMenu.
     */
    private View.OnClickListener itemClickListener;

    // Entry points for the click listeners, which live outside this class
    public static Handler accessHandler(ShareMenu menu) {
        return menu.getActivityHandler();
    }

    public static String accessIntentKey(ShareMenu menu) {
        return menu.intentKey;
    }

    public static void accessForwardToQzone(ShareMenu menu) {
        menu.forwardToQzone();
    }

    public static void accessStoreShareTag(ShareMenu menu, int shareTag) {
        menu.storeShareTag(shareTag);
    }

    public static boolean accessIsActivityReady(ShareMenu menu) {
        return menu.isActivityReady();
    }

    public static void accessHandleQqShare(ShareMenu menu) {
        menu.handleQqShare();
    }

    public static void accessShareByType(ShareMenu menu, int type) {
        menu.shareByType(type);
    }

    public static boolean accessShareEnabled(ShareMenu menu) {
        return menu.shareEnabled;
    }

    /**
     * toggleShareMenu needs activity to be a QZonePersonalPhotoListActivity, because
     * isActivityReady casts it without checking.
     */
    public ShareMenu(Context context, BaseActivity activity, int themeId, int feedFlags, String intentKey, AlbumCacheData albumCacheData) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        itemClickListener = new ShareMenuClickListener(this);
        this.context = context;
        this.activity = activity;
        this.themeId = themeId;
        this.feedFlags = feedFlags;
        this.intentKey = intentKey;
        this.albumData = albumCacheData;
    }

    /**
     * Until this gets a non-null value, toggleShareMenu only shows a loading toast and every share
     * method returns early.
     */
    public void setShareData(AlbumDataOutShare share) {
        shareData = share;
        // The album's own rights decide whether it may leave the space.
        if (share != null && albumData != null) {
            share.albumRight = albumData.albumrights;
        }
    }

    public void dismissMenu() {
        if (shareMenuView != null && shareMenuView.isShowing()) {
            shareMenuView.dismiss();
        }
    }

    /**
     * Order matters: the click is reported first, then a loading activity or missing data stops
     * the toggle before the dialog is created.
     */
    public void toggleShareMenu() {
        ClickReport.report("368", "14", "");
        if (!isActivityReady()) {
            ToastUtil.showToastRes(R.string.back_btn_tips);
            return;
        }
        if (shareData == null) {
            ToastUtil.showToast("数据获取中...");
            return;
        }
        // The dialog is built once and reused, so the item tags and listener stay fixed for this
        // menu's lifetime.
        if (shareMenuView == null) {
            createMenu();
        }
        if (shareMenuView.isShowing()) {
            shareMenuView.dismiss();
        } else {
            shareMenuView.show();
        }
    }

    private boolean isActivityReady() {
        return !((QZonePersonalPhotoListActivity) activity).isLoading();
    }

    private Handler getActivityHandler() {
        return ((QZonePersonalPhotoListActivity) activity).getHandler();
    }

    /**
     * Items are added as moments, QQ, space, Weixin; if addItem returns null that item simply gets
     * no tag.
     */
    public void createMenu() {
        if (shareMenuView != null) {
            return;
        }
        shareMenuView = new EightGridView(activity, R.style.ShareMenuDialog);
        View view = shareMenuView.addItem(context.getString(R.string.share_my_weixin_moments), R.drawable.qz_icon_wechat_moment_share, itemClickListener);
        if(view != null) {
            view.setTag(SHARE_TYPE_WEIXIN_MOMENTS);
        }
        view = shareMenuView.addItem(context.getString(R.string.share_my_qq), R.drawable.qz_icon_qq_friend_share, itemClickListener);
        if(view != null) {
            view.setTag(SHARE_TYPE_QQ);
        }
        view = shareMenuView.addItem(context.getString(R.string.forward_my_qzone), R.drawable.qz_icon_qzone_share, itemClickListener);
        if(view != null) {
            view.setTag(SHARE_TYPE_QZONE);
        }
        view = shareMenuView.addItem(context.getString(R.string.share_my_weixin), R.drawable.qz_icon_wechat_share, itemClickListener);
        if(view != null) {
            view.setTag(SHARE_TYPE_WEIXIN);
        }
    }

    /**
     * The local shareData shadows the field, so the field is reached through this and must be
     * non-null; callers check it. For example, a url of "...?id=1" with themeId 5 becomes
     * "...?id=1&theme=5".
     */
    private void shareUrlToQq(String url, String appId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ShareUtils.QQShareData shareData = new ShareUtils.QQShareData(); // QQ分享提供更详细的数据信息
        shareData.detailUrl = url + "&theme=" + this.themeId;
        shareData.forwardType = 2;
        shareData.imageUrl = QzoneOutShareConstants.getFirstPictureUrl(this.shareData.photoUrls);
        shareData.appId = appId;
        shareData.shareMode = 1;
        shareData.desc = this.shareData.summary;
        shareData.title = this.shareData.title;
        shareData.extraFlag = true;
        ShareUtils.shareToQQ(activity, shareData, REQUEST_CODE_SHARE);
    }

    private void handleQqShare() {
        if (shareData == null) {
            return;
        }

        int albumRight = shareData.albumRight;
        int spaceRight = shareData.spaceRight;

        // Guests need both rights equal to 1, and the album right is checked first; for example,
        // albumRight 1 with spaceRight 0 gives the space-only toast and no share.
        if (isGuest()) {
            if (QZLog.isDebugEnabled()) {
                QZLog.debug("share", 2, "share qq in guest, spaceRight=" + spaceRight + ", albumRight=" + albumRight);
            }

            if (albumRight != 1) {
                ToastUtil.showToast("有权限内容不允许分享");
                return;
            }

            if (spaceRight != 1) {
                ToastUtil.showToast("该内容有权限，仅允许空间内转发");
                return;
            }
            shareUrlToQq(shareData.qqUrl, "QQ_APP_ID_PLACEHOLDER");
        } else {
            if (QZLog.isDebugEnabled()) {
                QZLog.debug("share", 2, "share qq in host, spaceRight=" + spaceRight + ", albumRight=" + albumRight);
            }

            // For the owner, the dialog names the album when its right is not 1, even if the space
            // right is also not 1; it names the space only when the album right is 1.
            if (albumRight == 1 && spaceRight == 1) {
                shareUrlToQq(shareData.qqUrl, "QQ_APP_ID_PLACEHOLDER");
            } else if (albumRight != 1) {
                showPermissionDialog("相册");
            } else {
                showPermissionDialog("空间");
            }
        }
    }

    /**
     * The type goes unchanged to ShareUtils.share, and the first photo URL becomes the preview
     * image.
     */
    private void shareDataWithType(int type, String url) {
        if (shareData == null) {
           return;
        }
        ShareUtils.ShareData data = new ShareUtils.ShareData();
        data.title = shareData.title;
        data.desc = shareData.summary;
        data.imageUrl = QzoneOutShareConstants.getFirstPictureUrl(shareData.photoUrls);
        data.detailUrl = url;
        ShareUtils.share(activity, type, data);
    }

    private void shareByType(int type) {
        if (shareData == null) {
            return;
        }

        int albumRight = shareData.albumRight;
        int spaceRight = shareData.spaceRight;

        if (isGuest()) {
            // This flag check runs before the rights checks, so a guest without bit 13 never
            // reaches them.
            if (!FeedDataCalculateHelper.isBitSet(feedFlags, 13)) {
                ToastUtil.showToastRes(R.string.gdt_hide_weixin_tips);
                return;
            }
            if (QZLog.isDebugEnabled()) {
                QZLog.debug("share", 2, "share qq in guest, spaceRight=" + spaceRight + ", albumRight=" + albumRight);
            }

            if (albumRight != 1) {
                ToastUtil.showToast("有权限内容不允许分享");
                return;
            }

            if (spaceRight != 1) {
                ToastUtil.showToast("该内容有权限，仅允许空间内转发");
                return;
            }
            // Guests share weixinUrl, while the owner branch below shares qqUrl.
            shareDataWithType(type, shareData.weixinUrl);
        } else {
            if (QZLog.isDebugEnabled()) {
                QZLog.debug("share", 2, "share qq in host, spaceRight=" + spaceRight + ", albumRight=" + albumRight);
            }

            if (albumRight == 1 && spaceRight == 1) {
                shareDataWithType(type, shareData.qqUrl);
            } else if (albumRight != 1) {
                showPermissionDialog("相册");
            } else {
                showPermissionDialog("空间");
            }
        }
    }



    /**
     * albumData.coverUrl must be non-null, since its url becomes the only image; the result comes
     * back to the activity with request code 10.
     */
    private void forwardToQzone() {
        if (albumData == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        QZoneShareData shareData = new QZoneShareData();
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(albumData.coverUrl.url);
        shareData.imageUrls = paths;
        shareData.title = buildShareTitle(albumData);
        shareData.type = 2;
        shareData.summary = "";
        shareData.flag = 0;
        Intent intent = new Intent(activity, QZoneForwardActionActivity.class);
        intent.putExtra("extraIntentKey", intentKey);
        intent.putExtra("extraIntentKeyParcelable", shareData);
        activity.startActivityForResult(intent, 10);
    }

    /**
     * For the viewer's own album (loginUin equals ownerUin) the logged-in nickname is used,
     * otherwise the cached friend info; with nickname "N" and album "T" the title is "N的相册《T》",
     * and with no nickname it is "相册《T》".
     */
    private String buildShareTitle(AlbumCacheData albumData) {
        String nickname = "";
        if (albumData.loginUin == albumData.ownerUin) {
            nickname = LoginData.getInstance().getNickName("");
        } else {
            BusinessUserInfoData businessUserInfoData = QzoneFriendService.getInstance().getCachedUserInfo(albumData.ownerUin);
            if (businessUserInfoData != null) {
                nickname = businessUserInfoData.nickName;
            }
        }
        return TextUtils.isEmpty(nickname) ? String.format("相册《%s》", albumData.albumname) : String.format("%s的相册《%s》", nickname, albumData.albumname);
    }

    /**
     * The waiting dialog is closed before the result is checked, so it closes on failure too. When
     * getShareTag falls back to -10000, that value goes on to shareDataWithType as the type.
     */
    public void onShareUrlResult(ResultWrapper result) {
        if (activity != null && activity instanceof QZonePersonalPhotoListActivity) {
            ((QZonePersonalPhotoListActivity) activity).messageDispatcher.dispatch(1002, 2002, "photo_list_close_waiting_dialog");
        }
        if (result != null && result.getSucceed()) {
            String url = result.getBundle().getString("url");
            int shareType = getShareTag();
            if(shareType == SHARE_TYPE_QQ) {
                if (shareData != null) {
                    shareUrlToQq(url, "QQ_APP_ID_PLACEHOLDER");
                }
            } else {
                if(shareData != null) {
                    shareDataWithType(shareType, url);
                }
            }
        } else {
            ToastUtil.showToast("获取分享URL失败");
        }
    }

    /**
     * Both the word for rights and the given label are colored red over their full length; the two
     * buttons are handled by listeners outside this class.
     */
    private void showPermissionDialog(String type) {
        QQCustomDialog dialog = new QQCustomDialog(activity, R.style.qZoneInputDialog);
        dialog.setContentView(R.layout.qz_photo_permission_dialog);
        dialog.setTitle("提示");
        SpannableString spannedType = new SpannableString("权限");
        spannedType.setSpan(new ForegroundColorSpan(Color.RED), 0, spannedType.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannedReadRight = new SpannableString(type);
        spannedReadRight.setSpan(new ForegroundColorSpan(Color.RED), 0, spannedReadRight.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder("该");
        builder.append(spannedReadRight).append("有").append(spannedType).append(", 分享后的内容所有人可见，是否继续分享？");
        dialog.setMessage(builder);
        dialog.setPositiveButton("继续分享", new ContinueShareClickListener(this));
        dialog.setNegativeButton("取消", new CancelShareClickListener(this));
        dialog.show();
    }

    /**
     * The cast assumes the dispatcher returns a Boolean for this key; any other activity logs a
     * warning and is treated as the owner.
     */
    private boolean isGuest() {
        boolean isGuest = false;
        if (activity != null && activity instanceof QZonePersonalPhotoListActivity) {
            isGuest = (Boolean) ((QZonePersonalPhotoListActivity) activity).messageDispatcher.dispatch(
                    1002, 2002, "photo_list_is_guest");
        } else {
            FLog.warn(TAG, "isGuest mActivity wrong");
        }
        return isGuest;
    }

    /**
     * The tag is kept in the activity, not in a field here; -10000 is returned when the activity
     * is not the photo-list activity.
     */
    private int getShareTag() {
        int tag = -10000;
        if (activity != null && activity instanceof QZonePersonalPhotoListActivity) {
            tag = (Integer) ((QZonePersonalPhotoListActivity) activity).messageDispatcher.dispatch(
                    1002, 2002, "photo_list_get_share_tag");
        }
        return tag;
    }

    /**
     * Does nothing for any other activity, so a later getShareTag then returns -10000.
     */
    private void storeShareTag(int shareTag) {
        if (activity != null && activity instanceof QZonePersonalPhotoListActivity) {
            ((QZonePersonalPhotoListActivity) activity).messageDispatcher.dispatchWithParam(
                    1002, 2002, "photo_list_set_share_tag", shareTag);
        }
    }
}
