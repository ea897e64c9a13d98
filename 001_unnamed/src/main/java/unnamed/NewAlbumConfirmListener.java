/*
 * Confirm-button handler that asks the share service for a share URL of the given album, then
 * shows a progress dialog and closes the confirm dialog. The progress dialog is stored on the
 * activity so the code handling the reply can reach it again through getProgressDialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.common.business.service.OutSiteShareService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.utils.DialogUtil;

import mqq.app.MobileQQ;

public class NewAlbumConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    public void onClick(final DialogInterface dialog, final int which)
    {
        // The reply goes to the activity's result handler rather than returning here. The
        // arguments 4, -1 and the nulls are passed through unchanged, and albumInfo must be
        // non-null.
        OutSiteShareService.getInstance().requestShareUrl(QZonePersonalAlbumSelectActivity.getResultHandler(activity), 4, -1, null, albumInfo.albumId, null, null);
        QZonePersonalAlbumSelectActivity.setProgressDialog(activity, DialogUtil.createProgressDialog(activity, 2131569504));
        // Touches outside the progress dialog do not close it, so it stays up until code dismisses
        // it.
        QZonePersonalAlbumSelectActivity.getProgressDialog(activity).setCanceledOnTouchOutside(false);
        QZonePersonalAlbumSelectActivity.getProgressDialog(activity).show();
        dialog.dismiss();
    }

    public NewAlbumConfirmListener(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity, BusinessAlbumInfo businessalbuminfo)
    {
        activity = qzonepersonalalbumselectactivity;
        albumInfo = businessalbuminfo;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    final QZonePersonalAlbumSelectActivity activity;
    final BusinessAlbumInfo albumInfo;
}
