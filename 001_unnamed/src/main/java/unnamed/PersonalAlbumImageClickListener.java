/*
 * Handles a tap on an item in the personal album grid by reading the image info stored as the
 * tapped view's tag. If that image is in the activity's selected set, the activity removes it from
 * the selection. Taps on unselected images, or on views without an image-info tag, do nothing
 * here.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.util.image.NetImageInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalAlbumImageClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final QZonePersonalAlbumSelectActivity activity;

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vKQtevkdtLldwi56JKFeT8KDxidjECpBHMPPdGMCpVzdLwjOqabVpoYs8oV5uzpDArhg36kII4w2Sr7zLTEKd3FSq8K85/muWl6mx8TpgaNYMuTEvw9MZ0gyE60+6taQjC7CGq1gjpVH", 1);
        Object tag = view.getTag();
        if (tag != null && (tag instanceof NetImageInfo))
        {
            NetImageInfo imageInfo = (NetImageInfo)tag;
            // Membership uses the collection's contains, so it depends on how the image info type
            // defines equality.
            if (activity.selectedImages.contains(imageInfo))
            {
                QZonePersonalAlbumSelectActivity.removeSelectedImageOf(activity, imageInfo);
                return;
            }
        }
    }

    public PersonalAlbumImageClickListener(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        super();
        activity = qzonepersonalalbumselectactivity;
    }
}
