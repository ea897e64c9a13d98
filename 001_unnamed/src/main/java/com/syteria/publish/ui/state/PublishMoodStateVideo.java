/*
 * Runs the publish page in video mode: it handles the intent, enters the state, keeps and restores
 * a video draft, and builds the exit sheet. handleIntent records whether a video was picked, and
 * enterState restores a stored draft only when a draft exists and no video was picked. saveDraft
 * gathers the page's fields into a ShuoshuoContent, and saveVideoDraft stores its text, its video
 * info and its scheduled time in LocalConfig under keys made from the draft key and the account
 * uin. loadVideoDraft reads the video info back for restoreDraft. Static helpers expose the
 * activity, the sheet, the draft flag, video cleanup and draft clearing to other classes.
 */
package com.syteria.publish.ui.state;

import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.model.ShuoshuoContent;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.video.QzoneVideoBeaconReport;

import java.io.File;

import mqq.app.MobileQQ;

import unnamed.VideoSheetListener;

public class PublishMoodStateVideo extends BaseUIState {

    /**
     * Set by each handleIntent call and false before the first one; enterState reads it so that a
     * freshly picked video is not replaced by the stored draft.
     */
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
        // Video mode is switched off unless restoreDraft has already loaded a draft video, which
        // sets draftLoaded.
        if (!activity.draftLoaded) {
            activity.setVideoMode(false);
        }
        activity.qqChecked = false;
        mIsVideoSelected = data.getBooleanExtra("PhotoConst.IS_VIDEO_SELECTED", false);
        
        activity.resetVideoLayout();

        activity.refreshSendEnabled();
        
        // Defaults to -1 when the extra is absent, and that value is reported as the string "-1".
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

        // The preview is cleared only when a pending video path is set.
        if (!TextUtils.isEmpty(activity.pendingVideoPath)) {
            activity.clearVideoPreview();
        }

        activity.setTitle(2131564580);
        activity.setSubtitle(activity.getText(2131564581));

        // Both conditions must hold: a stored draft exists and the latest intent picked no video.
        if (hasDraft && !mIsVideoSelected) {
            restoreDraft();
        }
    }

    @Override
    public void restoreDraft() {
        // BaseUIState.restoreDraft marks the draft as restored, so the flag is read before it.
        boolean alreadyRestored = draftRestored;
        super.restoreDraft();
        QZonePublishMoodActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // The key comes from the draft key and uin kept by the base state.
        ShuoshuoVideoInfo videoInfo = loadVideoDraft(draftKey, uin);
        // The flag read before the base call stops a draft from being applied twice.
        if (videoInfo != null && !alreadyRestored) {
            activity.setTitle(2131564580);
            activity.setSubtitle(activity.getText(2131564581));
            
            activity.setVideoPath(videoInfo.mVideoPath);
            activity.setVideoInfo(videoInfo);
            // Marking the draft as loaded keeps a later handleIntent from switching video mode
            // back off.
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
        data.setFriends(activity.atFriends);
        data.setLocation(activity.lastPoi);
        data.setSync(activity.qqChecked);
        data.setVideo(activity.videoInfo);
        if (activity.contentEditText != null) {
            data.setText(activity.contentEditText.getText().toString());
        }
        if (activity.titleTextView != null) {
            data.setTitle(activity.titleTextView.getText().toString());
        }
        data.setImagePaths(activity.getSelectedImages());
        data.setType(activity.publishMode);
        // Throws if the activity has no selected list, because size is called on it directly.
        data.setCount(activity.getSelectedImages().size());
        data.setTimestamp(activity.scheduleTime);
        
        if (activity.qqSyncCheckBox != null) {
            data.setFlag1(activity.qqSyncCheckBox.isChecked());
        }
        // The Weibo flag is stored only when Weibo sync is enabled on the page.
        if (activity.weiboSyncEnabled && activity.weiboSyncCheckBox != null) {
            data.setFlag2(activity.weiboSyncCheckBox.isChecked());
        }
        if (activity.friendCircleCheckBox != null) {
            data.setFlag4(activity.friendCircleCheckBox.isChecked());
        }
        if (activity.selectedTag != null) {
            data.setTag(activity.selectedTag);
        }
        // Replaces the image count set above with this state's type, 2. saveVideoDraft reads only
        // the text, video and timestamp.
        data.setCount(getStateType());
        saveVideoDraft(draftKey, data, LoginData.getInstance().getUin());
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
        // Builds a new sheet only when none is showing, so a second sheet never stacks on a
        // visible one.
        if (actionSheet == null || !actionSheet.isShowing()) {
            actionSheet = ActionSheet.create(activity);
            // With no draft and no content, the sheet is skipped: the recorded video file is
            // deleted and the page closes.
            if (!hasDraft) {
                if (!activity.hasContent()) {
                    deleteVideoFile();
                    activity.finish();
                    return;
                }
                // The button with id 3 appears in both layouts, while the draft layout also adds a
                // title and the button with id 1.
                actionSheet.addButtonRes(2131564150, 3);
            } else {
                actionSheet.setMainTitle(2131564152);
                actionSheet.addButtonRes(2131564148, 1);
                actionSheet.addButtonRes(2131564149, 3);
            }
            actionSheet.addCancelButton(2131564724);
            actionSheet.setOnButtonClickListener(new VideoSheetListener(this));
            actionSheet.show();
        }
    }

    /**
     * Keeps the video draft for the user: its text under the page's draft key, its video info
     * (parcelled, as Base64) beside it, and the scheduled time.
     */
    private static void saveVideoDraft(String key, ShuoshuoContent data, long uin) {
        String text = data.getText();
        // An empty text removes the stored text instead of storing an empty string.
        if (TextUtils.isEmpty(text)) {
            LocalConfig.removeShuoshuoDraft(key, uin);
        } else {
            LocalConfig.putShuoshuoDraft(key, text, uin);
        }
        String videoKey = videoDraftKey(key, uin);
        ShuoshuoVideoInfo video = data.getVideo();
        if (video == null) {
            // A draft without a video removes any video kept earlier under this key.
            LocalConfig.removeKey(videoKey);
        } else {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeParcelable(ParcelableWrapper.wrap(video), 0);
                // The parcel's raw bytes are Base64-encoded without line breaks, so the value is
                // stored as one string.
                LocalConfig.putDefaultString(videoKey, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
            } catch (RuntimeException e) {
                // A video that cannot be parcelled is left out of the draft; the text stays.
                LocalConfig.removeKey(videoKey);
            } finally {
                // The parcel is recycled on success and on failure alike.
                parcel.recycle();
            }
        }
        // A timestamp of zero or below clears the stored timer.
        if (data.getTimestamp() > 0L) {
            LocalConfig.putShuoshuoTimer(key, data.getTimestamp(), uin);
        } else {
            LocalConfig.removeShuoshuoTimer(key, uin);
        }
    }

    /** The video info kept by saveVideoDraft, or null when none (or unreadable) is kept. */
    private static ShuoshuoVideoInfo loadVideoDraft(String key, long uin) {
        // An absent key yields the empty default, which means there is no video.
        String saved = LocalConfig.getDefaultString(videoDraftKey(key, uin), "");
        if (TextUtils.isEmpty(saved)) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            // Malformed Base64 throws IllegalArgumentException, which the catch below turns into
            // null.
            byte[] bytes = Base64.decode(saved, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it is rewound before
            // reading.
            parcel.setDataPosition(0);
            ParcelableWrapper wrapper = parcel.readParcelable(ParcelableWrapper.class.getClassLoader());
            // If the wrapped object is not a ShuoshuoVideoInfo, the cast throws
            // ClassCastException, which also returns null.
            return wrapper == null ? null : (ShuoshuoVideoInfo) ParcelableWrapper.unwrap(wrapper);
        } catch (RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    private static String videoDraftKey(String key, long uin) {
        // For example, draft key "k" and uin 100 give SHUOSHUO_DRAFT_KEY + "k_video_100", one
        // entry per page and account.
        return LocalConfig.Constants.SHUOSHUO_DRAFT_KEY + key + "_video_" + uin;
    }

    public static void cleanupVideo(PublishMoodStateVideo state) {
        state.deleteVideoFile();
    }

    /** Drops the kept video draft (text, video, time), as giving it up on the sheet asks. */
    public static void clearDraft(PublishMoodStateVideo state) {
        saveVideoDraft(state.draftKey, new ShuoshuoContent(), LoginData.getInstance().getUin());
    }

    /** Whether the sheet was built with the draft choices (save / do not save). */
    public static boolean hasDraftFor(PublishMoodStateVideo state) {
        return state.hasDraft;
    }

    public static QZonePublishMoodActivity activityOf(PublishMoodStateVideo state) {
        // Returns null once the activity has been collected.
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
        // Only videos of type 0 have their files deleted; other types are left on disk.
        if (activity.videoInfo != null && activity.videoInfo.mVideoType == 0) {
            deleteRecursively(new File(activity.videoInfo.mVideoPath));
        }
    }

    /**
     * Works depth-first, deleting children before their directory, because File.delete does not
     * remove a non-empty directory. A null listFiles result skips the children, and delete results
     * are not checked.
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
