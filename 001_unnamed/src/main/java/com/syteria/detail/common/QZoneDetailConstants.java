/*
 * Holds fixed integer codes and string keys, grouped into nested classes, for other code to read
 * by name. None of the classes has behaviour of its own: each constructor, outer and nested alike,
 * only references the MobileQQ class literal when NotDoVerifyClasses.sForceLoadMobileQQ is set,
 * which makes the VM load that class.
 */
package com.syteria.detail.common;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneDetailConstants {

    public QZoneDetailConstants() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * A non-static inner class, so an instance needs an enclosing QZoneDetailConstants. Its static
     * final fields are compile-time constants, which Java allows in inner classes and copies into
     * every class that reads them, so changing a value means rebuilding those readers too.
     */
    public class MessageCnt {
        public final static int MSG_WHAT_5 = 5;
        public final static int MSG_WHAT_6 = 6;
        public final static int MSG_WHAT_7 = 7;
        public final static int MSG_WHAT_8 = 8;
        public final static int MSG_WHAT_9 = 9;
        public final static int MSG_WHAT_16 = 16;
        public final static int MSG_WHAT_18 = 18;
        public final static int MSG_WHAT_19 = 19;
        public final static int MSG_WHAT_20 = 20;
        public final static int MSG_WHAT_21 = 21;
        public final static int MSG_WHAT_23 = 23;
        public final static int MSG_WHAT_24 = 24;       //confirm dialog
        /**
         * The codes are not contiguous (24 jumps to 152), so code switching on them cannot treat
         * them as one range.
         */
        public final static int MSG_WHAT_152 = 152;
        public final static int MSG_WHAT_153 = 153;
        public final static int MSG_WHAT_156 = 156;

        public MessageCnt() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    public class RequestCodeCnt {
        public final static int REQUEST_CODE_21 = 21;

        public RequestCodeCnt() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }


    public class ShareCnt {
        public final static int SHARE_TYPE_100 = 100;
        public final static int SHARE_TYPE_101 = 101;

        public ShareCnt() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }


    public class CommentCnt {
        public final static int COMMENT_TYPE_103 = 103;
        public final static int COMMENT_TYPE_104 = 104;

        public CommentCnt() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    public class FavoriteCnt {
        public final static String FAVOR_OWNER_KEY = "qzone.favorOwner";
        public final static String CELL_ID_KEY = "qzone.cellid";
        public final static String SOURCE_FROM_KEY = "qzone.sourceFrom";

        public FavoriteCnt() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    public class ReferCnt {
        public final static int REFER_VALUE_2 = 2;
        /**
         * Though named in lower camel case, pushType is a compile-time String constant and is
         * inlined into its readers like the int codes.
         */
        public final static String pushType = "specialpush";

        public ReferCnt() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }
}
