/*
 * Click handler that adds the image summary stored as the clicked view's tag to the mood being
 * published. It records a PicInfo keyed by URL, adds the URL as a photo and refreshes the adapter.
 * It then clears the friend-circle flag and sends a click report.
 */
package unnamed;

import NS_MOBILE_OPERATION.ImageSummary;
import NS_MOBILE_OPERATION.PicInfo;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ImageTagClickListener implements View.OnClickListener
{
	// Enclosing class instance
	final QZonePublishMoodActivity activity;
	
	public ImageTagClickListener(QZonePublishMoodActivity activity)
	{
		this.activity = activity;
		// Dalvik class verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onClick(View arg0) {
		PreciseLogCat_raven.getInstance()
				.log(this,
				"xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZxsO7gnNJ1NcviFPmpbLwE5/we3m3Mu4hQjGNJN97mNl3dhQXVwkRXo1zR3c2YFkYJ0yZ0PkrEYfSRRrWAjnvzPfCcQ4nYK7GJfCwZmZY45j80B1il+eZ4g");
		ImageSummary image = (ImageSummary) arg0.getTag();
		// A view with no tag is ignored. A tag of any type other than ImageSummary would already
		// have failed the cast above.
		if (image != null) {
			PicInfo pic_info = new PicInfo();
			pic_info.imageId = image.imageId;
			pic_info.pic_url = image.url;
			pic_info.sourceType = 1;
			
			// The map is keyed by URL, so clicking the same image again replaces its entry instead
			// of adding a second one.
			QZonePublishMoodActivity.getPicInfoMap(this.activity).put(pic_info.pic_url, pic_info);
			activity.addPhoto(image.url);
			activity.refreshPhotoAdapter();
			QZonePublishMoodActivity.setFriendCircleFlag(this.activity, false);
			
			// The report fields are an empty first entry, then the permission text, then the image
			// id.
			String str[] = {"", QZonePublishMoodActivity.getPermissionText(this.activity), image.imageId};
			ClickReport.report(347, 2, String.valueOf(1), true, str);
			
			if (activity.photoAdapter != null)
				activity.photoAdapter.notifyDataSetChanged();
		}
	}		
};
