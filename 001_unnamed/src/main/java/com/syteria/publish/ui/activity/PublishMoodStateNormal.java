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

        if(moodActivity == null)
            return;

        moodActivity.setTitle(R.string.send_shuoshuo_title);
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
        moodActivity.refreshContentViews();
        moodActivity.applyState(moodActivity.initialState);
        moodActivity.updateViews();
        moodActivity.updatePublishButton();
    }

    @Override
    protected void onBackPressed()
    {
        if(moodActivity == null)
            return;

        // Without draft support, back closes at once. Otherwise the exit sheet decides.
        if(!moodActivity.isDraftSupported())
        {
            moodActivity.finish();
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
        if(moodActivity == null || (actionSheet != null && actionSheet.isShowing()))
        {
            return;
        }
        if (!moodActivity.isDraftSupported())
        {
            moodActivity.finish();
        }
        else
        {
            boolean needSaveDraft = true;// 直接退出时是否要保存草稿
            Intent intent = moodActivity.getIntent();
            if (intent != null)
            {
                needSaveDraft = intent.getBooleanExtra("key_need_save_draft", true);
            }
            ActionSheet dlg = ActionSheet.create(moodActivity);
            // When drafts are not kept, empty content exits without asking. Otherwise only the
            // exit option (id 3) is offered. With drafts kept, the sheet offers save (1) and give
            // up (3).
            if (!needSaveDraft)
            {
                if (moodActivity.getContentLength() == 0)
                {
                    moodActivity.finish();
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
        return moodActivity == null || !moodActivity.isDraftSupported();
    }

    @Override
    public void clearDraftData()
    {
        super.clearDraftData();
        if(moodActivity != null)
        {
            boolean saveDraft = true;
            Intent intent = moodActivity.getIntent();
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
                LocalConfig.putBool(moodActivity.getConfigKey("shuoshuo_sync_qq"), false);
                LocalConfig.putBool(moodActivity.getConfigKey("shuoshuo_sync_weibo"), false);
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
        if(moodActivity != null)
        {
            long uin = LoginData.getInstance().getUin();
            // 同步到QQ和微博
            boolean isSync = LocalConfig.getBool(moodActivity.getConfigKey("shuoshuo_sync_qq"), false);
            moodActivity.qqSyncButton.setSelected(isSync);
            isSync = LocalConfig.getBool(moodActivity.getConfigKey("shuoshuo_sync_weibo"), false);
            moodActivity.weiboSyncButton.setSelected(isSync);
            // 草稿
            String draft = LocalConfig.getShuoShuoDraft(draftKey, uin);
            moodActivity.inputEdit.setText(draft);
            // 图片
            if (moodActivity.getSelectedImages() == null || moodActivity.getSelectedImages().size() == 0)
            {
                moodActivity.setSelectedImages((ArrayList) LocalConfig.getShuoShuoSelectedImages(draftKey, uin));
            }
            // Recomputed as the longest "@nickname" among the saved friends, skipping null
            // entries. For example, nicknames "Al" and "Bobby" give 6.
            moodActivity.atTextMaxLength = 0;
            moodActivity.atFriends = LocalConfig.getAtFriends(draftKey, uin);
            if (moodActivity.atFriends != null)
            {
                int size = moodActivity.atFriends.size();
                for (int i = 0; i < size; i++)
                {
                    Friend friend = (Friend) moodActivity.atFriends.get(i);
                    if (friend != null)
                    {
                        String atText = "@" + friend.nickName;
                        moodActivity.atTextMaxLength = moodActivity.atTextMaxLength < atText.length() ? atText.length() : moodActivity.atTextMaxLength;
                    }
                }
            }
            // 时间
            long timer = LocalConfig.getShuoShuoTimer("key_shuoshuo_timer", LoginData.getInstance().getUin());
            moodActivity.setTimer(timer);
            //权限列表
            int right = LocalConfig.getShuoShuoRight(draftKey, uin);
            ArrayList<String> rightUinList = LocalConfig.getShuoShuoRightUinList(draftKey, uin);
            moodActivity.shuoshuoRight = right;
            // Both visibility values are set before updateRightView reads them.
            moodActivity.rightUinList = rightUinList;
            moodActivity.updateRightView();
        }
    }

    @Override
    public void saveDraftText()
    {
        super.saveDraftText();
        if(moodActivity != null)
        {
            if (moodActivity.inputEdit != null)
            {
                // Nothing is saved while inputEdit is null.
                LocalConfig.saveShuoShuoDraft(draftKey, moodActivity.inputEdit.getText().toString(), LoginData.getInstance().getUin());
            }
        }
    }

    @Override
    public void saveSelectedImages()
    {
        super.saveSelectedImages();
        if(moodActivity != null)
        {
            LocalConfig.setShuoShuoSelectedImages(draftKey, moodActivity.getSelectedImages(), LoginData.getInstance().getUin());
        }
    }

    @Override
    public void saveQqSyncState()
    {
        super.saveQqSyncState();
        if(moodActivity != null)
        {
            LocalConfig.putBool(moodActivity.getConfigKey("shuoshuo_sync_qq"), moodActivity.qqSyncButton.isSelected());
        }
    }

    @Override
    public void saveWeiboSyncState()
    {
        super.saveWeiboSyncState();
        if(moodActivity != null)
        {
            LocalConfig.putBool(moodActivity.getConfigKey("shuoshuo_sync_weibo"), moodActivity.weiboSyncButton.isSelected());
        }

    }

    @Override
    public void saveTimer()
    {
        super.saveTimer();
        if(moodActivity != null)
        {
            LocalConfig.saveShuoShuoTimer("key_shuoshuo_timer", moodActivity.timer, LoginData.getInstance().getUin());
        }
    }

    @Override
    public void saveVisibility()
    {
        super.saveVisibility();
        if(moodActivity != null)
        {
            LocalConfig.saveShuoShuoRight(draftKey, moodActivity.shuoshuoRight, LoginData.getInstance().getUin());
            LocalConfig.saveShuoShuoRightUinList(draftKey, moodActivity.rightUinList, LoginData.getInstance().getUin());
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if(moodActivity != null)
        {
            // At-friends are saved on every pause. The other parts are saved through their own
            // save calls.
            LocalConfig.saveAtFriends(draftKey, moodActivity.atFriends, LoginData.getInstance().getUin());
        }
    }
}
