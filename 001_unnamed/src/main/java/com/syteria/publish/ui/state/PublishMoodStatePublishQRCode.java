/*
 * Sets up the publish page from an intent that carries a picked image path, a title and a
 * description, and then decides what pressing back does. handleIntent hides two views and adds the
 * image to the activity's selected list without duplicating it. It also records the image list and
 * the description as a baseline. hasUnsavedChanges compares the page's current text and images
 * with that baseline, and onBackPressed uses the answer to choose between showing the action sheet
 * and finishing the activity.
 */
package com.syteria.publish.ui.state;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.SystemTools;
import com.tencent.component.media.image.ImageLoader;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class PublishMoodStatePublishQRCode extends BaseUIState {

    PublishMoodStatePublishQRCode(QZonePublishMoodActivity activity) {
        super(activity);
        // References a class from another dex so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean canExit() {
        // Returns false unconditionally, so any caller that checks canExit treats this state as
        // one that cannot exit directly.
        return false;
    }

    @Override
    public void clearImageCache() {
        QZonePublishMoodActivity activity = activityRef.get();
        if (activity == null || activity.getSelectedImages() == null) {
            return;
        }
        // The flag is set only when the selected list has at least one entry, so releaseMemory is
        // skipped for an empty list.
        boolean changed = false;
        for (String image : activity.getSelectedImages()) {
            changed = true;
            ImageLoader.getInstance().clearImageCache(image);
        }
        if (changed) {
            SystemTools.releaseMemory();
        }
    }

    @Override
    public void handleIntent(Intent data) {
        super.handleIntent(data);
        QZonePublishMoodActivity activity = activityRef.get();
        if (activity == null || data == null) {
            return;
        }
        
        findViewById(2131370414).setVisibility(View.GONE);
        findViewById(2131370418).setVisibility(View.GONE);
        
        // A missing or empty path leaves the image list and the baseline untouched.
        String pickedImagePath = data.getStringExtra("key_file_path");
        if (!TextUtils.isEmpty(pickedImagePath)) {
            // A list is created when none exists, so the add below has a list to work on.
            if (activity.getSelectedImages() == null) {
                activity.setPhotoList(new ArrayList<String>());
            }
            // The contains check keeps the list free of duplicates if the same path arrives again.
            if (!activity.getSelectedImages().contains(pickedImagePath)) {
                activity.getSelectedImages().add(pickedImagePath);
            }
            // The baseline is a separate list, so later edits to the activity's list do not change
            // it.
            originalImages = new ArrayList<>();
            originalImages.addAll(activity.getSelectedImages());
            activity.refreshPhotoAdapter();
        }
        
        String title = data.getStringExtra("key_title");
        if (!TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        } else {
            // When no title is supplied, a resource string is used as the title.
            activity.setTitle(2131564093);
        }
        
        String desc = data.getStringExtra("key_desc");
        if (!TextUtils.isEmpty(desc)) {
            activity.contentEditText.setText(desc);
            // Puts the cursor after the supplied text.
            activity.contentEditText.setSelection(desc.length());
            // The baseline description is set only here, so it stays null when the intent has no
            // description, and text edits then never count as changes.
            originalDesc = desc;
        }
        
        activity.refreshSendEnabled();
        activity.refreshSendEnabled();
    }

    private String originalDesc;
    private ArrayList<String> originalImages;

    /**
     * A change is reported only against a baseline. For example, with baseline ["a"], the list
     * ["a", "b"] fails the size check and returns true, while ["b"] matches in size but differs at
     * index 0 and also returns true.
     */
    private boolean hasUnsavedChanges() {
        QZonePublishMoodActivity activity = activityRef.get();
        if (activity == null || activity.contentEditText == null) {
            return false;
        }
        String currentDesc = activity.contentEditText.getText().toString();
        if (originalDesc != null && currentDesc != null && !currentDesc.equals(originalDesc)) {
            return true;
        }
        
        ArrayList<String> currentImages = activity.getSelectedImages();
        // Without an image baseline, image changes are not counted.
        if (originalImages == null) {
            return false;
        }
        if (originalImages.size() != currentImages.size()) {
            return true;
        }
        
        // The comparison is by position, so the same paths in a different order count as a change.
        for (int i = 0; i < originalImages.size(); i++) {
            if (!originalImages.get(i).equals(currentImages.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        QZonePublishMoodActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // The sheet appears only when something changed and the activity asks for saving on exit;
        // in every other case the page closes at once.
        if (hasUnsavedChanges() && activity.saveOnExit) {
            showActionSheet();
        } else {
            activity.finish();
        }
    }

    @Override
    public int getStateType() {
        // Identifies this state as type 1, while the video state uses 2.
        return 1;
    }
}
