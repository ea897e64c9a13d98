package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class ShareAlbumActionSheetListener implements ActionSheet.OnButtonClickListener {
	final QzoneShareAlbumFeedActivity activity;
	final ActionSheet sheet;

	public ShareAlbumActionSheetListener(QzoneShareAlbumFeedActivity activity, ActionSheet sheet) {
		this.activity = activity;
		this.sheet = sheet;
	}

	public void OnClick(View view, int which) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJLk9zWDHFsvENd1Ikk5V1PQkv/LqbefHiT83ei+jOOqH13ODxiw50RXt8U7fEFY9J7h0HEl8ttlnvjBV29ksVp2Qp/MrdNg7Aw7BKZa3VlacLsIarWCOlUc=", 1);
		// Button 0 opens the album's info and button 1 its photo management; other indices do
		// nothing. The sheet is dismissed in every case, after the action.
		switch (which)
		{
		default:
			break;
		case 0:
			activity.openAlbumInfo();
			break;
		case 1:
			activity.openPhotoManagement();
		}
		this.sheet.dismiss();
	}
}
