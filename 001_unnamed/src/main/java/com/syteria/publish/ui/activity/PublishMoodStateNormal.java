/*
 * Normal UI state of the mood publishing screen, which keeps its draft in LocalConfig under
 * draftKey and the logged-in uin. applyIntent sets the title, restores the draft unless the intent
 * turns "key_need_save_draft" off, then refreshes the activity's views. A back press finishes
 * directly when canSaveDraft is false; otherwise it shows an action sheet whose buttons go to
 * PublishMoodSheetListener. Draft parts (text, images, @-friends, sync flags, timer, visibility)
 * are saved, restored and cleared separately. Most methods check activity for null before using
 * it.
 */
package com.syteria.publish.ui.activity;

import android.content.Intent;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.friend.business.model.Friend;
import com.syteria.publish.ui.state.BaseUIState;
import com.tencent.mobileqq.R;
import com.tencent.widget.ActionSheet;

import java.util.ArrayList;

import unnamed.PublishMoodSheetListener;

public class PublishMoodStateNormal extends BaseUIState
{

    public PublishMoodStateNormal(QZonePublishMoodActivity activity)
    {
        super(activity);
    }

    @Override
    public int getStateType()
    {
        return TYPE_NORMAL;
    }

    @Override
    public void applyIntent(Intent intent)
    {
        super.applyIntent(intent);

        if(activity == null)
            return;

        activity.setTitle(R.string.send_shuoshuo_title);
        boolean needRestoreDraft = false;
        if (intent != null)
        {
            // A null intent means no restore, but a non-null intent without the extra counts as
            // true, so restoring is the default.
            needRestoreDraft = intent.getBooleanExtra("key_need_save_draft", true);
        }
        if(needRestoreDraft)
        {
            restoreDraft();
        }
        // The refreshes run after any restore, so the photo list, the permission view and the add
        // and send buttons show the restored values.
        activity.refreshPhotoAdapter();
        activity.refreshPermissionView();
        activity.refreshAddEnabled();
        activity.refreshSendEnabled();
    }

    @Override
    public void onBackPressed()
    {
        if(activity == null)
            return;

        if(!activity.canSaveDraft())
        {
            activity.finish();
        }
        else
        {
            showActionSheet();
        }
    }

    @Override
    public void showActionSheet()
    {
        // A sheet that is still showing blocks a second one. The new dialog is stored in
        // actionSheet at the end so this check sees it on the next call.
        if(activity == null || (actionSheet != null && actionSheet.isShowing()))
        {
            return;
        }
        if (!activity.canSaveDraft())
        {
            activity.finish();
        }
        else
        {
            boolean needSaveDraft = true;// 直接退出时是否要保存草稿
            Intent intent = activity.getIntent();
            if (intent != null)
            {
                needSaveDraft = intent.getBooleanExtra("key_need_save_draft", true);
            }
            ActionSheet dlg = ActionSheet.create(activity);
            // When drafts are not to be kept, a word count of 0 exits at once; otherwise only the
            // button with id 3 and cancel are offered. With drafts kept, buttons 1 and 3 are added
            // under a title, and the listener also receives needSaveDraft and the dialog.
            if (!needSaveDraft)
            {
                if (activity.getWordCount() == 0)
                {
                    activity.finish();
                    return;
                }
                dlg.addButtonRes(R.string.publish_state_act_dlg_exit_save, 3);
            }
            else
            {
                dlg.setMainTitle(R.string.publish_state_act_dlg_menu_msg);
                dlg.addButtonRes(R.string.save_draft, 1);
                dlg.addButtonRes(R.string.give_up, 3);
            }
            dlg.addCancelButton(R.string.cancel);
            dlg.setOnButtonClickListener(new PublishMoodSheetListener(this, needSaveDraft, dlg));
            dlg.show();
            actionSheet = dlg;
        }
    }

    @Override
    public boolean canExit()
    {
        // True when there is no activity or canSaveDraft reports nothing to keep.
        return activity == null || !activity.canSaveDraft();
    }

    public void clearSavedDraft()
    {
        if(activity != null)
        {
            boolean saveDraft = true;
            Intent intent = activity.getIntent();
            if (intent != null)
            {
                saveDraft = intent.getBooleanExtra("key_need_save_draft", true);
            }
            // With a null intent, restore in applyIntent is skipped but clearing still runs,
            // because the default here is true.
            if(saveDraft)
            {
                // Sync flags are keyed by buildUserKey rather than draftKey and are reset to
                // false, not removed. The timer uses the fixed key "key_shuoshuo_timer", so it is
                // not separated by draftKey.
                long uin = LoginData.getInstance().getUin();
                // 清除同步草稿
                LocalConfig.putBool(QZonePublishMoodActivity.buildUserKey("shuoshuo_sync_qq"), false);
                LocalConfig.putBool(QZonePublishMoodActivity.buildUserKey("shuoshuo_sync_weibo"), false);
                // 清除草稿内容
                LocalConfig.removeShuoshuoDraft(draftKey, uin);
                // 清除草稿图片
                LocalConfig.removeSelectedImages(draftKey, uin);
                // 清除@好友
                LocalConfig.removeFriendList(draftKey, uin);
                // 清除状态
                LocalConfig.removeMoodStatus(draftKey, uin);
                // 清除时间
                LocalConfig.clearShuoShuoTimer("key_shuoshuo_timer", uin);
                //清除权限
                LocalConfig.removeShuoshuoRight(draftKey, uin);
                //自定义权限的Uin列表
                LocalConfig.removeShuoshuoRightUinList(draftKey, uin);
            }
        }
    }

    @Override
    public void restoreDraft()
    {
        super.restoreDraft();
        if(activity != null)
        {
            long uin = LoginData.getInstance().getUin();
            // 同步到QQ和微博
            boolean isSync = LocalConfig.getBool(QZonePublishMoodActivity.buildUserKey("shuoshuo_sync_qq"), false);
            activity.qqSyncCheckBox.setChecked(isSync);
            isSync = LocalConfig.getBool(QZonePublishMoodActivity.buildUserKey("shuoshuo_sync_weibo"), false);
            if (activity.weiboSyncCheckBox != null) activity.weiboSyncCheckBox.setChecked(isSync);
            // 草稿
            String draft = LocalConfig.getShuoshuoDraft(draftKey, uin);
            activity.contentEditText.setText(draft);
            // 图片
            if (activity.getSelectedImages() == null || activity.getSelectedImages().size() == 0)
            {
                // Saved images are loaded only when nothing is selected yet, so images already
                // picked are kept.
                activity.setPhotoList((ArrayList) LocalConfig.getSelectedImages(draftKey, uin));
            }
            // atTextMaxLength is reset and recomputed as the longest "@" plus name among the
            // restored friends, skipping null entries. For example, friends Amy and Bobby give
            // "@Amy" (4) and "@Bobby" (6), so the value is 6.
            activity.atTextMaxLength = 0;
            activity.atFriends = LocalConfig.getFriendList(draftKey, uin);
            if (activity.atFriends != null)
            {
                int size = activity.atFriends.size();
                for (int i = 0; i < size; i++)
                {
                    Friend friend = activity.atFriends.get(i);
                    if (friend != null)
                    {
                        String atText = "@" + friend.name;
                        activity.atTextMaxLength = activity.atTextMaxLength < atText.length() ? atText.length() : activity.atTextMaxLength;
                    }
                }
            }
            // 时间
            long timer = LocalConfig.getShuoShuoTimer("key_shuoshuo_timer", LoginData.getInstance().getUin());
            activity.setScheduleTime(timer);
            //权限列表
            int right = LocalConfig.getShuoshuoRight(draftKey, uin);
            ArrayList<String> rightUinList = LocalConfig.getShuoshuoRightUinList(draftKey, uin);
            // Code and uin list are applied together before the permission view is redrawn.
            activity.permissionCode = right;
            activity.permissionUinList = rightUinList;
            activity.refreshPermissionView();
        }
    }

    /** Saves every part of the draft. */
    @Override
    public void saveDraft()
    {
        saveText();
        savePictures();
        saveFriends();
        saveSyncBits();
        saveTimer();
        saveVisibility();
    }

    public void saveText()
    {
        if(activity != null)
        {
            // Text is skipped when the edit field is null, leaving any earlier saved text in
            // place.
            if (activity.contentEditText != null)
            {
                LocalConfig.putShuoshuoDraft(draftKey, activity.contentEditText.getText().toString(), LoginData.getInstance().getUin());
            }
        }
    }

    public void savePictures()
    {
        if(activity != null)
        {
            LocalConfig.putSelectedImages(draftKey, activity.getSelectedImages(), LoginData.getInstance().getUin());
        }
    }

    public void saveSyncBits()
    {
        if(activity != null)
        {
            // The QQ flag is always written; the Weibo flag is written only when that checkbox
            // exists, through saveWeiboSyncState.
            LocalConfig.putBool(QZonePublishMoodActivity.buildUserKey("shuoshuo_sync_qq"), activity.qqSyncCheckBox.isChecked());
            saveWeiboSyncState();
        }
    }

    public void saveWeiboSyncState()
    {
        if(activity != null && activity.weiboSyncCheckBox != null)
        {
            LocalConfig.putBool(QZonePublishMoodActivity.buildUserKey("shuoshuo_sync_weibo"), activity.weiboSyncCheckBox.isChecked());
        }

    }

    public void saveTimer()
    {
        if(activity != null)
        {
            // Stored under the same fixed timer key that restoreDraft and clearSavedDraft use, not
            // under draftKey.
            LocalConfig.putShuoshuoTimer("key_shuoshuo_timer", activity.scheduleTime, LoginData.getInstance().getUin());
        }
    }

    public void saveVisibility()
    {
        if(activity != null)
        {
            LocalConfig.putShuoshuoRight(draftKey, activity.permissionCode, LoginData.getInstance().getUin());
            LocalConfig.putShuoshuoRightUinList(draftKey, activity.permissionUinList, LoginData.getInstance().getUin());
        }
    }

    public void saveFriends()
    {
        if(activity != null)
        {
            LocalConfig.putFriendList(draftKey, activity.atFriends, LoginData.getInstance().getUin());
        }
    }
}
