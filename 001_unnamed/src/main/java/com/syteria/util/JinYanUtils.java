/*
 * Detects a flagged state stored per logged-in account in multi-process config, and shows a dialog
 * for the matching error code. checkJinYan reports the flag by sending JINYAN_ERROR_CODE as an
 * empty message to the given handler, whose receiver can pass that code on to showTipForCode. Any
 * other code shows nothing.
 */
package com.syteria.util;

import android.content.Context;
import android.os.Handler;

import com.syteria.common.account.LoginData;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.utils.QQCustomDialog;

import cooperation.qzone.LocalMultiProcConfig;

import unnamed.ApplyUnbanListener;
import unnamed.CancelListener;

/**
 * 禁言工具类
 *
 */
public class JinYanUtils {

    public final static int JINYAN_ERROR_CODE = -4015;
    
    public static boolean isJinYanCode(int errorCode){
        return errorCode == JINYAN_ERROR_CODE;
    }
    
    /**
     * 判断是否是禁言状态
     */
    public static boolean checkJinYan(Handler handler) {
        // Reads the value for the current uin and falls back to 0 when unset, so an absent entry
        // counts as not flagged.
        int temp = LocalMultiProcConfig.getInt("qzone_jinyan", 0, LoginData.getInstance().getUin());
        
        // Only the exact value 32768 (1<<15) matches; a value with other bits also set, such as
        // 32769, does not.
        if (temp == 1<<15) { // 禁言
            handler.sendEmptyMessage(JINYAN_ERROR_CODE);
            return true;
        }
        
        return false;
    }
    
    /**
     * 提示禁言状态
     */
    public static void showJinYanTip(Context context){
        showTipForCode(context, JINYAN_ERROR_CODE);
    }
    
    /**
     * 提示禁言状态
     */
    public static void showTipForCode(Context context, int errorCode){
        // Non-matching codes return silently, so callers may pass any error code here.
        if(!isJinYanCode(errorCode)){
            return;
        }
        QQCustomDialog dialog = new QQCustomDialog(context, R.style.qZoneInputDialog);
        dialog.setContentView(R.layout.dialog_common);
        dialog.setTitle(null);
        dialog.setMessage(R.string.zone_jinyan_alert);
        dialog.setPositiveButton("申请解禁", new ApplyUnbanListener(context));
        dialog.setNegativeButton("取消", new CancelListener());
        dialog.show();
    }
    
}
