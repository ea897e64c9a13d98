/*
 * Opens the current album's photo list for result when its cover is tapped. This happens only once
 * the new-album activity holds album data that has a cover URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;

import mqq.app.MobileQQ;

public class CoverClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        // Either a missing album record or a missing coverUrl ends the click without starting any
        // intent.
        if(QZoneNewAlbumActivity.getAlbumData(activity) == null || QZoneNewAlbumActivity.getAlbumData(activity).coverUrl == null)
        {
            return;
        } else
        {
            // The record is converted with BusinessAlbumInfo.fromCacheData and the list is opened
            // with mode value 2, then flagged with key_single_model_no_need_big_img.
            Intent intent = IntentFactory.createPersonalPhotoListIntent(activity, BusinessAlbumInfo.fromCacheData(QZoneNewAlbumActivity.getAlbumData(activity)), 2);
            intent.putExtra("key_single_model_no_need_big_img", true);
            if(QZoneNewAlbumActivity.getAlbumData(activity).busi_param != null)
                intent.putExtra("key_album_sorting_model_busi_param", (HashMap)QZoneNewAlbumActivity.getAlbumData(activity).busi_param);
            // The outcome reaches the activity's onActivityResult under request code 4.
            activity.startActivityForResult(intent, 4);
            return;
        }
    }

    final QZoneNewAlbumActivity activity;

    public CoverClickListener(QZoneNewAlbumActivity qzonenewalbumactivity)
    {
        activity = qzonenewalbumactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
