/*
 * Forwards a click on the view it is attached to into the select screen's submit step; the clicked
 * view itself is not read.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class SelectClickListener implements View.OnClickListener{
	final QZonePersonalAlbumSelectActivity activity;
	public SelectClickListener(QZonePersonalAlbumSelectActivity activity){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onClick(View v) {
		PreciseLogCat_raven.getInstance()
				.logCall(this,
				"xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vBSw9yrrJwms/VHBTl4ke4/wzdbqlgxNeby8LFNdxWNWuGDfqQgjjDY4BbxDZPJDQwEFvcnCXMFW");
		// All submit logic lives in the activity; this listener holds only the activity reference.
		QZonePersonalAlbumSelectActivity.callSubmitSelection(activity);
	}

}
