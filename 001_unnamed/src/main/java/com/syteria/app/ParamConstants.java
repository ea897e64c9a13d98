/*
 * Holds string keys as compile-time constants; most come in begin/end pairs naming the two ends of
 * a timed stage, and three stand alone for a server address, a port and a detail message. Because
 * each is a constant expression, classes that read these fields copy the string values in when
 * they are compiled, so a changed value reaches them only after they are recompiled too.
 */
package com.syteria.app;

/**
 * With only fields and no methods, the interface needs no implementation; interface fields are
 * implicitly public, static and final whether or not those modifiers are written.
 */
public abstract interface ParamConstants
{
  /**
   * These two keys name an address and a port and, unlike the rest, have no begin/end partner.
   */
  public static final String KEY_REQUEST_SERVER_IP = "key_request_server_ip";
  public static final String KEY_REQUEST_SERVER_PORT = "key_request_server_port";
  public static final String KEY_REPORT_DETAIL_MSG = "key_report_detail_msg";
  public static final String KEY_BEGIN_TIME_BUSINESS_LOOPER = "key_begin_time_4_qzone_business_looper";
  public static final String KEY_END_TIME_BUSINESS_LOOPER = "key_end_time_4_qzone_business_looper";
  public static final String KEY_ENCODE_PROTOCOL_BEGIN = "key_encode_protocol_begin_qzone_request";
  public static final String KEY_ENCODE_PROTOCOL_END = "key_encode_protocol_end_qzone_qzone_request";
  public static final String KEY_ENCODE_WNS_BEGIN = "key_encode_wns_begin_qzone_request";
  public static final String KEY_ENCODE_WNS_END = "key_encode_wns_begin_end_qzone_request";
  public static final String KEY_WNS_UNPACK_BEGIN_TIME = "key_wns_unpack_begin_time_qzone_request";
  public static final String KEY_WNS_UNPACK_END_TIME = "key_wns_unpack_end_time_qzone_request";
  public static final String KEY_DECODE_TOTAL_BEGIN_TIME = "key_decode_total_beigin_time_qzone_request";
  public static final String KEY_DECODE_TOTAL_END_TIME = "key_decode_total_end_time_qzone_request";
  public static final String KEY_DECODE_BUSI_EXTRA_BEGIN_TIME = "key_decode_busi_extra_begin_time_qzone_request";
  public static final String KEY_DECODE_BUSI_EXTRA_END_TIME = "key_decode_busi_extra_end_time_qzone_request";
  public static final String KEY_ZIP_BEGIN_TIME = "key_zip_begin_time_qzone_request";
  public static final String KEY_ZIP_END_TIME = "key_zip_end_time_qzone_request";
  public static final String KEY_DECODE_BUSIBUFF_BEGIN_TIME = "key_decode_busibuff_begin_time_qzone_request";
  public static final String KEY_DECODE_BUSIBUFF_END_TIME = "key_decode_busibuff_end_time_qzone_request";
  /**
   * From here on the values drop the shared suffix that the earlier timing keys carry, so key
   * names and values follow two separate patterns.
   */
  public static final String KEY_LOGIC_TOTAL_BEGIN_TIME = "key_logic_total_begin_time";
  public static final String KEY_LOGIC_TOTAL_END_TIME = "key_logic_total_end_time";
  public static final String KEY_FEEDS_UNPACK_BEGIN_TIME = "key_feeds_unpack_begin_time";
  public static final String KEY_FEEDS_UNPACK_END_TIME = "key_feeds_unpack_end_time";
  public static final String KEY_FEEDS_CACHE_BEGIN_TIME = "key_feeds_cache_begin_time";
  public static final String KEY_FEEDS_CACHE_END_TIME = "key_feeds_cache_end_time";
  public static final String KEY_FEEDS_ONCHANGE_BEGIN_TIME = "key_feeds_onchange_begin_time";
  public static final String KEY_FEEDS_ONCHANGE_END_TIME = "key_feeds_onchange_end_time";
  public static final String KEY_FEEDS_COMMPLET_BEGIN_TIME = "key_feeds_feed_commplet_begin_time";
  public static final String KEY_FEEDS_COMMPLET_END_TIME = "key_feeds_feed_commplet_end_time";
}
