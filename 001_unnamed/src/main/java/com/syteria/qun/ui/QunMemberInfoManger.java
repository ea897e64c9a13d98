/*
 * Stores and checks per-album permission masks in LocalConfig, keyed by account uin, group id and
 * album id. setOperationMask saves an int as given, while hasOperationMask reads it back as a bit
 * set and tests one bit whose index is the operation.
 */
package com.syteria.qun.ui;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;

public class QunMemberInfoManger {
    private static final String OPERATION_MASK_KEY_PREFIX = "key_qun_album_operationmask_pre_";

    public static void setOperationMask(String qunId, String albumId, int operation) {
        if (!TextUtils.isEmpty(qunId) && !TextUtils.isEmpty(albumId)) {
            String selfUin = String.valueOf(LoginData.getInstance().getUin());
            if (!TextUtils.isEmpty(selfUin)) {
                // Nothing is stored when the group id, the album id or the uin string is empty.
                LocalConfig.putIntValue("key_qun_album_operationmask_pre_" + selfUin + "_" + qunId + "_" + albumId, operation);
            }
        }
    }

    /** The same test for an account given by its number (the logged-in uin). */
    public static boolean hasOperationMask(long uin, String qunId, String albumId, int operation) {
        return hasOperationMask(String.valueOf(uin), qunId, albumId, operation);
    }

    public static boolean hasOperationMask(String uin, String qunId, String albumId, int operation) {
        boolean result = true;
        if (TextUtils.isEmpty(qunId) || TextUtils.isEmpty(albumId) || TextUtils.isEmpty(uin)) {
            return false;
        }
        // A missing key reads as 0, so the result is false. Example: with a stored 5 (binary 101),
        // operation 2 tests 5 & 4 = 4 and gives true, while operation 1 tests 5 & 2 = 0 and gives
        // false.
        if (!((LocalConfig.getInt("key_qun_album_operationmask_pre_" + uin + "_" + qunId + "_" + albumId, 0) & (1 << operation)) != 0)) {
            result = false;
        }
        return result;
    }
}
