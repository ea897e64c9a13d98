package com.syteria.config;

/**
 * Key names for LocalConfig. These strings are the names persisted on disk, so changing a value
 * leaves data saved under the old name unreachable. Many are prefixes that callers extend with a
 * key, an index, or "_" plus a uin.
 */
public interface LocalConfig$Constants {
        public static final String FONT_NORMAL_RES = "fontnormalres";
        public static final String FONT_LARGE_RES = "fontlargeres";
        public static final String FONT_SMALL_RES = "fontsmallres";
        public static final String NEW_SERVICE_NAME = "QzoneNewService";
        public static final String WATERMARK_NAME = "WaterMark";
        public static final String LAST_CHECK_AVATAR_TIME = "lastCheckAvatarTime";
        public static final String RECENT_FRIEND_LIST = "recent_friend_list";
        public static final String PREVIEWER_COMMENT_CONTENT = "previewer_comment_content";
        public static final String SERVER_ENVIRONMENT = "ServerEnvironment";
        public static final String ACTIVE_FEED_REFRESH_TIME = "key_active_feed_refresh_last_timestamp";
        public static final String NEW_FRIEND_FEED_REFRESH_TIME = "key_new_friend_feed_refresh_last_timestamp";
        public static final String RELATION_FEED_REFRESH_TIME = "key_relation_feed_refresh_last_timestamp";
        public static final String THI_FEED_REFRESH_TIME = "key_thi_feed_refresh_last_timestamp";
        public static final String PASSIVE_FEED_REFRESH_TIME = "key_passive_feed_refresh_last_timestamp";
        public static final String MY_FEED_PAUSE_POS = "MyFeed_Pause_Pos";
        public static final String DETAIL_REFRESH_TIME = "key_detail_refresh_last_timestamp";
        public static final String HOME_PAGE_REFRESH_TIME = "key_home_page_refresh_last_timestamp";
        public static final String HOME_PAGE_MOOD_REFRESH_TIME = "key_home_page_mood_refresh_last_timestamp";
        public static final String HOME_PAGE_MSGB_REFRESH_TIME = "key_home_page_msgb_refresh_last_timestamp";
        public static final String HOME_PAGE_BLOG_REFRESH_TIME = "key_home_page_blog_refresh_last_timestamp";
        public static final String GIFT_LIST_REFRESH_TIME = "key_gift_list_refresh_last_timestamp";
        public static final String SEAL_LIST_REFRESH_TIME = "key_seal_list_refresh_last_timestamp";
        public static final String QUN_FEED_REFRESH_TIME = "key_qun_feed_refresh_last_timestamp";
        public static final String QUN_MSG_LIST_REFRESH_TIME = "key_qun_msg_list_refresh_last_timestamp";
        public static final String SHARE_ALBUM_FEED_REFRESH_TIME = "key_share_album_feed_refresh_last_timestamp";
        public static final String SEAL_TAB_SELECT = "key_seal_tab_select";
        /**
         * Plain int values, not key names.
         */
        public static final int MODE_ONE = 1;
        /**
         * Followed by the caller's key, "_" and the uin, in the default file.
         */
        public static final String SHUOSHUO_DRAFT_KEY = "key_shuoshuo_draft";
        /**
         * The spelling in these values is part of the stored key and must stay as written for
         * existing entries to keep being read.
         */
        public static final String UPLOAD_PHOTO_ALBUM_ID = "key_upload_photo_albun_id";
        public static final String UPLOAD_PHOTO_ALBUM_NAME = "key_upload_photo_albun_name";
        public static final String UPLOAD_PHOTO_ALBUM_TYPE = "key_upload_photo_albun_type";
        public static final String UPLOAD_PHOTO_ALBUM_PRIVACY = "key_upload_photo_albun_privacy";
        public static final String UPLOAD_PHOTO_ALBUM_COVER = "key_upload_photo_albun_cover";

        public static final String UPLOAD_PHOTO_ALBUM_ID_QUN = "key_upload_photo_albun_id_qun";
        public static final String UPLOAD_PHOTO_ALBUM_NAME_QUN = "key_upload_photo_albun_name_qun";
        public static final String UPLOAD_PHOTO_ALBUM_COVER_QUN = "key_upload_photo_albun_cover_qun";

        public static final String UPLOAD_PHOTO_ALBUM_ID_SHARE = "key_upload_photo_albun_id_share";
        public static final String UPLOAD_PHOTO_ALBUM_NAME_SHARE = "key_upload_photo_albun_name_share";
        public static final String ZEBRA_PLUGIN_INSTALLED = "key_zebra_plugin_installed";
        public static final String SEAL_MD5 = "key_seal_md5";
        public static final String SEAL_VIP_TYPE = "key_seal_vip_type";
        public static final String PROCESS_CRASHED = "key_process_crashed";
        public static final String PERMISSION_SETTING_ACCESS = "key_permission_setting_access";
        /**
         * Friend-list prefixes: the size key gets the list key appended, and the uin and name keys
         * get the list key plus an entry index.
         */
        public static final String AT_FRIENDS_SIZE = "key_at_friends_size";
        public static final String AT_FRIENDS_UIN = "key_at_friends_uin";
        public static final String AT_FRIENDS_NAME = "key_at_friends_name";
        public static final String PUBLISH_BOX_COMPARE_CODE = "key_publish_box_compare_code";
        public static final String QUN_REFRESH_ALBUM_LIST_FLAG = "key_qun_need_refresh_album_list_flag";
        public static final String SHARE_REFRESH_ALBUM_LIST_FLAG = "key_share_need_refresh_album_list_flag";
        public static final String LAST_CRASH_INFO = "key_last_crash_info";
        public static final String CRASH_COUNT = "key_crash_count";
        /**
         * Followed by "_" and an album id, in the per-uin file.
         */
        public static final String PHOTO_UPLOAD_QUALITY = "key_photo_upload_quality";
        /**
         * Same string as SHUOSHUO_TIMER_KEY, so both names address the same stored entries.
         */
        public static final String SHUOSHUO_TIMER = "key_shuoshuo_timer";
        public static final String MACHINE_CONFIG = "key_machine_config";
        public static final String SHUOSHUO_RIGHT = "key_shuoshuo_right";
        /**
         * Same size-plus-indexed-entries layout as the AT_FRIENDS keys, with String entries.
         */
        public static final String SHUOSHUO_RIGHT_UIN_LIST_SIZE = "key_shuoshuo_right_uin_list_size";
        public static final String SHUOSHUO_RIGHT_UIN_LIST = "key_shuoshuo_right_uin_list";

        public static final int MODE_TWO = 2;
        /**
         * Holds the selected items as one "|"-joined string under this prefix plus album id, "_"
         * and uin.
         */
        public static final String SHUOSHUO_SELECTED_IMAGES = "key_shuoshuo_selected_images";
        public static final String FRIEND_FEED_TYPE = "key_friend_feed_type";
        public static final String PIC_TEMP_PATH_KEY = "PIC_TMP_PATH";
        public static final String SYNC_WEIBO_KEY = "shuoshuo_sync_weibo";
        public static final String SYNC_QQ_KEY = "shuoshuo_sync_qq";
        public static final String SHUOSHUO_TIMER_KEY = "key_shuoshuo_timer";
        public static final String MOOD_STATUS_KEY = "mood_status";
        /**
         * Shoot-info prefixes; LocalConfig appends the caller's key, "_" and the uin. Each value
         * is matched exactly as spelled.
         */
        public static final String SHOOTINFO_LBS_KEY = "key_shuoshuo_shootinf_lbs";
        public static final String SHOOTINFO_TIME_AND_WEATHER_KEY = "key_shuoshuo_shootinfo_time_and_weather";
        public static final String SHOOTINFO_POI_ID_KEY = "key_shuoshuo_shootinfo_poi_id";
        public static final String SHOOTINFO_DIANPING_ID_KEY = "key_shuoshuo_shootinfo_dianping_id";

        public static final String LBS_ENABLE_KEY = "lbsenable";
        public static final String CAMERA_NOTIFIED_KEY = "isCameraNotified";
        public static final String INIT_APP_KEY = "init_app";
        public static final String PHOTO_STATUS_KEY = "photo_status";
        public static final String PHOTO_UPLOAD_SUCCESS_KEY = "photo_upload_success";

        public static final String MAIN_UIN_KEY = "qzone_main_uin";
        public static final String MAIN_SID_KEY = "qzone_main_sid";
        public static final String MAIN_A2_KEY = "qzone_main_a2";
        public static final String MAIN_NICKNAME_KEY = "qzone_main_nickName";

        public static final String IMG_FROM_KEY = "ImgFrom";
        public static final String IMG_FROM_STR_KEY = "ImgFromStr";

        public static final String UPLOAD_SERVER_ADDR_WITH_IP_KEY = "upload_server_addr_with_ip";
        public static final String PHOTO_SIZE_PREFERENCE_KEY = "photo_size_preference";
        public static final String SOUND_NOTIFY_KEY = "SoundNotify";
    }
