/*
 * Starts fetching a share URL for an album once the share dialog is confirmed. The request is sent
 * with the activity's result handler, then a progress dialog is stored in the activity and shown,
 * and the confirm dialog is closed. ShareResultHandler reads that stored dialog back through
 * getProgressDialog to dismiss it.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.common.business.service.OutSiteShareService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.DialogUtil;

import mqq.app.MobileQQ;
import com.syteria.R;

public class ShareDialogClickListener implements DialogInterface.OnClickListener{
	final QZonePersonalAlbumSelectActivity activity;
	final  BusinessAlbumInfo info;
	public ShareDialogClickListener(QZonePersonalAlbumSelectActivity activity,BusinessAlbumInfo info){
		this.activity = activity;
		this.info = info;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreciseLogCat_raven.getInstance()
				.logCall(this,
				"xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vLTqKWrqKCYMcnBO9mbKzhY+LNxdwznHTuwob47XDJTAOmVWMpmfOLNDQ5GO16ktGysupVEM47FP8IfbE97vtsrxnPFn47l3Vn8+vi364qqSwWx3DyMOGsAV2uDI2/Ek4yoKxs5DANrscWFTiOiM3iP3SFV+8+CULynAz26xs8tVMOoaDEeAupCcUeXal1JAXGF64qMnENtNyfHwfLEk4T7B9/Y8yC/P/6wW6YLzjOyIyecHkk39aIXthsQ8vFKcsw==");
		// Only the album id is taken from info; the reply goes to the handler passed in.
		OutSiteShareService.getInstance().requestShareUrl(QZonePersonalAlbumSelectActivity.getResultHandler(activity),
                4, -1, null, info.albumId, null, null);
		// Stored in the activity, not here, so the result handler can find it; touches outside do
		// not close it.
		QZonePersonalAlbumSelectActivity.setProgressDialog(activity, DialogUtil.createProgressDialog(activity, R.string.cp_handling));
		QZonePersonalAlbumSelectActivity.getProgressDialog(activity).setCanceledOnTouchOutside(false);
		QZonePersonalAlbumSelectActivity.getProgressDialog(activity).show();
		dialog.dismiss();
	}

}
