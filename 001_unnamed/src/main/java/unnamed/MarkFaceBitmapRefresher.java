/*
 * Puts a finished face bitmap into the matching rows currently on screen in the mark-face list. It
 * walks the laid-out children of the list's refreshable ListView and reads each row's
 * MarkFaceListAdapter.ViewHolder tag. Every row whose face key matches the response's key gets the
 * response bitmap. Rows scrolled out of view are not touched by this runnable.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.syteria.face.service.QZoneFaceBitmapGenerator;
import com.syteria.face.ui.QzoneMarkFaceActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.FaceData;

public class MarkFaceBitmapRefresher implements Runnable
{
    final QzoneMarkFaceActivity activity;

    final QZoneFaceBitmapGenerator.QZoneFaceBitmapResponse response;

    public MarkFaceBitmapRefresher(QzoneMarkFaceActivity qzoneMarkFaceActivity, QZoneFaceBitmapGenerator.QZoneFaceBitmapResponse response)
    {
        activity = qzoneMarkFaceActivity;
        this.response = response;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUOVpEOJeiCC2f3slFKZ+OfMIjYVNPuEZe+GwzMEjO3xgD+/Yz0vKBJa0AOIWZCOLWHrcmP61hE9AHpYWdGznp+J8o9EtGX2wr/7NK1vZQdQGDjEK0q90Jox/9ETe3c8ug=", 1);
        // A failed response carries no face to show.
        if (!response.succeeded || response.faceData == null)
        {
            return;
        }
        // getChildCount counts only the rows currently laid out, not every item in the adapter.
        int childCount = ((ListView) QzoneMarkFaceActivity.getFaceListView(activity).getRefreshableView()).getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View childAt = ((ListView) QzoneMarkFaceActivity.getFaceListView(activity).getRefreshableView()).getChildAt(i);
            // Views without a holder tag, or whose holder has no face, are passed over without
            // error.
            if (childAt != null)
            {
                MarkFaceListAdapter.ViewHolder tag = (MarkFaceListAdapter.ViewHolder) childAt.getTag();
                if (tag != null)
                {
                    FaceData faceData = tag.faceData;
                    // Rows are matched by getFaceKey, compared ignoring case rather than by object
                    // identity, so several rows may match.
                    if (faceData != null && QzoneMarkFaceActivity.getFaceKey(activity, faceData).equalsIgnoreCase(QzoneMarkFaceActivity.getFaceKey(activity, response.faceData)))
                    {
                        // The bitmap comes from the response's FaceData, not from the row's own
                        // FaceData.
                        QzoneMarkFaceActivity.showFaceBitmap(activity, tag.faceImage, response.faceData.faceBitmap);
                    }
                }
            }
        }
    }
}
