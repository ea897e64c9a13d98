package com.syteria.publish.ui.state;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.model.ShuoshuoContent;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.video.QzoneVideoBeaconReport;

import java.io.File;

import mqq.app.MobileQQ;

import unnamed.VideoSheetListener;

/**
 * Publish state for a video mood, covering draft restore, draft save and cleanup of a recorded
 * file on discard.
 */
public class PublishMoodStateVideo extends BaseUIState {

    private boolean mIsVideoSelected;

    public PublishMoodStateVideo(QZonePublishMoodActivity activity) {
        super(activity);
        // References a class from another dex so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleIntent(Intent data) {
        super.handleIntent(data);
        QZonePublishMoodActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Video mode is switched off only when no draft has set it, so a restored draft keeps its
        // video.
        if (!activity.draftLoaded) {
            activity.setVideoMode(false);
        }
        activity.syncToQzone = false;
        // Remembered so enterState does not overwrite a freshly picked video with the saved draft.
        mIsVideoSelected = data.getBooleanExtra("PhotoConst.IS_VIDEO_SELECTED", false);
        
        activity.resetVideoState();

        activity.updateToolbar();
        
        int type = data.getIntExtra("PhotoConst.VIDEO_TYPE", -1);
        QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_publishactivity", String.valueOf(type), null);
    }

    @Override
    public void enterState() {
        QZonePublishMoodActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        
        findViewById(2131370414).setVisibility(View.GONE);
        findViewById(2131370418).setVisibility(View.GONE);
        findViewById(2131370416).setVisibility(View.GONE);
        findViewById(2131370420).setVisibility(View.GONE);

        // A pending preview is cleared on entry so an earlier video is not shown under this
        // state's title.
        if (!TextUtils.isEmpty(activity.pendingVideoPath)) {
            activity.clearVideoPreview();
        }

        activity.setTitle(2131564580);
        activity.setSubtitle(activity.getText(2131564581));

        if (hasDraft && !mIsVideoSelected) {
            restoreDraft();
        }
    }

    @Override
    public void restoreDraft() {
        super.restoreDraft();
        QZonePublishMoodActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        ShuoshuoVideoInfo videoInfo = LocalConfig.getShuoshuoVideoInfo("_shuoshuo", draftKey);
        // The draftRestored check keeps the video draft from being applied, and reported, more
        // than once.
        if (videoInfo != null && !draftRestored) {
            activity.setTitle(2131564580);
            activity.setSubtitle(activity.getText(2131564581));
            
            activity.setVideoPath(videoInfo.mVideoPath);
            activity.setVideoInfo(videoInfo);
            activity.draftLoaded = true;
            activity.setVideoMode(true);

            QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_entrance", "4", null);
            QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_publishactivity", "2", null);
        }
    }

    @Override
    public void saveDraft() {
        QZonePublishMoodActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        ShuoshuoContent data = new ShuoshuoContent();
        data.setFriends(activity.friends);
        data.setLocation(activity.location);
        data.setSync(activity.syncToQzone);
        if (activity.contentEditText != null) {
            data.setText(activity.contentEditText.getText().toString());
        }
        if (activity.titleEdit != null) {
            data.setTitle(activity.titleEdit.getText().toString());
        }
        data.setImagePaths(activity.imagePaths);
        data.setType(activity.shuoshuoType);
        data.setCount(activity.count);
        data.setTimestamp(activity.getTimestamp());
        
        if (activity.flag1CheckBox != null) {
            data.setFlag1(activity.flag1CheckBox.isChecked());
        }
        if (activity.flag2Enabled && activity.flag2CheckBox != null) {
            data.setFlag2(activity.flag2CheckBox.isChecked());
        }
        if (activity.flag4CheckBox != null) {
            data.setFlag4(activity.flag4CheckBox.isChecked());
        }
        if (activity.descEditText != null) {
            data.setTag(activity.descEditText.getText().toString());
        }
        // The count set a few lines above is overwritten with the state type (2), so the saved
        // draft records which state wrote it.
        data.setCount(getStateType());
        LocalConfig.saveShuoshuoContent(data, LoginData.getInstance().getUin());
    }

    @Override
    public int getStateType() {
        return 2;
    }

    @Override
    public void showActionSheet() {
        QZonePublishMoodActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // A new sheet is built only when none is showing, so repeated back presses do not stack
        // sheets.
        if (actionSheet == null || !actionSheet.isShowing()) {
            actionSheet = ActionSheet.create(activity);
            // With no draft and nothing draftable there is no choice to offer: a recorded file is
            // deleted and the page closes without showing the sheet.
            if (!hasDraft) {
                if (!activity.isDraftable()) {
                    deleteVideoFile();
                    activity.finish();
                    return;
                }
                actionSheet.addButton(2131564150, 3);
            } else {
                actionSheet.setMainTitle(2131564152);
                actionSheet.addButton(2131564148, 1);
                actionSheet.addButton(2131564149, 3);
            }
            actionSheet.addCancelButton(2131564724);
            actionSheet.setOnButtonClickListener(new VideoSheetListener(this));
            actionSheet.show();
        }
    }

    /**
     * Static entry point so the sheet listener can trigger the private file deletion.
     */
    public static void cleanupVideo(PublishMoodStateVideo state) {
        state.deleteVideoFile();
    }

    /** Whether the sheet was built with the draft choices (save / do not save). */
    public static boolean hasDraftFor(PublishMoodStateVideo state) {
        return state.hasDraft;
    }

    public static QZonePublishMoodActivity activityOf(PublishMoodStateVideo state) {
        return state.activityRef.get();
    }

    public static ActionSheet sheetOf(PublishMoodStateVideo state) {
        return state.actionSheet;
    }

    private void deleteVideoFile() {
        QZonePublishMoodActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Only video type 0 is deleted; other types point at files this state does not remove.
        if (activity.videoInfo != null && activity.videoInfo.mVideoType == 0) {
            deleteRecursively(new File(activity.videoInfo.mVideoPath));
        }
    }

    /**
     * Directories are emptied first because File.delete fails on a non-empty directory; a null or
     * missing path is ignored.
     */
    private static void deleteRecursively(File item) {
        if (item != null && item.exists()) {
            if (item.isFile()) {
                item.delete();
            } else if (item.isDirectory()) {
                File[] files = item.listFiles();
                if (files != null) {
                    for (File f : files) {
                        deleteRecursively(f);
                    }
                }
                item.delete();
            }
        }
    }
}
