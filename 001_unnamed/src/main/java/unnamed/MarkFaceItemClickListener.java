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
        // The tag is the ViewHolder set in MarkFaceListAdapter.getView; rows without a holder or
        // face data are ignored.
        MarkFaceListAdapter.ViewHolder holder = (MarkFaceListAdapter.ViewHolder) view.getTag();
        if (holder != null && holder.faceData != null)
        {
            // Set first, so the picked friend is applied to this face.
            QzoneMarkFaceActivity.setPendingFace(activity, holder.faceData);
            QzoneMarkFaceActivity.startMemberPicker(activity);
        }
    }
}
