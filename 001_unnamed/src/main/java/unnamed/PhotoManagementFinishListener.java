/*
 * Click handler that closes the photo management screen by finishing its activity, with nothing
 * saved or confirmed first.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneSharePhotoManagementtActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PhotoManagementFinishListener implements View.OnClickListener
{
    final QZoneSharePhotoManagementtActivity activity;

    public PhotoManagementFinishListener(QZoneSharePhotoManagementtActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/xSu0eef/nVAxYUloyzJzpMzKLkvlMc7fasgH7U27YRQZlnU8iE1+z/ZiCSUSsMyLvG6TnOw++tIuwhqtYI6VRw==", 1);
        activity.finish();
    }
}
