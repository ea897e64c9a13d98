/*
 * Runnable that makes the picture viewer's extra button, extra state and action button match one
 * PhotoInfo. Photos of type 2 that have an origin URL only hide the extra button. All other photos
 * may show delicacy pictures, show or hide the extra button depending on extraItems, and set the
 * action button's image and enabled state.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import common.config.service.QzoneConfig;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

public class PictureViewerBindTask implements Runnable {
	final QzonePictureViewer viewer;
	final PhotoInfo info;

	public PictureViewerBindTask(QzonePictureViewer viewer, PhotoInfo info){
		this.viewer = viewer;
		this.info = info;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run(){
		// Type 2 with a non-empty origin URL takes the short path: the extra button is hidden and
		// showExtra is cleared, with no other changes.
		if(info.type == 2
				&& !TextUtils.isEmpty(info.originUrl)){
			QzonePictureViewer.getExtraButton(viewer).setVisibility(View.GONE);
			viewer.showExtra = false;
		} else{
			// The delicacy pictures are shown only when this config entry reads 1.
			if(QzoneConfig.getInstance().getConfig("EasterEgg", "ShowMoreDelicacyPicture", 1) == 1)
				viewer.showMoreDelicacyPicture(info.getDelicacyData());

			if (info.extraItems != null
					&& !info.extraItems.isEmpty()){
				// When extras are hidden on the viewer, showExtra keeps whatever value it already
				// had and is not forced to true.
				if(!QzonePictureViewer.isExtraHidden(viewer))
					viewer.showExtra = true;

				// The controller is told the final showExtra value only when it exists.
				if(viewer.pictureController != null)
					viewer.pictureController.setShowExtra(viewer.showExtra);

				// The button is refreshed first and only then made visible.
				QzonePictureViewer.updateExtraButton(viewer);
				QzonePictureViewer.getExtraButton(viewer).setVisibility(View.VISIBLE);
			}
			else{
				// A null or empty extraItems list hides the button and clears showExtra.
				QzonePictureViewer.getExtraButton(viewer).setVisibility(View.GONE);
				viewer.showExtra = false;
			}

			if(QzonePictureViewer.getActionButton(viewer) != null)
			{
				// The button is disabled only when the photo's state is 1 and the logged-in uin
				// equals the owner uin in the controller's picture data; every other case enables
				// it.
				if((info.state == 1)
						&& (LoginData.getInstance().getUin() == viewer.pictureController.pictureData.ownerUin))
				{
					QzonePictureViewer.getActionButton(viewer).setImageDrawable(viewer.getResources().getDrawable(2130842106));
					QzonePictureViewer.getActionButton(viewer).setEnabled(false);
				} else {
					QzonePictureViewer.getActionButton(viewer).setImageDrawable(viewer.getResources().getDrawable(2130842243));
					QzonePictureViewer.getActionButton(viewer).setEnabled(true);
				}
			}
		}
	}
}
