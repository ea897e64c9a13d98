/*
 * Callback set that routes photo-grid events back to the activity: clicks open a preview, removals
 * delete by position, list changes trigger a relayout, and the add tile opens the picker. Every
 * boolean callback except canAddPhoto returns true. canAddPhoto ties the add tile to the photo
 * limit and the upload state. Drag start and end are forwarded to the grid helpers with the add
 * button's id.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class MoodPhotoAdapterListener extends com.syteria.publish.ui.activity.DynamicPhotoAdapter.OnPhotoAdapterChangeListener {
    final QZonePublishMoodActivity activity;

    public MoodPhotoAdapterListener(QZonePublishMoodActivity activity) {
        super();
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onPhotoClick(View view) {
        QZonePublishMoodActivity.previewPhoto(activity, view);
        return true;
    }

    @Override
    public boolean onPhotoDragStart(View view) {
        return true;
    }

    @Override
    public boolean onPhotoDragEnd(View view) {
        return true;
    }

    @Override
    public void onPhotoListChanged() {
        activity.updateLayout();
    }

    @Override
    public boolean onPhotoRemoved(int position) {
        QZonePublishMoodActivity.removePhotoAt(activity, position);
        return true;
    }

    @Override
    public boolean canAddPhoto() {
        // Allowed only while below the maximum and not uploading; with a maximum of 9 and 9 photos
        // it returns false.
        return activity.photoAdapter.getPhotoCount() < activity.getMaxPhotoCount()
                && !QZonePublishMoodActivity.isUploading(activity);
    }

    @Override
    public boolean onAddPhotoClick() {
        QZonePublishMoodActivity.openPhotoPicker(activity);
        return true;
    }

    @Override
    public void onDragStarted() {
        if (QZonePublishMoodActivity.getPhotoGrid(activity) != null) {
            // Guarded by the grid lookup, so nothing happens while no grid exists.
            QZonePublishMoodActivity.getDragHelper(activity).startDrag(activity.addPhotoButton.getId());
        }
    }

    @Override
    public void onDragEnded() {
        if (QZonePublishMoodActivity.getPhotoGridOrNull(activity) != null) {
            QZonePublishMoodActivity.getPhotoGridView(activity).stopDrag(activity.addPhotoButton.getId());
        }
    }
}
