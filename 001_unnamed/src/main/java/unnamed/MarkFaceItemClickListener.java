package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.face.ui.QzoneMarkFaceActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Tapping a face row makes that face current and opens member selection for it.
 */
public class MarkFaceItemClickListener implements AdapterView.OnItemClickListener
{
    final QzoneMarkFaceActivity activity;

    public MarkFaceItemClickListener(QzoneMarkFaceActivity qzoneMarkFaceActivity)
    {
        activity = qzoneMarkFaceActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUOVpEOJeiCC2f3slFKZ+OfMIjYVNPuEZe+GwzMEjO3xpO43quMI6Ii+CWZaUaBhN2TAGUNBPstH1dZpJ81OXT3qr1xs/GkP9ZPxQf7FeGCQY7lVj54h5fuE+w4VRz8BgQ2H+Bmky0wSM5G/w7hQHtenOPS6Q7eV4E8VtJUf+CLow==", 1);
        // The tag is the FaceViewHolder set in FaceListAdapter.getView; rows without a holder or
        // face data are ignored.
        FaceViewHolder holder = (FaceViewHolder) view.getTag();
        if (holder != null && holder.faceData != null)
        {
            // Set first, so startSelectMemberFor runs with this face as the current one.
            QzoneMarkFaceActivity.setCurrentFaceData(activity, holder.faceData);
            QzoneMarkFaceActivity.startSelectMemberFor(activity);
        }
    }
}
