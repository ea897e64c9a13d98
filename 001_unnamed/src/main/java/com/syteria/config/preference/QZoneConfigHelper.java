package com.syteria.config.preference;

import android.text.TextUtils;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;

import common.config.service.QzoneConfig;

import unnamed.ConfigIntCallbackRunnable;

/**
 * The plug-in's settings that the server pushes (limits, switches, delays, entry texts and urls),
 * each read from the config store under its main and second key with the value it has when the
 * server sent none. Every getter reads the store anew, so a pushed change shows at the next read.
 */
public class QZoneConfigHelper {
    public static final String MAIN_KEY_SETTING = "QZoneSetting";
    public static final String MAIN_KEY_PHOTO_VIEW = "PhotoView";
    public static final String MAIN_KEY_PHOTO_UPLOAD = "PhotoUpload";
    public static final String MAIN_KEY_H5_URL = "H5Url";
    public static final String MAIN_KEY_STATISTIC = "ReportSetting";
    public static final String MAIN_KEY_USER_HOME = "UserHome";
    public static final String MAIN_KEY_VIDEO = "VideoSetting";
    public static final String MAIN_KEY_BANNER = "Banner";

    /** Interval between two checks of the feed alert, in milliseconds. */
    public static long feedAlertInterval = 60000L;
    /** Time away from the friend feed after which coming back refreshes it, in milliseconds. */
    public static long feedAlertRefreshInterval = 180000L;

    /** Receives an int setting read off the main thread. */
    public interface LoadIntConfigCallback {
        void onLoaded(int value);

        default void onConfigLoaded(int value) {
            onLoaded(value);
        }
    }

    private QZoneConfigHelper() {
    }

    private static int getInt(String mainKey, String secondKey, int defaultValue) {
        return QzoneConfig.getInstance().getConfig(mainKey, secondKey, defaultValue);
    }

    private static String getString(String mainKey, String secondKey, String defaultValue) {
        String value = QzoneConfig.getInstance().getConfig(mainKey, secondKey, defaultValue);
        return value != null ? value : defaultValue;
    }

    private static String[] getArray(String mainKey, String secondKey, String defaultValue) {
        String value = getString(mainKey, secondKey, defaultValue);
        String[] parts = value.split(",");
        String[] defaults = defaultValue.split(",");
        // a pushed list shorter than the default keeps the default's remaining entries
        if (parts.length < defaults.length) {
            String[] merged = defaults.clone();
            System.arraycopy(parts, 0, merged, 0, parts.length);
            return merged;
        }
        return parts;
    }

    /** Refreshes the cached intervals from the store. */
    public static void refreshConfig() {
        feedAlertInterval = getInt(MAIN_KEY_SETTING, "FeedAlertInterval", 60) * 1000L;
        feedAlertRefreshInterval = getInt(MAIN_KEY_SETTING, "FeedAlertRefreshInterval", 180) * 1000L;
    }

    /** Reads the cached intervals on a background thread, so the first screen does not wait. */
    public static void preloadConfig() {
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new Runnable() {
            @Override
            public void run() {
                refreshConfig();
            }
        });
    }

    /** Reads the photo viewer's operation delay on a background thread and hands it on. */
    public static void loadConfig(LoadIntConfigCallback callback) {
        if (callback == null) {
            return;
        }
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new ConfigIntCallbackRunnable(callback));
    }

    /** The photo viewer's operation delay, in milliseconds. */
    public static int getConfigValue() {
        return getInt(MAIN_KEY_PHOTO_VIEW, "ShowOPDelay", 0) * 1000;
    }

    // ---- famous spaces, third-party apps, features

    public static boolean isConfiguredFamousUin(String uin) {
        if (TextUtils.isEmpty(uin)) {
            return false;
        }
        return containsItem(getString(MAIN_KEY_SETTING, "FamousUinList", ""), uin);
    }

    public static boolean isWhitelistedAppId(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        return containsItem(getString(MAIN_KEY_SETTING, "ShareAppIdWhiteList", ""), appId);
    }

    private static boolean containsItem(String list, String item) {
        if (TextUtils.isEmpty(list)) {
            return false;
        }
        for (String entry : list.split(",")) {
            if (item.equals(entry.trim())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPathNameEnabled() {
        return getInt(MAIN_KEY_SETTING, "PathNameEnable", 1) != 0;
    }

    public static boolean isFeedActionSheetEnabled() {
        return getInt(MAIN_KEY_SETTING, "FeedActionSheetEnable", 1) != 0;
    }

    public static boolean isFeedBitmapEnabled() {
        return getInt(MAIN_KEY_SETTING, "FeedBitmapEnable", 1) != 0;
    }

    /** Smallest memory class (MB) at which the feed keeps bitmaps of its texts. */
    public static int getMinMemoryClass() {
        return getInt(MAIN_KEY_SETTING, "FeedBitmapMinMemoryClass", 64);
    }

    public static boolean isBannerVisible() {
        return getInt(MAIN_KEY_BANNER, "BannerVisible", 1) != 0;
    }

    // ---- lengths and counts

    public static int getAlbumDescMaxLength() {
        return getInt(MAIN_KEY_PHOTO_UPLOAD, "AlbumDescMaxLength", 200);
    }

    public static int getMaxAlbumDescLength() {
        return getAlbumDescMaxLength();
    }

    public static int getDescMaxLength() {
        return getInt(MAIN_KEY_PHOTO_UPLOAD, "PhotoDescMaxLength", 200);
    }

    public static int getMsgBoardMaxLength() {
        return getInt(MAIN_KEY_SETTING, "MsgBoardMaxLength", 300);
    }

    public static int getMaxInputLength() {
        return getInt(MAIN_KEY_SETTING, "ForwardMaxLength", 140);
    }

    public static int getCommentMaxLength() {
        return getInt(MAIN_KEY_SETTING, "CommentMaxLength", 500);
    }

    public static int getMaxAtCount() {
        return getInt(MAIN_KEY_SETTING, "MaxAtCount", 30);
    }

    public static int getMaxAtFriendCount() {
        return getMaxAtCount();
    }

    public static int getMaxSelectMemberCount() {
        return getInt(MAIN_KEY_SETTING, "MaxSelectMemberCount", 30);
    }

    public static int getSelectMemberMax() {
        return getMaxSelectMemberCount();
    }

    public static int getMaxSelectCount() {
        return getMaxSelectMemberCount();
    }

    public static int getMaxFriendBannerCount() {
        return getInt(MAIN_KEY_BANNER, "MaxFriendBannerCount", 3);
    }

    public static int getMaxFeedPictureCount() {
        return getInt(MAIN_KEY_SETTING, "MaxFeedPictureCount", 9);
    }

    // ---- feed header and banners

    public static int getRecentPhotoConfig() {
        return getInt(MAIN_KEY_SETTING, "RecentPhotoBar", 1);
    }

    public static int getInputBarConfig() {
        return getInt(MAIN_KEY_SETTING, "InputBar", 1);
    }

    public static int getRecentPhotoSwitch() {
        return getInt(MAIN_KEY_SETTING, "RecentPhotoSwitch", 1);
    }

    public static int getPhotoBubbleSwitch() {
        return getInt(MAIN_KEY_SETTING, "PhotoBubbleSwitch", 1);
    }

    /** How long a pushed banner stays, in milliseconds. */
    public static int getBannerDisplayDuration() {
        return getInt(MAIN_KEY_BANNER, "DisplayDuration", 5) * 1000;
    }

    /** How long a medal banner stays, in milliseconds. */
    public static int getPushBannerConfig() {
        return getInt(MAIN_KEY_BANNER, "PushDisplayDuration", 5) * 1000;
    }

    /** Pause before a banner's animation starts again, in milliseconds. */
    public static long getPostDelayMillis() {
        return getInt(MAIN_KEY_BANNER, "RestartDelay", 3) * 1000L;
    }

    public static String getBirthdayConfigUrl() {
        return getString(MAIN_KEY_H5_URL, "BirthdayGift", "");
    }

    public static String getYellowDiamondUrl() {
        return getString(MAIN_KEY_H5_URL, "YellowDiamond", "");
    }

    // ---- statistics

    public static long getStatisticTimeout() {
        return getInt(MAIN_KEY_STATISTIC, "Timeout", 600) * 1000L;
    }

    public static int getStatisticMinCount() {
        return getInt(MAIN_KEY_STATISTIC, "MinCount", 10);
    }

    public static int getStatisticSampleRate() {
        return getInt(MAIN_KEY_STATISTIC, "SampleRate", 100);
    }

    // ---- cover upload

    /** Crop width and height for the three kinds of network: 2g/3g, 4g, wifi. */
    public static String[] getCoverUploadResolution() {
        return getArray(MAIN_KEY_PHOTO_UPLOAD, "CoverResolution", "640,640,960,960,1280,1280");
    }

    /** JPEG quality for the three kinds of network: 2g/3g, 4g, wifi. */
    public static String[] getCoverUploadQuality() {
        return getArray(MAIN_KEY_PHOTO_UPLOAD, "CoverQuality", "70,80,90");
    }

    // ---- video

    public static int getVideoAutoDownloadSwitch() {
        return getInt(MAIN_KEY_VIDEO, "AutoDownload", 1);
    }

    public static int getVideoRecommendMode() {
        return getInt(MAIN_KEY_VIDEO, "RecommendMode", 0);
    }

    public static int getPlayEndMode() {
        return getInt(MAIN_KEY_VIDEO, "PlayEndMode", 0);
    }

    public static int getAutoPlaySetting() {
        return getInt(MAIN_KEY_VIDEO, "AutoPlay", 1);
    }

    public static int getFeedRequestMode() {
        return getInt(MAIN_KEY_SETTING, "FeedRequestMode", 0);
    }

    // ---- user home

    public static int getUnreadType() {
        return getInt(MAIN_KEY_USER_HOME, "UnreadType", 1);
    }

    public static String getUmEntrySwitch() {
        return getString(MAIN_KEY_USER_HOME, "UmEntrySwitch", "0");
    }

    public static String getUmEntryTitle() {
        return getString(MAIN_KEY_USER_HOME, "UmEntryTitle", "");
    }

    public static String getUmEntryIconUrl() {
        return getString(MAIN_KEY_USER_HOME, "UmEntryIconUrl", "");
    }

    public static String getPersonalizeEntrySwitch() {
        return getString(MAIN_KEY_USER_HOME, "PersonalizeEntrySwitch", "0");
    }

    public static String getPersonalizeEntryTitle() {
        return getString(MAIN_KEY_USER_HOME, "PersonalizeEntryTitle", "");
    }

    public static String getPersonalizeEntryIconUrl() {
        return getString(MAIN_KEY_USER_HOME, "PersonalizeEntryIconUrl", "");
    }

    public static String getPersonalizeBusinessId() {
        return getString(MAIN_KEY_USER_HOME, "PersonalizeBusinessId", "");
    }

    public static int getPersonalizeCountId() {
        return getInt(MAIN_KEY_USER_HOME, "PersonalizeCountId", 0);
    }

    public static String getPersonalizeScheme() {
        return getString(MAIN_KEY_USER_HOME, "PersonalizeScheme", "");
    }

    public static int getPersonalizeAlertType() {
        return getInt(MAIN_KEY_USER_HOME, "PersonalizeAlertType", 0);
    }

    public static int getVipEntrySwitch() {
        return getInt(MAIN_KEY_USER_HOME, "VipEntrySwitch", 1);
    }

    public static String getHeaderLinkUrl() {
        return getString(MAIN_KEY_USER_HOME, "HeaderLinkUrl", "");
    }

    public static String getHeaderJumpUrl() {
        return getString(MAIN_KEY_USER_HOME, "HeaderJumpUrl", "");
    }

    public static int getShowGuestEmptyMusicBar() {
        return getInt(MAIN_KEY_USER_HOME, "ShowGuestEmptyMusicBar", 0);
    }

    public static int getLoverZoneSwitch() {
        return getInt(MAIN_KEY_USER_HOME, "LoverZoneSwitch", 0);
    }

    public static String getLoverZoneTitle() {
        return getString(MAIN_KEY_USER_HOME, "LoverZoneTitle", "");
    }

    public static String getLoverZoneBackgroundUrl() {
        return getString(MAIN_KEY_USER_HOME, "LoverZoneBackgroundUrl", "");
    }

    public static String getLoverZoneUrl() {
        return getString(MAIN_KEY_H5_URL, "LoverZone", "");
    }

    // ---- pictures

    /** Start of the daily period in which big photos are not preloaded ("HH:mm"). */
    public static String getPhotoRestrictBeginTime() {
        return getString(MAIN_KEY_PHOTO_VIEW, "RestrictBeginTime", "");
    }

    /** End of the daily period in which big photos are not preloaded ("HH:mm"). */
    public static String getPhotoRestrictEndTime() {
        return getString(MAIN_KEY_PHOTO_VIEW, "RestrictEndTime", "");
    }

    public static int getPhotoRestrictFlag() {
        return getInt(MAIN_KEY_PHOTO_VIEW, "RestrictFlag", 0);
    }

    public static int getPhotoLevelFlag() {
        return getInt(MAIN_KEY_PHOTO_VIEW, "PhotoLevelFlag", 0);
    }

    public static String getTravelEndImageUrl() {
        return getString(MAIN_KEY_PHOTO_VIEW, "TravelEndImage", "");
    }

    public static int getPictureDelay() {
        return getInt(MAIN_KEY_PHOTO_VIEW, "PictureDelay", 300);
    }

    public static int getPictureProgressDelay() {
        return getInt(MAIN_KEY_PHOTO_VIEW, "PictureProgressDelay", 500);
    }

    /** Wait before an avatar download is tried again, in milliseconds. */
    public static int getAvatarRetryDelay() {
        return getInt(MAIN_KEY_SETTING, "AvatarRetryDelay", 2000);
    }

    /** Wait before a head download is tried again, in milliseconds. */
    public static int getHeadRetryDelay() {
        return getAvatarRetryDelay();
    }
}
