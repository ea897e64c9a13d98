/*
 * Handles a tap on a photo in the personal photo list. When the tapped view's tag is an image info
 * that the activity reports as marked, it asks the activity to remove it from the selection. It
 * refreshes the list only if that removal reports success and a photo adapter exists.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.util.image.NetImageInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final QZonePersonalPhotoListActivity activity;

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAUSub4YptQaLav37Nj10lC3qMlet3EcuQg5Euen4dkX2X2A30P4GjT9NwhEJL6ubgCRRrWAjnvzPaRIH2TANsh770nzCxnQrZFsH1JfSy35VRZu/1wyeNeYn35uzNGSmrrNGXEDufnAb", 1);
        Object tag = view.getTag();
        if (tag != null && (tag instanceof NetImageInfo))
        {
            NetImageInfo imageInfo = (NetImageInfo)tag;
            // The && chain short-circuits, so removal runs only for marked images.
            // notifyDataSetChanged is skipped when removal returns false or the adapter is null,
            // leaving the shown list as it was.
            if (activity.isMarked(imageInfo) && QZonePersonalPhotoListActivity.removeSelectedImage(activity, imageInfo) && activity.getPhotoAdapter() != null)
            {
                activity.getPhotoAdapter().notifyDataSetChanged();
                return;
            }
        }
    }

    public PersonalPhotoListItemClickListener(QZonePersonalPhotoListActivity qzonepersonalphotolistactivity)
    {
        super();
        activity = qzonepersonalphotolistactivity;
    }
}
