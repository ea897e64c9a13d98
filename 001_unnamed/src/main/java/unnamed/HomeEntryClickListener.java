/*
 * Handles clicks from the home page's entry action sheet. It logs the click, dismisses the sheet,
 * then acts on the view id: it opens the host's home, registers the photo setting receiver, or
 * opens either the keyed or the nearby entry.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class HomeEntryClickListener
	implements View.OnClickListener
{
	final QzoneHomePageBaseActivity activity;

	public HomeEntryClickListener(QzoneHomePageBaseActivity activity)
	{
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void onClick(View view)
	{
		RDMEtraMsgCollector.getInstance().collectClick(this.activity.className, view);
		// The sheet is dismissed before any branch runs, including for ids that match no case.
		if(this.activity.actionSheetDialog!=null)
			this.activity.actionSheetDialog.dismiss();
		switch(view.getId()){
			// Ids other than 203, 206 and 207 only log the click and dismiss the sheet.
			case 203 :{
				QZoneUserHomeEntryLogic.openHome(this.activity,this.activity.hostUin);
				break;
			}
			case 207 :{
				// This branch only registers the receiver and opens nothing.
				this.activity.registerPhotoSettingReceiver();
				break;
			}
			case 206 :{
				// Entered from the nearby list without a talk, the nearby entry opens with the
				// profile; otherwise the keyed entry is used.
				if(!QZoneUserHomeEntryLogic.isNearbyEntry(this.activity.qzoneEntry,this.activity.hasTalk))
					QZoneUserHomeEntryLogic.openEntryWithKey(this.activity,this.activity.hostUin, QzoneHomePageBaseActivity.getHomeKey(this.activity),1);
				else
						QZoneUserHomeEntryLogic.openNearbyEntry(this.activity,this.activity.hostUin,this.activity.nearbyProfile,this.activity.getString(2131569072));
			}
		}
	}
}
