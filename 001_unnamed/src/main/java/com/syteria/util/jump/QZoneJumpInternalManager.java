package com.syteria.util.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.descriptionsetting.ui.activities.QZoneDescriptionSettingVip;
import com.syteria.homepage.ui.activity.QZoneBlogListActivity;
import com.syteria.homepage.ui.activity.QzoneMoodListActivity;
import com.syteria.personalize.QZonePersonalizeSettingActivity;
import com.syteria.phonetail.QzonePhoneLabelSetting;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

/**
 * Opens pages inside this app; unlike the external manager, none of these methods check the user
 * id.
 */
public class QZoneJumpInternalManager
{
    /**
     * 跳转到发表心情页
     *
     * @param activity               宿主页面对象
     * @param targetFragmentModuleId startActivityForResult的请求码
     */
    /**
     * Opens the photo list of an album of the given owner. The album's kind (albumType) and
     * whether it is a single-person album go along for the list to show it right.
     */
    public static void openAlbum(Activity activity, String albumId, Long ownerUin, String albumName, int albumType,
            boolean individualAlbum) {
        if (activity == null || TextUtils.isEmpty(albumId)) {
            return;
        }
        Intent intent = buildAlbumIntent(activity, albumId, ownerUin, albumName, albumType);
        intent.putExtra("key_individual_album", individualAlbum);
        activity.startActivity(intent);
    }

    /**
     * Opens the photo list of an album at the photos taken between two dates (seconds, both ends
     * included).
     */
    public static void openAlbum(Activity activity, String albumId, Long ownerUin, String albumName, int albumType,
            long minDate, long maxDate) {
        if (activity == null || TextUtils.isEmpty(albumId)) {
            return;
        }
        Intent intent = buildAlbumIntent(activity, albumId, ownerUin, albumName, albumType);
        intent.putExtra("key_album_min_date", minDate);
        intent.putExtra("key_album_max_date", maxDate);
        activity.startActivity(intent);
    }

    private static Intent buildAlbumIntent(Activity activity, String albumId, Long ownerUin, String albumName,
            int albumType) {
        Intent intent = IntentFactory.createPersonalPhotoListIntent(activity, albumId, ownerUin, albumName, null, 0);
        intent.putExtra("key_album_id", albumId);
        intent.putExtra("key_album_name", albumName);
        if (ownerUin != null) {
            intent.putExtra("key_album_owner_uin", ownerUin.longValue());
        }
        intent.putExtra("key_album_type", albumType);
        return intent;
    }

    public static void openPublishMood(Activity activity, int targetFragmentModuleId) {
        Intent intent = new Intent(activity, QZonePublishMoodActivity.class);
        // The module id doubles as the request code, so the result comes back to the caller's
        // onActivityResult.
        activity.startActivityForResult(intent, targetFragmentModuleId);
    }

    /**
     * 跳转到手机标签设置页
     *
     * @param activity               宿主页面对象
     */
    public static void openPhoneLabelSetting(Activity activity) {
        Intent intent = new Intent(activity, QzonePhoneLabelSetting.class);
        // Marks the settings page as opened from a scheme jump.
        intent.putExtra(QzonePhoneLabelSetting.KEY_FROM_SCHEME, true);
        activity.startActivity(intent);
    }

    /**
     * 跳转到签名设置页
     *
     * @param activity               宿主页面对象
     */
    public static void openDescriptionSettingVip(Activity activity) {
        Intent intent = new Intent(activity, QZoneDescriptionSettingVip.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转到空间首页
     *
     * @param context
     * @param feeds_type 首页类型
     * @param refer
     */
    public static void openFeedPage(Context context, String feeds_type, Long tabId, String refer) {
        // Passes an empty string and 0 for the last two factory arguments; use the overload below
        // to target a fragment module.
        Intent intent = IntentFactory.createFeedIntent(context, feeds_type, tabId, refer, "", 0);
        context.startActivity(intent);
    }

    public static void openFeedPage(Context context, String feeds_type, Long tabId, String refer, int targetFragmentModuleId) {
        Intent intent = IntentFactory.createFeedIntentWithModule(context, feeds_type, tabId, refer, "", 0,targetFragmentModuleId);
        // Started with startActivity, so the module id travels in the intent and is not a request
        // code.
        context.startActivity(intent);
    }

    public static void openFeedPageFromActivity(Activity activity, String feeds_type, String refer, String cellId, long tabId) {
        // Needs an Activity because the intent comes from the cell feed factory.
        Intent intent = IntentFactory.createCellFeedIntent(activity, 0, feeds_type, refer, cellId, "", tabId);
        activity.startActivity(intent);
    }

    /**
     * 跳转到心情列表页
     * 
     * @param context
     * @param uin 要查看心情列表页的用户ID
     * @param nickname 为空时不传递
     * @param refer 环境来源
     */
    public static void openMoodList(Context context, long uin, String nickname, String refer) {
        Intent intent = new Intent(context, QzoneMoodListActivity.class);
        intent.putExtra("key_uin", uin);
        // Null or empty nicknames are left out so the target page can tell that none was given.
        if(!TextUtils.isEmpty(nickname)) {
            intent.putExtra("key_nickname", nickname);
        }
        intent.putExtra("refer", refer);
        context.startActivity(intent);
    }

    /**
     * 跳转到用户个人主页
     * 
     * @param context
     * @param uin 要查看用户首页的用户ID
     * @param refer 环境来源
     */
    public static void openUserPage(Context context, long uin, String refer) {
        // The user id is boxed to Long for the factory call.
        Intent intent = IntentFactory.createUserHomeIntent(context, Long.valueOf(uin), 0);
        intent.putExtra("refer", refer);
        context.startActivity(intent);
    }

    /**
     * 跳转到日志列表页
     * 
     * @param context
     * @param uin 要查看日志列表页的用户ID
     * @param nickname 为空时不传递
     * @param refer 环境来源
     */
    public static void openBlogList(Context context, long uin, String nickname, String refer) {
        Intent intent = new Intent(context, QZoneBlogListActivity.class);
        intent.putExtra("key_uin", uin);
        // Same rule as the mood list: the nickname extra is absent when null or empty.
        if(!TextUtils.isEmpty(nickname)) {
            intent.putExtra("key_nickname", nickname);
        }
        intent.putExtra("refer", refer);
        context.startActivity(intent);
    }

    /**
     * 跳转到相册列表页
     *
     * @param uin 要查看相册的用户ID
     * @param refer 环境来源
     */
    public static void openAlbumList(Context context, long uin, String refer) {
        // The album page opens on its first tab.
        Intent intent = IntentFactory.createPersonalAlbumIntent(context, Long.valueOf(uin), 0);
        intent.putExtra("refer", refer);
        context.startActivity(intent);
    }

    public static void openPersonalizeSettings(Context context){
        context.startActivity(new Intent(context, QZonePersonalizeSettingActivity.class));
    }

}
