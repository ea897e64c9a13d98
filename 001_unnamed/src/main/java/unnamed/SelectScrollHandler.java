/*
 * Scrolls the select screen's strip of chosen items: every message, whatever its content, moves
 * the scroll view to x equal to the grid's layout width and y 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class SelectScrollHandler extends Handler {
	final QZonePersonalAlbumSelectActivity activity;
	public SelectScrollHandler(QZonePersonalAlbumSelectActivity activity){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	@Override
	public void handleMessage(Message msg) {
		PreciseLogCat_raven.getInstance()
				.logCall(this,
				"xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vIVf4ttaUD6fJTM0KfZ41I/cJghkAmUxgBLf/vea9FG3l6HorICYViA=");
		// Runs on the looper of the thread that created this handler, since the no-argument
		// Handler constructor binds to it.
		QZonePersonalAlbumSelectActivity.getSelectedScrollView(activity).scrollTo(QZonePersonalAlbumSelectActivity.getSelectedGridView(activity).getLayoutParams().width, 0);
	};
}
