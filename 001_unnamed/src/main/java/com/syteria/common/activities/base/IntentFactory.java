/*
 * Builds the Intents that open the album, group album, publishing, message board, cover store,
 * feed, home page and VIP screens, each by naming the target Activity class and putting
 * string-keyed extras on it. Most methods only return the Intent; startForResult and
 * startPublishFromToolBar are the ones that start a screen. Short overloads fill defaults (zero
 * state, null ids or refer) and delegate to a fuller form, and wrapper overloads call a base
 * builder and then add extras such as publisher source, refer, theme, cell or module id. No state
 * is kept between calls; the public constants are extra keys.
 */
package com.syteria.common.activities.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.album.ui.activity.QzoneHistoryPhotoGroupActivity;
import com.syteria.album.ui.activity.QZonePersonalAlbumActivity;
import com.syteria.album.ui.activity.QZonePersonalAlbumAnswerActivity;
import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.cover.ui.activity.QZoneCoverStoreActivity;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.activity.QZonePublishMsgActivity;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.qun.ui.QunDetailReshipPhotoToQzoneState;
import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;
import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.syteria.qun.ui.activity.QzoneQunMsgbListActivity;
import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.syteria.util.QZLog;

import cooperation.qzone.model.CoverCacheData;
import cooperation.qzone.model.MapParcelable;

import java.util.ArrayList;
import java.util.Map;

public class IntentFactory {
    /**
     * Opens one group album's photos: fromState goes under the view-photo state key, groupId under
     * key_qun_id (the key every group builder here writes), and uin as a primitive long. The cover
     * shares the upload-photo cover key with the upload and personal photo list builders.
     */
    public static Intent createTroopAlbumViewPhotoIntent(Activity context, int fromState, String groupId, String albumId, String albumName, String cover, long uin) {
        Intent intent = new Intent(context, QzoneTroopAlbumViewPhotoActivity.class);
        intent.putExtra("QzoneTroopAblumViewPhotoActivity.KEY_STATE_TYPE_SRC", fromState);
        intent.putExtra("key_qun_id", groupId);
        intent.putExtra("key_album_id", albumId);
        intent.putExtra("key_album_name", albumName);
        intent.putExtra("QZoneTroopAlbumListActivity.key_album_uin", uin);
        intent.putExtra("UploadPhoto.key_album_cover", cover);
        return intent;
    }

    /**
     * The group name goes under "ken_qun_name", the same key the full upload builder writes, so
     * the two must stay in step with whatever reads them.
     */
    public static Intent createTroopAlbumListIntent(Activity context, int fromState, String groupId, String groupName) {
        Intent intent = new Intent(context, QZoneTroopAlbumListActivity.class);
        intent.putExtra("QZoneTroopAlbumListActivity.key_state_type_src", fromState);
        intent.putExtra("key_qun_id", groupId);
        intent.putExtra("ken_qun_name", groupName);
        return intent;
    }

    /**
     * Source type 0 here against 1 in createQunAlbumModifyIntent is what separates creating a
     * group album from editing one in the same editor; fromPhotoList is stored under the
     * need-to-photolist key.
     */
    public static Intent createQunAlbumEditIntent(Activity context, String groupId, String refer, boolean fromPhotoList) {
        Intent intent = new Intent(context, QZoneQunEditAlbumActivity.class);
        intent.putExtra("key_qun_id", groupId);
        intent.putExtra("QZoneTroopAlbumNewAlbumActivity.key_type_src", 0);
        intent.putExtra("refer", refer);
        intent.putExtra("QZoneTroopAlbumNewAlbumActivity.key_need_to_photolist", fromPhotoList);

        return intent;
    }

    /**
     * No refer is put here, unlike the create form, and albumId, name and description are stored
     * unchanged, nulls included.
     */
    public static Intent createQunAlbumModifyIntent(Activity context, String groupId, String albumId, String albumName, String albumDesc) {
        Intent intent = new Intent(context, QZoneQunEditAlbumActivity.class);
        intent.putExtra("key_qun_id", groupId);
        intent.putExtra("QZoneTroopAlbumNewAlbumActivity.key_type_src", 1);
        intent.putExtra("QZoneTroopAlbumNewAlbumActivity.key_album_id", albumId);
        intent.putExtra("QZoneTroopAlbumNewAlbumActivity.key_album_name", albumName);
        intent.putExtra("QZoneTroopAlbumNewAlbumActivity.key_album_desc", albumDesc);
        return intent;
    }

    public static Intent createUploadPhotoIntent(Activity context, int fromState, String groupId, String groupName, String refer) {
        // Delegates with null album id, name and cover, keeping only refer.
        return createUploadPhotoIntent(context, fromState, groupId, groupName, null, null, null, refer);
    }

    public static Intent createUploadPhotoIntent(Context context, int fromState, String groupId, String groupName) {
        // Same, but refer is null too, so the "refer" extra is still present, holding null.
        return createUploadPhotoIntent(context, fromState, groupId, groupName, null, null, null, null);
    }

    /** Extra naming the entry a publisher was opened from (for the publish reports). */
    public static final String KEY_PUBLISHER_SOURCE = "publisher_source";

    /** The photo uploader, opened from the given publisher entry. */
    public static Intent createUploadPhotoIntent(Context context, int fromState, String groupId, String groupName, int publisherSource) {
        // Built through the four-argument Context form, so refer is null and only the source is
        // added.
        Intent intent = createUploadPhotoIntent(context, fromState, groupId, groupName);
        intent.putExtra(KEY_PUBLISHER_SOURCE, publisherSource);
        return intent;
    }

    /** The photo uploader opened from a page (refer) and a publisher entry. */
    public static Intent createUploadPhotoIntent(Activity context, int fromState, String groupId, String groupName, String refer, int publisherSource) {
        // Built through the Activity form, so refer is kept and the source is added after it.
        Intent intent = createUploadPhotoIntent(context, fromState, groupId, groupName, refer);
        intent.putExtra(KEY_PUBLISHER_SOURCE, publisherSource);
        return intent;
    }

    /**
     * A publisher of the given type (1 the photo uploader, any other the mood publisher), told
     * whether to go back where it came from when done, the page it is opened from (refer) and the
     * entry it was opened from.
     */
    public static Intent createPublishIntent(Activity activity, int type, boolean isBack, String refer, int publisherSource) {
        Intent intent;
        // Type 1 reuses the uploader with state 0 and no group, which already carries the
        // publisher source; every other type gets a bare mood publisher, so the source is put by
        // hand there.
        if (type == 1) {
            intent = createUploadPhotoIntent(activity, 0, null, null, publisherSource);
        } else {
            intent = new Intent(activity, QZonePublishMoodActivity.class);
            intent.putExtra(KEY_PUBLISHER_SOURCE, publisherSource);
        }
        // Type and IsBack are put on both branches; refer only when non-empty. Example: type 2
        // with refer "" gives a mood publisher with type 2, IsBack and source but no refer extra,
        // while type 1 with "" keeps the null refer from the uploader builder.
        intent.putExtra("photoactivity_key_type", type);
        intent.putExtra("IsBack", isBack);
        if (!TextUtils.isEmpty(refer)) {
            intent.putExtra("refer", refer);
        }
        return intent;
    }

    /**
     * The full uploader builder every other uploader overload here ends in; the photo-load flag is
     * always false, and null group or album arguments are stored as null extras.
     */
    public static Intent createUploadPhotoIntent(Context context, int fromState, String groupId, String groupName, String albumId, String albumName,
            String cover, String refer) {
        Intent intent;
        intent = new Intent(context, QZoneUploadPhotoActivity.class);
        intent.putExtra("QZoneUploadPhotoActivity.key_state_type_src", fromState);
        intent.putExtra("key_qun_id", groupId);
        intent.putExtra("ken_qun_name", groupName);
        intent.putExtra("UploadPhoto.key_album_id", albumId);
        intent.putExtra("UploadPhoto.key_album_name", albumName);
        intent.putExtra("UploadPhoto.key_album_cover", cover);
        intent.putExtra("key_need_load_photo_from_intent", false);
        intent.putExtra("refer", refer);
        return intent;
    }

    /**
     * A Long uin resolves to putExtra(String, Serializable) rather than the long form, so the
     * reader must fetch it as a Serializable; a null uin is stored as null.
     */
    public static Intent createPersonalPhotoListIntent(Context context, String albumId, Long uin, String albumName, String cover, int enterModel) {
        Intent intent = new Intent(context, QZonePersonalPhotoListActivity.class);
        intent.putExtra("key_alubm_id", albumId);
        intent.putExtra("key_album_owner_uin", uin);
        intent.putExtra("key_alubm_name", albumName);
        intent.putExtra("UploadPhoto.key_album_cover", cover);
        intent.putExtra("key_personal_album_enter_model", enterModel);
        // The photo list reads the album id and name under these spellings.
        intent.putExtra("key_album_id", albumId);
        intent.putExtra("key_album_name", albumName);
        return intent;
    }

    /** The photo list of a personal album, from the album's own record. */
    public static Intent createPersonalPhotoListIntent(Context context, BusinessAlbumInfo albumInfo, int enterModel) {
        // albumInfo must not be null; its owner uin goes through Long.valueOf so the first
        // overload gets a Long.
        return createPersonalPhotoListIntent(context, albumInfo.albumId, Long.valueOf(albumInfo.ownerUin), albumInfo.albumName, albumInfo.coverUrl, enterModel);
    }

    /**
     * The business map is wrapped in MapParcelable so it can travel as a Parcelable extra; uin is
     * again a Serializable Long.
     */
    public static Intent createPersonalAlbumAnswerIntent(Context activity, String albumId, String albumName, Long uin, String question, Map buisParam, int pageContentFlag, String pageErrorMsg) {
        Intent intent = new Intent(activity, QZonePersonalAlbumAnswerActivity.class);
        intent.putExtra("key_alubm_id", albumId);
        intent.putExtra("key_alubm_name", albumName);
        intent.putExtra("key_album_owner_uin", uin);
        intent.putExtra("key_album_qustion", question);
        intent.putExtra("key_album_buis_param", new MapParcelable(buisParam));
        intent.putExtra("key_answer_page_content_flag", pageContentFlag);
        intent.putExtra("key_answer_page_error_msg", pageErrorMsg);
        // The answer screen reads the album id and name under these spellings.
        intent.putExtra("key_album_id", albumId);
        intent.putExtra("key_album_name", albumName);
        return intent;
    }

    /** The answer screen of a question-protected album opened from a page (refer), for an album of the given theme. */
    public static Intent createPersonalAlbumAnswerIntent(Context activity, String albumId, String albumName, Long uin, String question, Map buisParam, int pageContentFlag, String refer, int theme) {
        // Builds the base answer Intent with a null error message, then adds refer and the album
        // theme on top.
        Intent intent = createPersonalAlbumAnswerIntent(activity, albumId, albumName, uin, question, buisParam, pageContentFlag, (String) null);
        intent.putExtra("refer", refer);
        intent.putExtra("QZ_ALBUM_THEME", theme);
        return intent;
    }
    
    /**
     * Same extras as the first photo list overload plus the theme; from goes under the enter-model
     * key that createPersonalAlbumSelectIntent also writes.
     */
    public static Intent createPersonalPhotoListIntent(Context context, String albumId, Long uin, String albumName, String cover, int from, int theme) {
        Intent intent = new Intent(context, QZonePersonalPhotoListActivity.class);
        intent.putExtra("key_alubm_id", albumId);
        intent.putExtra("key_alubm_name", albumName);
        intent.putExtra("key_album_owner_uin", uin);
        intent.putExtra("UploadPhoto.key_album_cover", cover);
        intent.putExtra("QZ_ALBUM_THEME", theme);
        intent.putExtra("key_personal_album_enter_model", from);
        intent.putExtra("key_album_id", albumId);
        intent.putExtra("key_album_name", albumName);
        return intent;
    }

    /**
     * uin again travels as a Serializable Long; lastSelectedId is stored under key_selected_tab as
     * given, with no range check here.
     */
    public static Intent createPersonalAlbumIntent(Context context, Long uin, int lastSelectedId) {
        Intent intent = new Intent(context, QZonePersonalAlbumActivity.class);
        // string resources for the left and right tab titles
        intent.putExtra("key_left_tab_title", context.getString(2131561269));
        intent.putExtra("key_rihgt_tab_title", context.getString(2131561270));
        intent.putExtra("key_album_owner_uin", uin);
        intent.putExtra("key_selected_tab", lastSelectedId);
        return intent;
    }

    /**
     * The description goes under key_title; from shares the enter-model key with the photo list
     * builders.
     */
    public static Intent createPersonalAlbumSelectIntent(Context context, String selelctDes, int from) {
        Intent intent = new Intent(context, QZonePersonalAlbumSelectActivity.class);
        intent.putExtra("key_title", selelctDes);
        intent.putExtra("key_personal_album_enter_model", from);
        return intent;
    }

    /**
     * Carries only the group id; nothing else is set.
     */
    public static Intent createQunMsgListIntent(Context context, String groupId) {
        Intent intent;
        intent = new Intent(context, QzoneQunMsgbListActivity.class);
        intent.putExtra("key_qun_id", groupId);
        return intent;
    }

    /**
     * 转载qun_feed的图片到空间相册时  打开圈子图片选择界面 
     */
    public static Intent createReshipPhotoUploadIntent(Activity context, int fromState, String groupId, ArrayList photoList, boolean needFromRefer, String refer) {
        // Unlike the full uploader builder, no group name, album or cover extras are put, only
        // state, group, the photo-load flag and the photo list.
        Intent intent;
        intent = new Intent(context, QZoneUploadPhotoActivity.class);
        intent.putExtra("QZoneUploadPhotoActivity.key_state_type_src", fromState);
        intent.putExtra("key_qun_id", groupId);
        intent.putExtra("key_need_load_photo_from_intent", false);
        // photoList is a raw ArrayList, so its elements must be Parcelable for the Intent to be
        // written out.
        intent.putParcelableArrayListExtra(QZoneUploadPhotoActivity.KEY_QUN_PHOTO_INFO, photoList);

        // The need-refer flag is always put, but the refer itself only when that flag is true; a
        // false flag drops refer even if one was passed.
        intent.putExtra(QunDetailReshipPhotoToQzoneState.KEY_NEED_REFER, needFromRefer);
        if (needFromRefer) {
            intent.putExtra(QunDetailReshipPhotoToQzoneState.KEY_REFER, refer);
        }
        return intent;
    }

    /** The album editor on one of the user's albums (source type 1 is edit, 0 a new album). */
    public static Intent createEditAlbumIntent(Context context, String albumId, String refer) {
        // The album id is put only in this edit form; createNewAlbumIntent puts none.
        Intent intent = new Intent(context, QZoneNewAlbumActivity.class);
        intent.putExtra("QZoneNewAlbumActivity.key_type_src", 1);
        intent.putExtra("QZoneNewAlbumActivity.key_album_id", albumId);
        intent.putExtra("refer", refer);
        return intent;
    }

    /** The album editor making a new album (source type 0), opened from a page (refer). */
    public static Intent createNewAlbumIntent(Context context, String refer) {
        Intent intent = new Intent(context, QZoneNewAlbumActivity.class);
        intent.putExtra("QZoneNewAlbumActivity.key_type_src", 0);
        intent.putExtra("refer", refer);
        return intent;
    }

    /** The photo groups of earlier years. */
    public static Intent createHistoryPhotoGroupIntent(Activity activity) {
        // Carries no extras.
        return new Intent(activity, QzoneHistoryPhotoGroupActivity.class);
    }

    /** Starts a screen built here and waits for its result under requestCode. */
    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        // A null activity or intent makes this do nothing, without any error or log.
        if (activity != null && intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Carries no extras.
     */
    public static Intent createLocalRecentPhotoIntent(Activity activity) {
        return new Intent(activity, QzoneLocalRecentPhotoActivity.class);
    }

    public static void startPublishFromToolBar(Activity context, int type, String zebraSid, boolean isZebraGo2Lib) {
        Intent intent = null;
        // Nothing is started while the camera cache is not ready; the caller gets no signal.
        if (!QZoneCameraService.isCacheReady(context)) {
            return;
        }

        // Types 2 and 3 both open the mood publisher; type 3 also asks for a zebra topic.
        if (type == 2 || type == 3) {
            {
                intent = new Intent(context, QZonePublishMoodActivity.class);
                if (type == 3) {
                    intent.putExtra("NeedZebraTopic", true);
                    // PushSid and goLibrary are put together and only with a non-empty sid.
                    // Example: type 3 with sid "" sets NeedZebraTopic true but neither of the
                    // other two.
                    if (!TextUtils.isEmpty(zebraSid)) {
                        intent.putExtra("PushSid", zebraSid);
                        intent.putExtra("goLibrary", isZebraGo2Lib);
                    }
                }
            }
        } else if (type == 1) {
            // Type 1 opens the uploader with state 0 and no group; the null refer it gets is
            // replaced by "toolBar" below.
            intent = createUploadPhotoIntent(context, 0, null, null);
            intent.putExtra("IsBack", true);
        }

        // Any type other than 1, 2 or 3 leaves intent null, so nothing is started.
        if (intent != null) {
            intent.putExtra("photoactivity_key_type", type);
            intent.putExtra("refer", "toolBar");
            context.startActivity(intent);

            // overridePendingTransition is called right after startActivity so it applies to that
            // transition; type 1 uses a custom pair, type 3 none, type 2 the default.
            if (type == 1) {
                context.overridePendingTransition(2130968591, 2130968589);
            } else if (type == 3) {
                context.overridePendingTransition(0, 0);
            }
        }
    }
    
    


	public static Intent createPublishMsgIntent(Activity context, long hostUin) {
		Intent intent = new Intent(context, QZonePublishMsgActivity.class);
		// The owner uin is a primitive long, so the reader fetches it with getLongExtra.
		intent.putExtra("QZonePublishMsgActivity.key_msgboard_owner_uin", hostUin);
    	intent.putExtra("key_need_load_photo_from_intent", false);
    	return intent;
    }
    
    public static Intent createCoverStoreIntent(Context context, CoverCacheData data, int from) {
        // The caller's runtime class name is compared exactly, so a subclass of the friend feed
        // activity does not match and bShow stays false.
        String activityName = context.getClass().getName();
        QZLog.log("getCoverStoreIntent", "source activity is:" + activityName);
        boolean bShow = false;
        if (activityName.equals("com.syteria.feed.ui.activity.QZoneFriendFeedActivity")) {
            bShow = true;
            QZLog.log("getCoverStoreIntent", "bShow:" + bShow);
        }
        return createCoverStoreIntent(context, data, from, bShow);
    }
    
    /**
     * bShow is stored under showWidgetSet; the other overload derives it from the calling screen.
     */
    public static Intent createCoverStoreIntent(Context context, CoverCacheData data, int from, boolean bShow) {
        Intent intent = new Intent(context, QZoneCoverStoreActivity.class);
        intent.putExtra("key_from", from);
        intent.putExtra("current_cover", data);
        intent.putExtra("showWidgetSet", bShow);
        return intent;
    }

    /** Extras of the friend feed screen opened on a given feed list. */
    public static final String KEY_FEEDS_TYPE = "feeds_type";
    public static final String KEY_TAB_ID = "tab_id";
    public static final String KEY_CELL_ID = "cellid";
    public static final String KEY_SUB_ID = "subid";
    public static final String KEY_FROM = "from";
    public static final String KEY_TARGET_MODULE = "target_fragment_module_id";

    /** The friend feed screen showing the given kind of feeds (and tab), with where it came from. */
    public static Intent createFeedIntent(Context context, String feedsType, Long tabId, String refer, String subId, int from) {
        Intent intent = new Intent(context, com.syteria.feed.ui.activity.QZoneFriendFeedActivity.class);
        intent.putExtra(KEY_FEEDS_TYPE, feedsType);
        // A null tabId puts no tab extra, so the reader sees its own default.
        if (tabId != null) {
            intent.putExtra(KEY_TAB_ID, tabId.longValue());
        }
        // refer and from are always put; subId only when non-empty.
        intent.putExtra("refer", refer);
        if (!TextUtils.isEmpty(subId)) {
            intent.putExtra(KEY_SUB_ID, subId);
        }
        intent.putExtra(KEY_FROM, from);
        return intent;
    }

    /** The same, opened on one module of the screen. */
    public static Intent createFeedIntentWithModule(Context context, String feedsType, Long tabId, String refer, String subId, int from, int targetModuleId) {
        Intent intent = createFeedIntent(context, feedsType, tabId, refer, subId, from);
        // Adds the module id on top of the plain feed Intent.
        intent.putExtra(KEY_TARGET_MODULE, targetModuleId);
        return intent;
    }

    /** The friend feed screen opened on one feed (cell) of the given kind of feeds. */
    public static Intent createCellFeedIntent(Activity activity, int from, String feedsType, String refer, String cellId, String subId, long tabId) {
        // tabId is boxed from a primitive, so this form always puts the tab extra.
        Intent intent = createFeedIntent(activity, feedsType, Long.valueOf(tabId), refer, subId, from);
        intent.putExtra(KEY_CELL_ID, cellId);
        return intent;
    }

    /** The home page of the given user. */
    public static Intent createUserHomeIntent(Context context, Long uin, int from) {
        Intent intent = new Intent(context, com.syteria.homepage.ui.activity.QZoneUserHomeActivity.class);
        // A null uin is stored as 0L; click_time records the wall-clock time the Intent was built.
        intent.putExtra("qqid", uin != null ? uin.longValue() : 0L);
        intent.putExtra("click_time", System.currentTimeMillis());
        intent.putExtra(KEY_FROM, from);
        return intent;
    }

    /**
     * The screen that opens (or renews) the VIP service, for the given source (aid) and with the
     * given dialog title; the screen asks the pay service and reports what it answered.
     */
    public static Intent getOpenVipIntent(Context context, String aid, String dialogTitle) {
        Intent intent = new Intent(context, com.syteria.vip.QZoneOpenVIPActivity.class);
        // aid is always put, the dialog title only when non-empty, and the from-qzone flag always
        // true.
        intent.putExtra(com.syteria.vip.QZoneOpenVIPActivity.KEY_AID, aid);
        if (!TextUtils.isEmpty(dialogTitle)) {
            intent.putExtra(com.syteria.vip.QZoneOpenVIPActivity.KEY_DIALOG_TITLE, dialogTitle);
        }
        intent.putExtra(com.syteria.vip.QZoneOpenVIPActivity.KEY_IS_FROM_QZONE, true);
        return intent;
    }

    /** The same, for the given account and its current VIP state, with or without the dialog. */
    public static Intent getOpenVipIntent(Context context, String aid, String dialogTitle, boolean showDialog, long uin, boolean isVip) {
        Intent intent = getOpenVipIntent(context, aid, dialogTitle);
        // The dialog flag, uin and VIP state are added after the base Intent, so they are always
        // present in this form.
        intent.putExtra(com.syteria.vip.QZoneOpenVIPActivity.KEY_NEED_SHOW_DIALOG, showDialog);
        intent.putExtra(com.syteria.vip.QZoneOpenVIPActivity.KEY_UIN, uin);
        intent.putExtra(com.syteria.vip.QZoneOpenVIPActivity.KEY_IS_QZONE_VIP, isVip);
        return intent;
    }
}
