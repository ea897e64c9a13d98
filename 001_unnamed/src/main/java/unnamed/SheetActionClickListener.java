/*
 * Handles taps in an action sheet shown by the album photo activity by matching the tapped
 * button's label against two string resources. One label starts the album modify screen for a
 * result, carrying the activity's troop id, album id, name and description. The other switches the
 * activity into select mode. The sheet is dismissed in every case, including a null view or an
 * empty label.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class SheetActionClickListener implements ActionSheet.OnButtonClickListener {
	final QzoneTroopAlbumViewPhotoActivity activity;
	final ActionSheet sheet;
	
	public SheetActionClickListener(QzoneTroopAlbumViewPhotoActivity activity, ActionSheet sheet)
	{
		this.activity = activity;
		this.sheet = sheet;
	}
	
	public void OnClick(View paramView, int paramInt)
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAahBWMGvL61Nl5pejQadOkUdSCGLR69oQLKzizy7Yx1lApwTXJDQ4AH90GSFhCR4xUSdzkVPseUhpEz3Ku8S8b+4YN+pCCOMNrwslWe2E/ggwNbaVYOjg+BpXbwl1ImALg==",1);
		
		if (paramView != null) {
			// Buttons are identified by their label text, not their position, so which action runs
			// depends only on the text shown.
			String text = this.sheet.getButtonText(paramInt);
			if (!TextUtils.isEmpty(text)) {
				if (text.equals(this.activity.getString(2131561130))) {
					Intent localIntent = IntentFactory.createQunAlbumModifyIntent(
							this.activity,
							this.activity.troopId,
							this.activity.albumId,
							this.activity.albumName,
							this.activity.albumDesc);
					// Request code 18 is what the activity's onActivityResult receives when the
					// modify screen returns.
					this.activity.startActivityForResult(localIntent, 18);
				}

				if (text.equals(this.activity.getString(2131561131))) {
					this.activity.enterSelectMode();
				}

			}
		}
		this.sheet.dismissSheet();
	}
	
}
