/*
 * Forwards a click on a photo list view to the adapter's onClickImageViewListener, passing the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.adapter.QZoneSharePhotoListAdapter;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SharePhotoListClickListener
    implements View.OnClickListener
{
    final QZoneSharePhotoListAdapter adapter;

    public SharePhotoListClickListener(QZoneSharePhotoListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956MrE7oR70JFmKeuxpCRJZTpFKEnHSB06B13lJbS1+GwPa9YWVJjbGcAGIb1yw6GXQfF+sPttJ5RS/cLNVkWVbYvAEFvcnCXMFW", 0);
        // The listener is read at click time, so one set after construction is used, and a click
        // with none set does nothing.
        if (this.adapter.onClickImageViewListener != null)
            this.adapter.onClickImageViewListener.onImageClick(view);
    }
}
