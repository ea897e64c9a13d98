package com.syteria.publish.ui.activity;

import android.content.Intent;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.friend.business.model.Friend;
import com.tencent.mobileqq.R;
import com.tencent.widget.ActionSheet;

import java.util.ArrayList;

import unnamed.PublishMoodSheetListener;

/**
 * Normal shuoshuo publishing state. Draft parts are stored in LocalConfig, mostly keyed by
 * draftKey and the logged-in uin.
 */
public class PublishMoodStateNormal extends QZonePublishMoodActivity.State
{

    public PublishMoodStateNormal(QZonePublishMoodActivity activity)
    {
        super(activity);
    }

    @Override
    public void onInit(Intent intent)
    {
        super.onInit(intent);

        if(activity == null)
            return;

        activity.setTitle(R.string.send_shuoshuo_title);
        boolean needRestoreDraft = false;
        if (intent != null)
        {
            // A missing extra means restore. A null intent means no restore.
            needRestoreDraft = intent.getBooleanExtra("key_need_save_draft", true);
        }
        if(needRestoreDraft)
        {
            // The draft is restored before views are refreshed and the initial state is applied.
            restoreDraft();
        }
        activity.refreshContentViews();
        activity.applyState(activity.initialState);
        activity.updateViews();
        activity.refreshSendEnabled();
    }

    @Override
    protected void onBackPressed()
    {
        if(activity == null)
            return;

        // Without draft support, back closes at once. Otherwise the exit sheet decides.
        if(!activity.isDraftSupported())
        {
            activity.finish();
        }
        else
        {
            showExitDialog();
        }
    }

    @Override
    protected void showExitDialog()
    {
        // Does nothing while a sheet is already showing, so it is never stacked.
        if(activity == null || (actionSheet != null && actionSheet.isShowing()))
        {
            return;
        }
        if (!activity.isDraftSupported())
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
            // When drafts are not kept, empty content exits without asking. Otherwise only the
            // exit option (id 3) is offered. With drafts kept, the sheet offers save (1) and give
            // up (3).
            if (!needSaveDraft)
            {
                if (activity.getWordCount() == 0)
                {
                    activity.finish();
                    return;
                }
                dlg.addButton(R.string.publish_state_act_dlg_exit_save, 3);
            }
            else
            {
                dlg.setMainTitle(R.string.publish_state_act_dlg_menu_msg);
                dlg.addButton(R.string.save_draft, 1);
                dlg.addButton(R.string.give_up, 3);
            }
            dlg.addCancelButton(R.string.cancel);
            dlg.setOnButtonClickListener(new PublishMoodSheetListener(this, needSaveDraft, dlg));
            dlg.show();
            // Kept so the guard above can see that a sheet is already showing.
            actionSheet = dlg;
        }
    }

    @Override
    protected boolean canExit()
    {
        // A missing activity counts as free to exit.
        return activity == null || !activity.isDraftSupported();
    }

    @Override
    public void clearDraftData()
    {
        super.clearDraftData();
        if(activity != null)
        {
            boolean saveDraft = true;
            Intent intent = activity.getIntent();
            if (intent != null)
            {
                saveDraft = intent.getBooleanExtra("key_need_save_draft", true);
            }
            if(saveDraft)
            {
                // The sync flags use activity config keys, and the timer uses the fixed
                // "key_shuoshuo_timer". The remaining parts are scoped by draftKey and uin.
                long uin = LoginData.getInstance().getUin();
                // 清除同步草稿
                LocalConfig.putBool(activity.getConfigKey("shuoshuo_sync_qq"), false);
                LocalConfig.putBool(activity.getConfigKey("shuoshuo_sync_weibo"), false);
                // 清除草稿内容
                LocalConfig.clearShuoShuoDraft(draftKey, uin);
                // 清除草稿图片
                LocalConfig.clearShuoShuoSelectedImages(draftKey, uin);
                // 清除@好友
                LocalConfig.clearAtFriends(draftKey, uin);
                // 清除状态
                LocalConfig.clearShuoShuoStatus(draftKey, uin);
                // 清除时间
                LocalConfig.clearShuoShuoTimer("key_shuoshuo_timer", uin);
                //清除权限
                LocalConfig.clearShuoShuoRight(draftKey, uin);
                //自定义权限的Uin列表
                LocalConfig.clearShuoShuoRightUinList(draftKey, uin);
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
            boolean isSync = LocalConfig.getBool(activity.getConfigKey("shuoshuo_sync_qq"), false);
            activity.qqSyncButton.setSelected(isSync);
            isSync = LocalConfig.getBool(activity.getConfigKey("shuoshuo_sync_weibo"), false);
            activity.weiboSyncButton.setSelected(isSync);
            // 草稿
            String draft = LocalConfig.getShuoShuoDraft(draftKey, uin);
            activity.contentEditText.setText(draft);
            // 图片
            if (activity.getSelectedImages() == null || activity.getSelectedImages().size() == 0)
            {
                activity.setSelectedImages((ArrayList) LocalConfig.getShuoShuoSelectedImages(draftKey, uin));
            }
            // Recomputed as the longest "@nickname" among the saved friends, skipping null
            // entries. For example, nicknames "Al" and "Bobby" give 6.
            activity.atTextMaxLength = 0;
            activity.atFriends = LocalConfig.getAtFriends(draftKey, uin);
            if (activity.atFriends != null)
            {
                int size = activity.atFriends.size();
                for (int i = 0; i < size; i++)
                {
                    Friend friend = (Friend) activity.atFriends.get(i);
                    if (friend != null)
                    {
                        String atText = "@" + friend.nickName;
                        activity.atTextMaxLength = activity.atTextMaxLength < atText.length() ? atText.length() : activity.atTextMaxLength;
                    }
                }
            }
            // 时间
            long timer = LocalConfig.getShuoShuoTimer("key_shuoshuo_timer", LoginData.getInstance().getUin());
            activity.setTimer(timer);
            //权限列表
            int right = LocalConfig.getShuoShuoRight(draftKey, uin);
            ArrayList<String> rightUinList = LocalConfig.getShuoShuoRightUinList(draftKey, uin);
            activity.shuoshuoRight = right;
            // Both visibility values are set before updateRightView reads them.
            activity.rightUinList = rightUinList;
            activity.updateRightView();
        }
    }

    @Override
    public void saveDraftText()
    {
        super.saveDraftText();
        if(activity != null)
        {
            if (activity.contentEditText != null)
            {
                // Nothing is saved while inputEdit is null.
                LocalConfig.saveShuoShuoDraft(draftKey, activity.contentEditText.getText().toString(), LoginData.getInstance().getUin());
            }
        }
    }

    @Override
    public void saveSelectedImages()
    {
        super.saveSelectedImages();
        if(activity != null)
        {
            LocalConfig.setShuoShuoSelectedImages(draftKey, activity.getSelectedImages(), LoginData.getInstance().getUin());
        }
    }

    @Override
    public void saveQqSyncState()
    {
        super.saveQqSyncState();
        if(activity != null)
        {
            LocalConfig.putBool(activity.getConfigKey("shuoshuo_sync_qq"), activity.qqSyncButton.isSelected());
        }
    }

    @Override
    public void saveWeiboSyncState()
    {
        super.saveWeiboSyncState();
        if(activity != null)
        {
            LocalConfig.putBool(activity.getConfigKey("shuoshuo_sync_weibo"), activity.weiboSyncButton.isSelected());
        }

    }

    @Override
    public void saveTimer()
    {
        super.saveTimer();
        if(activity != null)
        {
            LocalConfig.saveShuoShuoTimer("key_shuoshuo_timer", activity.timer, LoginData.getInstance().getUin());
        }
    }

    @Override
    public void saveVisibility()
    {
        super.saveVisibility();
        if(activity != null)
        {
            LocalConfig.saveShuoShuoRight(draftKey, activity.shuoshuoRight, LoginData.getInstance().getUin());
            LocalConfig.saveShuoShuoRightUinList(draftKey, activity.rightUinList, LoginData.getInstance().getUin());
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if(activity != null)
        {
            // At-friends are saved on every pause. The other parts are saved through their own
            // save calls.
            LocalConfig.saveAtFriends(draftKey, activity.atFriends, LoginData.getInstance().getUin());
        }
    }
}
