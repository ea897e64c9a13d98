package com.syteria.proxy.covercomponent.adapter;

import android.app.Activity;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.widget.ActionSheet;

import mqq.app.MobileQQ;

import unnamed.VideoCoverActionListener;

/**
 * The choice offered when a video cover is set: pick a video of the user's video album, or record
 * one. The choice is handled by VideoCoverActionListener.
 */
public class OpenVideoCoverActionSheet {

    private ActionSheet actionSheet;

    public OpenVideoCoverActionSheet(Activity activity) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.actionSheet = ActionSheet.create(activity);
        this.actionSheet.addButton("从空间视频中选择", 1);
        this.actionSheet.addButton("拍摄视频", 1);
        this.actionSheet.addCancelButton("取消");
        this.actionSheet.setOnButtonClickListener(new VideoCoverActionListener(this, activity));
    }

    public void show() {
        if (this.actionSheet != null && !this.actionSheet.isShowing()) {
            this.actionSheet.show();
        }
    }

    public static ActionSheet getActionSheet(OpenVideoCoverActionSheet sheet) {
        return sheet != null ? sheet.actionSheet : null;
    }
}
