/*
 * On a click, opens the cover photo wall screen for the host user. It passes whether the current
 * cover is a photo wall cover and, when it is not, the cover data itself. Nothing happens when
 * there is no cover data or when the activity's mMenuKeyEnabled check returns true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.CoverCacheData;

public class CoverPhotoWallClickListener
    implements android.view.View.OnClickListener
{

    final QZoneUserHomeActivity activity;

    public CoverPhotoWallClickListener(QZoneUserHomeActivity qzoneuserhomeactivity)
    {
        super();
        activity = qzoneuserhomeactivity;
    }

    @Override
    public void onClick(View view)
    {
        boolean flag = true;
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8Nwgy9H7Vn1nT1zHkTd4W/BxtChsQRULI6BPavq5a0V1DN22Rf4ARCNidMmdD5KxGH0kUa1gI578z3wnEOJ2CuxiXwsGZmWOOY/cHniyNQQODg==", 1);
        if (QZoneUserHomeActivity.getCoverManager(activity).getCoverData() != null && !QZoneUserHomeActivity.mMenuKeyEnabled(activity))
        {
            // The busy flag is set before the intent is built and is not cleared in this listener.
            QZoneUserHomeActivity.setCoverBusy(activity, true);
            CoverCacheData covercachedata = QZoneUserHomeActivity.getCoverManager(activity).getCoverData();
            // Only a type exactly equal to "PhotoWallCover" keeps photo wall mode; a null or any
            // other type turns it off.
            if (covercachedata.type == null || !covercachedata.type.equals("PhotoWallCover"))
                flag = false;
            Intent intent = new Intent(activity.asActivity(), QzoneCoverPhotoWallActivity.class);
            intent.putExtra("cover_uin", QZoneUserHomeActivity.getHostUin(activity));
            intent.putExtra("photowall_mode", flag);
            // Outside photo wall mode the current cover data also travels in the intent.
            if (!flag)
                intent.putExtra("current_cover", covercachedata);
            activity.startActivity(intent);
        }
    }
}
