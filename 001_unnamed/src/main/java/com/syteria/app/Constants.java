/*
 * Shared string constants: three intent action names, key names for stored values, and a call-menu
 * action with its parameter name and three type values.
 */
package com.syteria.app;

public interface Constants
{
  public static final String ACTION_CALL_MENU = "action_call_menu";
  public static final String CALL_MENU_TYPE_EXIT = "call_menu_type_exit";
  public static final String CALL_MENU_TYPE_HELP = "call_menu_type_help";
  public static final String CALL_MENU_TYPE_RELOGIN = "call_menu_type_relogin";
  public static final String DETAIL_EPBAG_TAG = "detail_epbag_tag";
  /**
   * Actions are matched by exact string, so changing a value breaks any sender or receiver that
   * still uses the old one.
   */
  public static final String INTENT_ACTION_PUBLISH_QR_CODE = "com.tencent.intent.QZONE_PUBLISH_QR_CODE";
  public static final String INTENT_ACTION_RESHIP_FROM_QUN_AIO = "com.tencent.intent.QZONE_RESHIP_FROM_QUN_AIO";
  public static final String INTENT_ACTION_UPLOAD_PHOTO_QUN = "com.tencent.intent.QZONE_QUN";
  /**
   * Each key's value, not its constant name, is what gets stored; changing a value loses data
   * written under the old one.
   */
  public static final String KEY_BIG_PHOTO_UUID = "key_big_photo_uuid";
  public static final String KEY_DESC = "key_desc";
  public static final String KEY_DETAIL_EPBAG = "key_detail_epbag";
  public static final String KEY_FILE_PATH = "key_file_path";
  public static final String KEY_MSG_TIME = "key_msg_time";
  public static final String KEY_QUN_CODE = "key_qun_code";
  public static final String KEY_QUN_ID = "key_qun_id";
  public static final String KEY_QUN_NAME = "ken_qun_name";
  public static final String KEY_QUN_PHOTO_DATA_HAS_CHANGED = "ken_qun_photo_data_has_changed";
  public static final String KEY_THUMB_FILE_PATH = "key_thumb_file_path";
  public static final String KEY_TITLE = "key_title";
  public static final String PARA_CALL_MENU_TYPE = "para_call_menu_type";
}
