package com.syteria.publish.ui.state;

import android.content.Intent;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.publish.ui.activity.PublishMoodStateNormal;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.widget.ActionSheet;

import java.lang.ref.WeakReference;

/**
 * A mode of the mood-writing page: normal text and photos (0), from a QR-code scan (1), video (2)
 * or a dynamic album (3). The page hands its steps to the mode: setup when shown, the intent it
 * was opened with, publish, back key, pause, release; the mode keeps its draft under the page's
 * draft key for the logged-in user. A mode overrides the steps it handles; each step's other
 * name reaches the same step.
 */
public abstract class BaseUIState {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_QR_CODE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_DYNAMIC_ALBUM = 3;

    /** The draft key of the mood page. */
    public static final String DRAFT_KEY = "_shuoshuo";

    protected final WeakReference<QZonePublishMoodActivity> activityRef;
    public final QZonePublishMoodActivity activity;
    protected ActionSheet actionSheet;
    protected long uin;
    protected String draftKey = DRAFT_KEY;
    /** True when the page was opened to continue a draft. */
    protected boolean hasDraft;
    /** True once the draft has been put back into the page. */
    protected boolean draftRestored;

    protected BaseUIState(QZonePublishMoodActivity activity) {
        this.activity = activity;
        this.activityRef = new WeakReference<QZonePublishMoodActivity>(activity);
        this.uin = LoginData.getInstance().getUin();
    }

    /** The mode of the given type for the page; an unknown type is the normal mode. */
    public static BaseUIState create(int type, QZonePublishMoodActivity activity) {
        switch (type) {
            case TYPE_QR_CODE:
                return new PublishMoodStatePublishQRCode(activity);
            case TYPE_VIDEO:
                return new PublishMoodStateVideo(activity);
            case TYPE_DYNAMIC_ALBUM:
                return new PublishMoodStateDynamicAlbum(activity);
            default:
                return new PublishMoodStateNormal(activity);
        }
    }

    /** The mode's type. */
    public abstract int getStateType();

    public int getType() {
        return getStateType();
    }

    // ---- shown

    /** The page shows the mode; its photo grid shows the page's selection (and follows the list). */
    public void setup() {
        activity.refreshPhotoAdapter();
        enterState();
    }

    public void enterState() {
        onShow();
    }

    /** The end of the chain: a draft is put back when the page was opened for one. */
    public void onShow() {
        if (hasDraft && !draftRestored) {
            restoreDraft();
        }
    }

    // ---- the intent

    public void applyIntent(Intent intent) {
        handleIntent(intent);
    }

    public void handleIntent(Intent intent) {
        onIntentReceived(intent);
    }

    /** The end of the chain: the intent may ask to keep (or not) the draft. */
    public void onIntentReceived(Intent intent) {
        if (intent != null && intent.hasExtra("key_need_save_draft")) {
            hasDraft = intent.getBooleanExtra("key_need_save_draft", hasDraft);
        }
    }

    // ---- the draft

    public void setDraft(boolean hasDraft) {
        this.hasDraft = hasDraft;
    }

    /** Keeps this mode's draft under another key (a page with drafts of its own). */
    public void setDraftKey(String draftKey) {
        if (draftKey != null) {
            this.draftKey = draftKey;
        }
    }

    /** True when the page was opened to continue a draft. */
    public boolean isDraft() {
        return hasDraft;
    }

    /** The text in the editor, or "" without one. */
    protected String getEditorText() {
        if (activity == null || activity.contentEditText == null || activity.contentEditText.getText() == null) {
            return "";
        }
        return activity.contentEditText.getText().toString();
    }

    /** Puts the draft (the text kept for the user) back into the editor. */
    public void restoreDraft() {
        draftRestored = true;
        String draft = LocalConfig.getShuoshuoDraft(draftKey, uin);
        if (draft != null && activity != null && activity.contentEditText != null) {
            activity.contentEditText.setText(draft);
            activity.contentEditText.setSelection(draft.length());
        }
    }

    /** Keeps the editor's text as the draft; an empty editor leaves no draft. */
    public void saveDraft() {
        String text = getEditorText();
        if (text.trim().length() == 0) {
            LocalConfig.removeShuoshuoDraft(draftKey, uin);
        } else {
            LocalConfig.putShuoshuoDraft(draftKey, text, uin);
        }
    }

    // ---- publish, back, pause, release

    /** The user pressed publish. */
    public void onPublishClicked() {
    }

    /** The mood has been sent: the draft is no longer needed. */
    public void onPublished() {
        hasDraft = false;
        LocalConfig.removeShuoshuoDraft(draftKey, uin);
    }

    public void onBackKey() {
        onBackPressed();
    }

    /** Leaves the page at once when the mode allows it, else asks what to do with the text. */
    public void onBackPressed() {
        if (canExit()) {
            if (activity != null) {
                activity.finish();
            }
        } else {
            showActionSheet();
        }
    }

    /** True when the page may be left without asking. */
    public boolean canExit() {
        return activity == null || getEditorText().trim().length() == 0;
    }

    /** Asks whether to keep the draft (or to leave without it). */
    public void showActionSheet() {
        if (activity == null || activity.isFinishing() || (actionSheet != null && actionSheet.isShowing())) {
            return;
        }
        saveDraft();
        activity.finish();
    }

    /** The QQ-sync switch was turned. */
    public void onQqSyncToggled() {
    }

    /** True when the recent photos are offered under the editor. */
    public boolean shouldShowRecentPhotos() {
        return getStateType() == TYPE_NORMAL;
    }

    public void onPause() {
        saveDraft();
    }

    /** Frees what the mode holds (images, sheets). */
    public void release() {
        clearImageCache();
        if (actionSheet != null && actionSheet.isShowing()) {
            actionSheet.dismiss();
        }
        actionSheet = null;
    }

    /** Forgets the images the mode loaded. */
    public void clearImageCache() {
    }

    /** Lays the page out again for the mode. */
    public void updateLayout() {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().requestLayout();
        }
    }

    // ---- views

    public View findViewById(int id) {
        return activity == null ? null : activity.findViewById(id);
    }

    public View findView(int id) {
        return findViewById(id);
    }
}
