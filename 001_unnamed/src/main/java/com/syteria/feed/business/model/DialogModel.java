/*
 * Holds popup dialog data in public fields that callers assign directly, and isValid reports
 * whether the fields needed to show the dialog are set.
 */
package com.syteria.feed.business.model;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 弹窗数据model
 */
public class DialogModel
{
    public String title; // 标题
    public String content;   // 内容
    public String imageUrl;  // 图片链接

    public String cancelText;    // 取消按钮文字
    public String confirmText;   // 确认按钮文字
    public String jumpUrl;   // 点击跳转链接

    public String reportKey; // 点击上报key

    public DialogModel()
    {
        // class verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            System.out.print(MobileQQ.class);
        }
    }

    public boolean isValid()
    {
        // Only confirmText, imageUrl and jumpUrl are required, each non-null and non-empty, while
        // title, content and cancelText may be empty.
        return !TextUtils.isEmpty(confirmText) &&
                !TextUtils.isEmpty(imageUrl) &&
                !TextUtils.isEmpty(jumpUrl);
    }
}
