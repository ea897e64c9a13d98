/*
 * Collects intent extra keys, request codes, mode numbers, service command names, handler numbers
 * and click report codes for the album screens, as static fields on PhotoConst and its nested
 * holder classes. Nothing here computes a value: callers read the fields by name. Each final int
 * or String field set from a literal is a compile-time constant that the Java compiler copies into
 * every class that reads it, so changing one takes effect only after those classes are recompiled.
 * MAX_TIME is the one field read at run time, since it is not final. Four holders are inner
 * (non-static) classes, so creating an instance of one needs an enclosing PhotoConst object, while
 * their constants can still be read through the class name alone.
 */
package com.syteria.proxy.albumcomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.app.AppConstants;

import mqq.app.MobileQQ;

/**
 * The numeric fields share no value space, so the same number appears under unrelated names
 * (NONE_MODE and PRIVATE_COMMENT_REQUEST_CODE are both 0, and EMPTY_REQUEST_CODE and
 * ALBUM_FLAG_ONE are both 1). A number alone does not tell which constant a caller meant.
 */
public class PhotoConst {
    public static final int NONE_MODE = 0;
    public static final int PIC_TYPE_MODE = 4;
    public static final String QZONE_PIC_TAG = "QzonePic";
    /**
     * Declared final, but its initializer is another class's field rather than a literal. It is
     * inlined like a literal only if AppConstants.SDCARD_PATH is itself a compile-time constant;
     * otherwise it is copied once, when PhotoConst is initialized.
     */
    public static final String SDCARD_PATH = AppConstants.SDCARD_PATH;
    /**
     * Holds 4, the same value as PIC_TYPE_MODE, so a check for one of them also matches the other,
     * and the two can only be told apart by where they are used.
     */
    public static final int BATCH_MOVE_MODE = 4;
    /**
     * Being private, it can be referenced only from code inside PhotoConst and its nested classes,
     * not by any other class that reads these keys.
     */
    private static final String BATCH_MOVE_DEST_ALBUM_KEY = "BATCH_MOVE_DEST_ALBUM";
    public static final int BATCH_SELECT_MODE = 5;
    /**
     * Each REQUEST_CODE field is paired with the KEY string declared after it, but the ints repeat
     * across pairs (5 here matches BATCH_SELECT_MODE), so a code does not identify its key.
     */
    public static final int INPUT_SELECT_MODE_REQUEST_CODE = 5;
    public static final String INPUT_SELECT_MODE_KEY = "QZonePhotoListActivity_input_select_mode";
    public static final int SHOW_QZONE_ALBUM_REQUEST_CODE = 87;
    public static final String IS_SHOW_QZONE_ALBUM_KEY = "PhotoConst.IS_SHOW_QZONE_ALBUM";

    /**
     * The only field that is not final. Any class can reassign it, and every reader sees the
     * current value at the moment it reads, because nothing is copied in at compile time.
     */
    public static long MAX_TIME = 4294938100000L;

    /**
     * 8 is also NEW_ALBUM_ENABLED_REQUEST_CODE. The paired string "contentIntentKey" is repeated
     * twice more in IntentKey, so all three names address the same extra.
     */
    public static final int CONTENT_INTENT_REQUEST_CODE = 8;
    public static final String CONTENT_INTENT_KEY = "contentIntentKey";

    // --------activity参数-----------
    public static class ActivityParams {
        /**
         * Plain 1 and 2. Unlike the other holders, the class pairs them with no key strings.
         */
        public static final int ACTIVITY_PARAM_ONE = 1;
        public static final int ACTIVITY_PARAM_TWO = 2;

        /**
         * The guarded body only names the MobileQQ class and throws the string away. It runs only
         * while NotDoVerifyClasses.sForceLoadMobileQQ is true and has no other effect. Every
         * constructor in this file follows the same pattern.
         */
        public ActivityParams() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    // ----相册通用-----
    public static final int ALBUM_FLAG_ONE = 1;
    /**
     * Holds 1, equal to ALBUM_FLAG_ONE, so comparing a flag against either constant gives the same
     * result.
     */
    public static final int ALBUM_FLAG_TWO = 1;
    /**
     * UIN_KEY and NICKNAME_KEY are extra names shared by album screens. FACE_UIN_KEY and the other
     * uin keys further down use different strings, so each resolves to a separate entry.
     */
    public static final String UIN_KEY = "KEY_UIN";

    public static final String NICKNAME_KEY = "KEY_NICKNAME";

    public static final String EMPTY_STRING_VALUE = "";

    // QzoneNetworkAlbumActivity相关参数
    public static final int TITLE_ID_REQUEST_CODE = 9;
    /**
     * From here to ALBUM_DYNAMIC_FLAG_KEY, every key string starts with
     * "QZoneNetworkAlbumActivity_", which keeps these entries apart from the photo-list keys that
     * follow.
     */
    public static final String INPUT_TITLE_ID_KEY = "QZoneNetworkAlbumActivity_input_title_id";

    /**
     * 8 is shared with CONTENT_INTENT_REQUEST_CODE.
     */
    public static final int NEW_ALBUM_ENABLED_REQUEST_CODE = 8;
    public static final String INPUT_NEW_ALBUM_ENABLED_KEY = "QZoneNetworkAlbumActivity_input_new_album_enabled";

    public static final int OUTPUT_ALBUM_REQUEST_CODE = 7;
    public static final String OUTPUT_ALBUM_KEY = "QZoneNetworkAlbumActivity_output_album";

    /**
     * 10 is shared with INPUT_JUST_URL_REQUEST_CODE, so the two cannot both be used as request
     * codes in one screen's result handling without clashing.
     */
    public static final int NEED_REFRESH_REQUEST_CODE = 10;
    public static final String NEED_REFRESH_KEY = "QZoneNetworkAlbumActivity_need_refresh";

    public static final int HIDE_VIDEO_ALBUM_REQUEST_CODE = 1;
    public static final String HIDE_VIDEO_ALBUM_KEY = "QZoneNetworkAlbumActivity_hide_video_album";

    public static final int HAS_MORE_REQUEST_CODE = 2;
    /**
     * Private like BATCH_MOVE_DEST_ALBUM_KEY, so other classes can use only the paired public
     * request code.
     */
    private static final String HAS_MORE_KEY = "QZoneNetworkAlbumActivity_has_more";

    public static final int ALBUM_DYNAMIC_FLAG_REQUEST_CODE = 6;
    public static final String ALBUM_DYNAMIC_FLAG_KEY = "QZoneNetworkAlbumActivity_album_dynamic_flag";

    // QZonePhotoListActivity相关参数
    public static final int INPUT_JUST_URL_REQUEST_CODE = 10;
    /**
     * The keys in this group start with "QZonePhotoListActivity_", the prefix also used by
     * INPUT_SELECT_MODE_KEY near the top.
     */
    public static final String INPUT_JUST_URL_KEY = "QZonePhotoListActivity_input_just_url";

    /**
     * 101 is the only three-digit request code at this level. Every other one here lies between -1
     * and 10, apart from 87.
     */
    public static final int OUTPUT_URL_REQUEST_CODE = 101;
    public static final String OUTPUT_URL_KEY = "QZonePhotoListActivity_output_url";

    /**
     * -1 is the one negative code in this group. The rest of the group runs from 0 to 10, apart
     * from 101.
     */
    public static final int OUTPUT_DATA_REQUEST_CODE = -1;
    public static final String OUTPUT_DATA_KEY = "QZonePhotoListActivity_output_data";

    /**
     * OUTPUT_DATA_URL and OUTPUT_DATA_CACHE use 1 and 2, the same pair as HIDE_VIDEO_ALBUM and
     * HAS_MORE above.
     */
    public static final int OUTPUT_DATA_URL_REQUEST_CODE = 1;
    public static final String OUTPUT_DATA_URL_KEY = "QZonePhotoListActivity_output_data_url";

    public static final int OUTPUT_DATA_CACHE_REQUEST_CODE = 2;
    public static final String OUTPUT_DATA_CACHE_KEY = "QZonePhotoListActivity_output_data_cache";

    public static final int SHORT_CUT_REQUEST_CODE = 4;
    public static final String SHORT_CUT_KEY = "QZonePhotoListActivity_short_cut";

    public static final int PRIVATE_COMMENT_REQUEST_CODE = 0;
    /**
     * Unlike its neighbours, the key has no activity-name prefix, so it stands as a bare extra
     * name.
     */
    public static final String PRIVATE_COMMENT_KEY = "extraPrivateComment";

    /**
     * A request code with no key string beside it.
     */
    public static final int EMPTY_REQUEST_CODE = 1;

    public static final int FADE_VIDEO_REQUEST_CODE = 2;
    /**
     * FADE_VIDEO_KEY and COVER_MALL_VIDEO_KEY are bare strings without a prefix, paired with codes
     * 2 and 1.
     */
    public static final String FADE_VIDEO_KEY = "fadevideo";

    public static final int COVER_MALL_VIDEO_REQUEST_CODE = 1;
    public static final String COVER_MALL_VIDEO_KEY = "cover_mall_record_video";

    // 主题
    public static final int THEME_REQUEST_CODE = 2;
    /**
     * THEME_REQUEST_CODE, with its key and code, follows the same code-then-key layout as the
     * groups above.
     */
    public static final String THEME_KEY = "QZ_ALBUM_THEME";

    public static final int ALBUM_COMMENT_LIST_COUNT_REQUEST_CODE = 1;
    public static final String ALBUM_COMMENT_LIST_COUNT_KEY = "key_album_comment_list_count";

    /**
     * Being public, it lets other code create the PhotoConst object that the inner classes
     * AlbumJsConstants, SpecialThingSender, SpecialThingReceiver and SpecialThingParameters need
     * as their enclosing instance.
     */
    public PhotoConst() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * A holder for three groups, each made of a tag string and the int codes that go with it. The
     * groups share numbers (2 is in both QzoneAlbum and QzoneVideo), so a code means something
     * only together with its tag.
     */
    public static class Observer {
        public Observer() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        public static class QzoneAlbum {
            // 相册 消息key
            public static final String QZONE_ALBUM_TAG = "QzoneAlbum";
            /**
             * Each value equals the number spelled in its name, 2 through 7. There is no ONE
             * field, so 1 is not a code in this group.
             */
            public static final int QZONE_ALBUM_OBSERVER_TWO = 2;
            public static final int QZONE_ALBUM_OBSERVER_THREE = 3;
            public static final int QZONE_ALBUM_OBSERVER_FOUR = 4;
            public static final int QZONE_ALBUM_OBSERVER_FIVE = 5;
            public static final int QZONE_ALBUM_OBSERVER_SIX = 6;
            public static final int QZONE_ALBUM_OBSERVER_SEVEN = 7;

            public QzoneAlbum() {
                if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                    MobileQQ.class.getName();
                }
            }
        }

        public static class WriteOperation {
            public static final String WRITE_OPERATION_TAG = "WriteOperation";
            /**
             * The values are 8, 11, 45 and 47, matching the number words in the names.
             */
            public static final int WRITE_OPERATION_EIGHT = 8;
            public static final int WRITE_OPERATION_ELEVEN = 11;
            public static final int WRITE_OPERATION_FORTY_FIVE = 45;
            public static final int WRITE_OPERATION_FORTY_SEVEN = 47;

            public WriteOperation() {
                if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                    MobileQQ.class.getName();
                }
            }
        }

        public static class QzoneVideo {
            // 视频 消息key
            public static final String QZONE_VIDEO_TAG = "QzoneVideo";
            /**
             * Codes 1 and 2 under the "QzoneVideo" tag. They overlap with QzoneAlbum's 2, so they
             * are told apart only by tag.
             */
            public static final int QZONE_VIDEO_OBSERVER_ONE = 1;
            public static final int QZONE_VIDEO_OBSERVER_TWO = 2;

            public QzoneVideo() {
                if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                    MobileQQ.class.getName();
                }
            }
        }
    }

    /**
     * Each field's value is the number in its name, so a renamed or renumbered field must keep
     * name and value in step. The values are not in numeric order.
     */
    public static class ServiceHandlerConstant {

        public static final int HANDLER_999960 = 999960;

        public static final int HANDLER_999961 = 999961;

        public static final int HANDLER_999914 = 999914;

        public static final int HANDLER_1000117 = 1000117;

        public static final int HANDLER_1000118 = 1000118;

        public static final int HANDLER_1000056 = 1000056;

        public static final int HANDLER_1000057 = 1000057;

        public static final int HANDLER_999976 = 999976;

        public static final int HANDLER_1000072 = 1000072;

        public static final int HANDLER_1000119 = 1000119;

        public static final int HANDLER_1000081 = 1000081;

        public static final int HANDLER_1000080 = 1000080;

        public static final int HANDLER_1000082 = 1000082;

        public static final int HANDLER_1000083 = 1000083;

        public static final int HANDLER_999979 = 999979;

        public static final int HANDLER_999969 = 999969;

        public static final int HANDLER_1000136 = 1000136;

        public static final int HANDLER_1000137 = 1000137;

        public ServiceHandlerConstant() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * An inner class, not a static nested one. Its static fields are allowed only because they are
     * compile-time String constants, and an instance needs an enclosing PhotoConst, as in
     * outer.new AlbumJsConstants().
     */
    public class AlbumJsConstants {
        // 更新评论列表
        public static final String UPDATE_COMMENT_LIST_BROADCAST = "broadcastActionUpdateAlbumCommentList";

        // jsBridge
        public static final String ALBUM_SKIN_JS_ACTION = "action_album_skin_js_to_qzone";

        public AlbumJsConstants() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * Sender codes are in the 1000s and receiver codes in the 2000s, so no sender code equals a
     * receiver code. Like AlbumJsConstants, this is an inner class.
     */
    public class SpecialThingSender { // 发送
        public static final int SENDER_CODE_ONE = 1001;
        public static final int SENDER_CODE_TWO = 1002;

        public SpecialThingSender() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * Holds 2001 and 2002, the receiver counterparts of SENDER_CODE_ONE and SENDER_CODE_TWO.
     */
    public class SpecialThingReceiver { // 接收
        public static final int RECEIVER_CODE_ONE = 2001;
        public static final int RECEIVER_CODE_TWO = 2002;

        public SpecialThingReceiver() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * Each key starts with "photo_list_", which keeps these names apart from the other extras
     * here. This is also an inner class needing a PhotoConst instance to construct.
     */
    public class SpecialThingParameters {
        public static final String PULL_UP_KEY = "photo_list_on_pull_up";
        public static final String IS_GUEST_KEY = "photo_list_is_guest";// 是否是访客
        public static final String CLOSE_WAITING_DIALOG_KEY = "photo_list_close_waiting_dialog";// 关闭提示等待框
        public static final String SHOW_WAITING_DIALOG_KEY = "photo_list_show_waiting_dialog"; // 显示提示等待框
        public static final String REFRESH_KEY = "photo_list_refresh";// 刷新
        public static final String GET_MORE_KEY = "photo_list_get_more";// 获取更多
        public static final String GET_SHARE_TAG_KEY = "photo_list_get_share_tag";// 获取分享标签
        public static final String SET_SHARE_TAG_KEY = "photo_list_set_share_tag";// 设置分享标签
        public static final String GET_PHOTO_CACHE_BY_INDEX_KEY = "photo_list_get_photo_cache_by_index";// 通过index获取photocache

        /**
         * The only numeric field in SpecialThingParameters.
         */
        public static final int PHOTO_LIST_TYPE_ONE = 1;

        public SpecialThingParameters() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    public static class QZoneContants {
        public static final String QZ_ALBUM_BUSI_PARAM_KEY = "QZ_ALBUM_BUSI_PARAM";
        public static final String QZ_ALBUM_NUM_KEY = "QZ_ALBUM_NUM";

        /**
         * Its text is identical to IntentKey.ALBUM_SHARE_DATA_EXTRA, so a value written under one
         * name is read back under the other.
         */
        public static final String ALBUM_SHARE_DATA_KEY = "key_album_share_data";

        /**
         * Its text is identical to IntentKey.PHOTOLIST_TOTAL_NUM_EXTRA.
         */
        public static final String PHOTOLIST_TOTAL_NUM_KEY = "key_photolist_total_num";

        public QZoneContants() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * The mode ints in this class are all different from each other: 0, 1, 2, 3 and 6 through 9.
     * Neither 4 nor 5 is used, so a mode read from MODE_KEY can be matched against these fields
     * without ambiguity.
     */
    public static class SinglePictureViewer {
        public static final int FEEDPHOTO_MODE = 9;
        public static final String FEEDPHOTO_KEY = "KEY_FEEDPHOTO";
        public static final int MULTIPICTURE_MODE = 8;
        public static final String MULTIPICTURE_KEY = "KEY_MULTIPICTURE";
        public static final int PHOTOWALL_HASMORE_MODE = 7;
        public static final String PHOTOWALL_HASMORE_KEY = "KEY_PHOTOWALL_HASMORE";
        public static final int PHOTOWALL_PHOTO_MODE = 6;
        public static final String PHOTOWALL_PHOTO_KEY = "KEY_PHOTOWALL_PHOTO";

        public static final String PHOTOWALL_CURRENT_KEY = "KEY_PHOTOWALL_CURRENT";
        public static final String PHOTOWALL_COUNT_KEY = "KEY_PHOTOWALL_COUNT";
        /**
         * PHOTOWALL_COUNT_MODE is 0 and PHOTOWALL_CURRENT_MODE is 2. COMMENTPHOTO_MODE takes 1 and
         * VIEW_MODE takes 3.
         */
        public static final int PHOTOWALL_COUNT_MODE = 0;
        public static final int PHOTOWALL_CURRENT_MODE = 2;

        public static final String COMMENTPHOTO_KEY = "KEY_COMMENTPHOTO";
        public static final int COMMENTPHOTO_MODE = 1;
        public static final String VIEW_RECENT_ALBUM_KEY = "KEY_VIEWRECENTALBUM";
        public static final String VIEW_PHOTOLIST_KEY = "KEY_VIEWPHOTOLIST";
        /**
         * "mode" is the extra name under which the mode numbers above are passed.
         */
        public static final String MODE_KEY = "mode";
        public static final int VIEW_MODE = 3;

        public static final String FACE_UIN_KEY = "KEY_FACEUIN";

        public static final String PARCELABLE_PHOTOINFO_KEY = "KEY_PACELABLE_PHOTOINFO";

        public SinglePictureViewer() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * Five commands have a partner formed by adding "_getmore" to the base string (photo list,
     * parent list, travel list, album list and video list). Recent lists instead use two unrelated
     * names, getMoreRecentList and refreshRecentList.
     */
    public static class ServiceCMD {

        public static final String GET_PHOTO_LIST2_CMD = "getPhotoList2";
        public static final String GET_PHOTO_LIST2_MORE_CMD = "getPhotoList2_getmore";
        public static final String GET_PARENT_PHOTO_LIST_CMD = "getParentPhotoList";
        public static final String GET_PARENT_PHOTO_LIST_MORE_CMD = "getParentPhotoList_getmore";
        public static final String GET_TRAVEL_PHOTO_LIST_CMD = "getTravelPhotoList";
        public static final String GET_TRAVEL_PHOTO_LIST_MORE_CMD = "getTravelPhotoList_getmore";
        public static final String QUERY_ALBUM_CMD = "queryAlbum";
        public static final String QUERY_ALBUM2_CMD = "queryAlbum2";
        /**
         * The only command with a dotted form, not a single camelCase or underscore word.
         */
        public static final String GET_MATERIAL_CATE_CMD = "Material.GetCate";
        public static final String GET_MORE_RECENT_LIST_CMD = "getMoreRecentList";
        public static final String REFRESH_RECENT_LIST_CMD = "refreshRecentList";
        public static final String REFRESH_ALBUM_LIST_CMD = "refreshAlbumList";
        public static final String REFRESH_ALBUM_LIST_MORE_CMD = "refreshAlbumList_getmore";
        public static final String UPDATE_PHOTO_TIME_CMD = "updatePhotoTime";
        public static final String EDIT_PHOTO_TIME_CMD = "editPhotoTime";
        public static final String EDIT_PHOTO_CMD = "editPhoto";
        public static final String DEL_BATCH_PHOTOS_CMD = "del_batch_photos";
        public static final String MOVE_BATCH_PHOTOS_CMD = "move_batch_photos";
        public static final String MOD_TRAVEL_SCENE_CMD = "modTravelScence";
        public static final String GET_PHOTO_LIST_BY_TIMELINE_CMD = "getPhotoListByTimeLine";
        public static final String GET_VIDEO_LIST_CMD = "getVideoList";
        public static final String GET_VIDEO_LIST_MORE_CMD = "getVideoList_getmore";
        public static final String BATCH_DEL_VIDEO_CMD = "batchDelVideo";
        public static final String COMMENT_ALBUM_CMD = "commentAlbum";
        public static final String FORWARD_ALBUM_CMD = "forwardAlbum";

        public ServiceCMD() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * Four fixed remote image locations used for the loading, error and empty-list states. They
     * are inlined into callers like the other string constants.
     */
    public static class URL {

        public static final String LOADING_BABY_IMG_URL = "http://static.example/album/album_loading_baby.jpg";
        public static final String ERROR_PIC_URL = "http://static.example/album/photolist_error_pic.png";
        public static final String EMPTY_PHOTOLIST_IMG_URL = "http://static.example/album/photolist_empty_img_bg.png";
        public static final String EMPTY_VIDEO_IMG_URL = "http://static.example/album/video_empty_bg.png";

        public URL() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * REQUEST_CODE_1 through REQUEST_CODE_10 hold their own suffix numbers. The last two also hold
     * the number in their names and lie far above that range.
     */
    public static class RquestCode {

        public static final int REQUEST_CODE_1 = 1;
        public static final int REQUEST_CODE_2 = 2;
        public static final int REQUEST_CODE_3 = 3;
        public static final int REQUEST_CODE_4 = 4;
        public static final int REQUEST_CODE_5 = 5;
        public static final int REQUEST_CODE_6 = 6;
        public static final int REQUEST_CODE_7 = 7;
        public static final int REQUEST_CODE_8 = 8;
        public static final int REQUEST_CODE_9 = 9;
        public static final int REQUEST_CODE_10 = 10;
        public static final int REQUEST_CODE_20121204 = 20121204;
        public static final int REQUEST_CODE_201208 = 201208;

        public RquestCode() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    public static class FooterConst {
        /**
         * The values are 0, 1 and 4 through 7, with no constant for 2 or 3.
         */
        public static final int FOOTER_ZERO = 0;
        public static final int FOOTER_ONE = 1;
        public static final int FOOTER_FOUR = 4;
        public static final int FOOTER_FIVE = 5;
        public static final int FOOTER_SIX = 6;
        public static final int FOOTER_SEVEN = 7;

        public FooterConst() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /** intent中传参的key */
    public static class IntentKey {
        /**
         * -1 is what callers compare an id against to detect that none was set.
         */
        public static final int INVALID_ID = -1;
        /** photolist */
        public static final String PHOTO_LIST_EXTRA = "photolist";
        /** 相册的id */
        public static final String ALBUM_ID_EXTRA = "albumId";
        /** 相册的名字 */
        public static final String ALBUM_NAME_EXTRA = "albumName";
        /** 相册封面的key */
        public static final String ALBUM_COVER_KEY = "UploadPhoto.key_album_cover";
        /** 相册的查询类型 */
        public static final String ALBUM_QUERY_TYPE_EXTRA = "albumQueryType";
        public static final String FACE_UIN_EXTRA = "face_uin";
        /** 允许选择最多图片的数量的key */
        public static final String INPUT_MAX_EXTRA = "_input_max";
        /** 已选图片数量 */
        public static final String QQ_SELECT_COUNT_EXTRA = "_qq_select_count";
        public static final String INPUT_IMAGES_EXTRA = "_input_images";
        /** 选择后的结果的参数 */
        public static final String OUTPUT_IMAGES_EXTRA = "_output_images";
        /** 相册的分享数据tag */
        public static final String ALBUM_SHARE_DATA_EXTRA = "key_album_share_data";
        /**
         * 相片列表的总数
         */
        public static final String PHOTOLIST_TOTAL_NUM_EXTRA = "key_photolist_total_num";
        /** 相册地址选择 */
        public static final String SELECT_POI_EXTRA = "key_select_poi";
        /** 是否有拍摄信息 */
        public static final String HAS_SHOOT_INFO_EXTRA = "key_has_shoot_info";
        /** 相片地址选择 */
        public static final String SELECT_PHOTO_LIST_POI_EXTRA = "key_select_photo_list_poi";

        /**
         * CONTENT_INTENT_KEY here, CONTENT_INTENT_KEY_ALT below and PhotoConst.CONTENT_INTENT_KEY
         * all hold "contentIntentKey", so the three names address one and the same extra.
         */
        public static final String CONTENT_INTENT_KEY = "contentIntentKey";
        /**
         * EXTRA_CACHE_KEY and EXTRA_INTENT_KEY use the same camelCase style as the content key,
         * not the "key_" prefix of the keys around them.
         */
        public static final String EXTRA_CACHE_KEY = "extraCacheKey";

        public static final String EXTRA_INTENT_KEY = "extraIntentKey";

        public static final String CONTENT_INTENT_KEY_ALT = "contentIntentKey";

        /** 选中的相册信息参数 */
        public static final String SELECTED_ALBUMINFO_EXTRA = "key_selected_albuminfo";

        /** 新封面相片参数 */
        public static final String NEW_COVER_PICITEM_EXTRA = "key_photo_new_cover_picitem";

        /** 选中的封面图片路径参数 */
        public static final String COVER_SELECTED_IMG_PATH_EXTRA = "key_cover_selected_img_path";

        public IntentKey() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        public static class QZoneAlbumConstants {
            /**
             * Shares the "UploadPhoto." prefix with ALBUM_COVER_KEY, unlike the "key_album_id" key
             * in QZonePersonalAlbumContants. A value stored under one of the two id keys is not
             * found under the other.
             */
            public static final String ALBUM_ID_UPLOAD_KEY = "UploadPhoto.key_album_id";

            public QZoneAlbumConstants() {
                if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                    MobileQQ.class.getName();
                }
            }
        }

        public static class QZonePersonalAlbumContants {
            public static final String ALBUM_ID_KEY = "key_album_id";
            public static final String ALBUM_NAME_KEY = "key_album_name";
            public static final String ALBUM_QUESTION_KEY = "key_album_qustion";
            public static final String ALBUM_BUSI_PARAM_KEY = "key_album_buis_param";
            public static final String ALBUM_FACE_UIN_KEY = "key_album_face_uin";
            public static final String ALBUM_FACE_NICKNAME_KEY = "key_album_face_nickname";
            public static final String ALBUM_FACE_URL_KEY = "key_album_face_url";

            public static final String ALBUM_ANONYMITY_KEY = "key_album_anonymity";
            public static final String IS_INDIVIDUAL_ALBUM_KEY = "key_is_individual_album";
            public static final String ALBUM_REFER_KEY = "key_album_refer"; // 相册传递的来源号

            /**
             * ENTER_MODEL_DEFAULT is 0, ALT is 1 and THIRD is 2, and they are passed under
             * PERSONAL_ENTER_MODEL_KEY.
             */
            public static final int ENTER_MODEL_ALT = 1;
            public static final int ENTER_MODEL_THIRD = 2;
            public static final int ENTER_MODEL_DEFAULT = 0;
            public static final String PERSONAL_ENTER_MODEL_KEY = "key_personal_album_enter_model";       // 进入样式
            public static final String IS_SELECT_VIDEO_KEY = "key_personal_album_is_select_video";         // 是否可以选择视频
            public static final String TITLE_KEY = "key_title";                                            // 标题名称

            /**
             * SINGLE_MODEL_FLAG (0) and MULTIPLE_MODEL_FLAG (1) select single or multiple choice.
             * Each has its own boolean-style key declared next to it.
             */
            public static final int SINGLE_MODEL_FLAG = 0;        // 单选
            public static final String SINGLE_MODEL_NO_BIG_IMG_KEY = "key_single_model_no_need_big_img";

            public static final int MULTIPLE_MODEL_FLAG = 1;      // 多选
            public static final String MULTIPLE_MODEL_DOWNLOAD_IMG_KEY = "key_multiple_model_need_download_img";

            public static final String IS_SORTING_MODEL_KEY = "key_album_is_sorting_model";                    // 是否为排序模式
            public static final String SORTING_MODEL_BUSI_PARAM_KEY = "key_album_sorting_model_busi_param";    // 排序模式透传参数

            public static final String OWNER_UIN_KEY = "key_album_owner_uin";
            public static final String ANSWER_PAGE_CONTENT_FLAG_KEY = "key_answer_page_content_flag";
            public static final String ANSWER_PAGE_ERROR_MSG_KEY = "key_answer_page_error_msg";
            public static final String JUMP_ALBUM_ID_KEY = "key_jump_album_id";
            /**
             * The begin and end time keys travel together with JUMP_ALBUM_ID_KEY to describe where
             * to jump.
             */
            public static final String JUMP_PHOTOLIST_BEGIN_TIME_KEY = "key_jump_photolist_begin_time";
            public static final String JUMP_PHOTOLIST_END_TIME_KEY = "key_jump_photolist_end_time";

            public QZonePersonalAlbumContants() {
                if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                    MobileQQ.class.getName();
                }
            }
        }
    }

    /** 点击上报 */
    public static class AlbumClickReport {
        /**
         * The int 326 and the strings CLICK_REPORT_326_S and CLICK_REPORT_326_Y ("326") are
         * different types, so they never compare equal without converting the int, for example
         * with String.valueOf.
         */
        public static final int CLICK_REPORT_326 = 326;
        public static final String GET_APPLIST_CLICK = "getApplist";

        /**
         * Every String field here except GET_APPLIST_CLICK holds just the digits in its name. The
         * trailing letter changes only the name, so CLICK_REPORT_1_A, CLICK_REPORT_1_L and
         * CLICK_REPORT_1_Q all hold "1" and compare equal, even with ==, because equal string
         * literals are interned.
         */
        public static final String CLICK_REPORT_1_A = "1";
        public static final String CLICK_REPORT_2_B = "2";
        public static final String CLICK_REPORT_3_C_ALT = "3";
        public static final String CLICK_REPORT_4_D = "4";
        public static final String CLICK_REPORT_5_E = "5";
        public static final String CLICK_REPORT_460_K = "460";
        public static final String CLICK_REPORT_1_L = "1";
        public static final String CLICK_REPORT_2_M = "2";
        public static final String CLICK_REPORT_3_N = "3";
        public static final String CLICK_REPORT_328_O = "328";
        public static final String CLICK_REPORT_16_P = "16";
        public static final String CLICK_REPORT_1_Q = "1";
        public static final String CLICK_REPORT_2_R = "2";
        public static final String CLICK_REPORT_2_Z = "2";

        /**
         * The ints 1, 12 and 13 parallel the strings CLICK_REPORT_1_B_KEY, CLICK_REPORT_12_J and
         * CLICK_REPORT_13_V, but they must be converted before being compared with them.
         */
        public static final int CLICK_REPORT_1_B = 1;
        public static final int CLICK_REPORT_12 = 12;
        public static final int CLICK_REPORT_13 = 13;
        public static final String CLICK_REPORT_1_B_KEY = "1";
        public static final String CLICK_REPORT_3_C = "3";
        public static final String CLICK_REPORT_56_G = "56";
        public static final String CLICK_REPORT_326_S = "326";
        public static final String CLICK_REPORT_1_T = "1";
        public static final String CLICK_REPORT_1_E = "1";
        public static final String CLICK_REPORT_2_F = "2";
        public static final String CLICK_REPORT_1_H = "1";
        public static final String CLICK_REPORT_2_I = "2";
        public static final String CLICK_REPORT_3_J = "3";
        public static final String CLICK_REPORT_368_K = "368";
        public static final String CLICK_REPORT_2_L = "2";
        public static final String CLICK_REPORT_3_M = "3";
        public static final String CLICK_REPORT_1_N = "1";
        public static final String CLICK_REPORT_2_O = "2";
        public static final String CLICK_REPORT_3_P = "3";
        public static final String CLICK_REPORT_4_Q = "4";
        public static final String CLICK_REPORT_5_R = "5";
        public static final String CLICK_REPORT_7_F = "7";
        public static final String CLICK_REPORT_7_S = "7";
        public static final String CLICK_REPORT_8_G = "8";
        public static final String CLICK_REPORT_9_H = "9";
        public static final String CLICK_REPORT_10_I = "10";
        public static final String CLICK_REPORT_10_T = "10";
        public static final String CLICK_REPORT_12_J = "12";
        public static final String CLICK_REPORT_12_U = "12";
        public static final String CLICK_REPORT_13_V = "13";
        public static final String CLICK_REPORT_14_W = "14";
        public static final String CLICK_REPORT_15_X = "15";
        public static final String CLICK_REPORT_19_U = "19";
        public static final String CLICK_REPORT_20_V = "20";
        public static final String CLICK_REPORT_21_W = "21";
        public static final String CLICK_REPORT_22_X = "22";
        public static final String CLICK_REPORT_23_Y = "23";
        public static final String CLICK_REPORT_24_Z = "24";
        /**
         * The last five codes carry no letter suffix. CLICK_REPORT_326_Y repeats the text of
         * CLICK_REPORT_326_S.
         */
        public static final String CLICK_REPORT_44 = "44";
        public static final String CLICK_REPORT_354 = "354";
        public static final String CLICK_REPORT_25 = "25";
        public static final String CLICK_REPORT_26 = "26";
        public static final String CLICK_REPORT_326_Y = "326";

        public AlbumClickReport() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }
}
