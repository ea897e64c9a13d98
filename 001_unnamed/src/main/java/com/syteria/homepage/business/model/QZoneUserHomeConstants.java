/*
 * Shared constants for the user home page: the keys that state and intent extras are stored under,
 * the request codes that a result handler switches on, two load states and a view flag. It has no
 * logic apart from the constructor, which reads the MobileQQ class name only while a static flag
 * is set.
 */
package com.syteria.homepage.business.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneUserHomeConstants {
   /**
    * onFeedThumbClick passes this value on in place of the row position.
    */
   public static final int FEED_PAGE_TYPE = 2;   
   /**
    * onSaveInstanceState writes under these keys and restoreState reads under them, so a renamed
    * key has to match on both sides and in any caller that puts intent extras.
    */
   public static final String KEY_QQ_ID = "qqid";
   public static final String KEY_HAS_TALK = "key_has_talk";
   public static final String KEY_QZONE_ENTRY = "qzone_entry";
   public static final String KEY_NEARBY_PROFILE = "key_nearby_profile";
   public static final String KEY_FAMOUS_SPACE_WEBVIEW_URL = "famous_space_webview_url";
   /**
    * These are matched in onActivityResult, so each code has to stay distinct from every other
    * code there.
    */
   public static final int REQUEST_REFRESH = 5;
   public static final int REQUEST_PROFILE_EDIT = 10;
   public static final int REQUEST_SLOT_11 = 11;
   public static final int REQUEST_PERMISSION = 12;
   public static final int REQUEST_FRIEND_APPLY = 14;
   public static final int REQUEST_HAS_TALK = 15;
   public static final int REQUEST_FEED_TOP = 16;   
   
   public static final int STATE_LOADING = 3;
   public static final int STATE_LOADED = 4;   
   
   public static final int VIEW_FLAG_DEFAULT = 0x100;   
   
   /**
    * The slots below are offsets from this base, 201 to 211 plus 220 and 221, so changing it moves
    * them all.
    */
   public static final int REQUEST_BASE = 200;

   public static final int REQUEST_SLOT_201 = REQUEST_BASE + 1;
   public static final int REQUEST_SLOT_202 = REQUEST_BASE + 2;
   public static final int REQUEST_SLOT_203 = REQUEST_BASE + 3;
   public static final int REQUEST_SLOT_204 = REQUEST_BASE + 4;
   public static final int REQUEST_SLOT_205 = REQUEST_BASE + 5;
   public static final int REQUEST_SLOT_206 = REQUEST_BASE + 6;
   public static final int REQUEST_SLOT_207 = REQUEST_BASE + 7;
   public static final int REQUEST_SLOT_208 = REQUEST_BASE + 8;
   public static final int REQUEST_SLOT_209 = REQUEST_BASE + 9;
   public static final int REQUEST_SLOT_210 = REQUEST_BASE + 10;
   public static final int REQUEST_SLOT_211 = REQUEST_BASE + 11;

   public static final int REQUEST_SLOT_220 = REQUEST_BASE + 20;
   public static final int REQUEST_SLOT_221 = REQUEST_BASE + 21;

   public QZoneUserHomeConstants() {
       if (NotDoVerifyClasses.sForceLoadMobileQQ) {
           MobileQQ.class.getName();
       }
   }
}
