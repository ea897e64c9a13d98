/*
 * Toggles one image's selection on tap. The view's tag must be an ImageInfo, and isImageSelected
 * decides whether it is deselected or selected. The adapter is refreshed only when that call
 * reports a change.
 */
package unnamed;

import android.view.View;

import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.syteria.util.image.ImageInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ImageClickListener implements View.OnClickListener {
    final QzoneLocalRecentPhotoActivity activity;
    public ImageClickListener(QzoneLocalRecentPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcI5BUX+sK7GJNp6ENJWmsU+4dBxJfLbZZ0iW/8dKTGdKXwsGZmWOOY/NAdYpfnmeIA==",1);
        Object view_tag = view.getTag();
        // Views with no tag, or a tag of another type, are ignored. When selectImage or
        // deselectImage returns false, no refresh is made.
        if (view_tag != null && view_tag instanceof ImageInfo) {
            ImageInfo image = (ImageInfo)view_tag;
            boolean changed = false;
            if (QzoneLocalRecentPhotoActivity.isImageSelected(activity, image)) {
                changed = QzoneLocalRecentPhotoActivity.deselectImage(activity, image);
            } else {
                changed = QzoneLocalRecentPhotoActivity.selectImage(activity, image);
            }
            if (changed && QzoneLocalRecentPhotoActivity.getAdapter(activity) != null) {
                QzoneLocalRecentPhotoActivity.getAdapter(activity).notifyDataSetChanged();
            }
        }
    }
}
