/*
 * Maps the position of a tapped action sheet button to an upload start on the activity. Position 0
 * calls startUploadPhoto(1), position 1 calls startUploadPhoto(4), and any other position starts
 * nothing. The sheet is dismissed in every case.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class SheetOptionClickListener implements ActionSheet.OnButtonClickListener {
	final QzoneTroopAlbumViewPhotoActivity activity;
	final ActionSheet sheet;

	public SheetOptionClickListener(QzoneTroopAlbumViewPhotoActivity activity, ActionSheet sheet)
	{
		this.activity = activity;
		this.sheet = sheet;
	}

	public void OnClick(View view, int which)
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAahBWMGvL61Nl5pejQadOkUdSCGLR69oQLKzizy7Yx1lApwTXJDQ4AH90GSFhCR4xUSdzkVPseUhpEz3Ku8S8b+4YN+pCCOMNrwslWe2E/ggwNbaVYOjg+ADihWgrSeXdw==",1);
		switch (which) {
		default:
			break;
		case 0:
			this.activity.startUploadPhoto(1);
			break;
		case 1:
			// As the last case in the switch, this one needs no break.
			this.activity.startUploadPhoto(4);
		}
		this.sheet.dismissSheet();
	}

}
