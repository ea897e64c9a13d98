/*
 * Confirm-button handler that ends the album-select activity with RESULT_OK, returning the chosen
 * album record and album id to whatever started it for result.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;
import android.app.Activity;

public class UploadConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    public UploadConfirmListener(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity, BusinessAlbumInfo businessalbuminfo, String s)
    {
        activity = qzonepersonalalbumselectactivity;
        albumInfo = businessalbuminfo;
        albumId = s;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        Bundle bundle = new Bundle();
        // The caller reads key_selected_albuminfo and albumid from the result extras. The album id
        // is stored exactly as given to the constructor, including null.
        bundle.putParcelable("key_selected_albuminfo", albumInfo);
        bundle.putString("albumid", albumId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The result must be set before finish() so the caller receives
        // the album info and id.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    final QZonePersonalAlbumSelectActivity activity;
    final String albumId;
    final BusinessAlbumInfo albumInfo;
}
