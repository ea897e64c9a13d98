/*
 * Click handler that leaves edit mode when the action button shows one string resource's text. It
 * resets and clears the selection, turns edit mode off and shows the photo-size advice. Any
 * exception is caught and its stack trace printed rather than passed on.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumEditClickListener implements View.OnClickListener {
	final QzoneShareAlbumFeedActivity activity;

	public ShareAlbumEditClickListener(QzoneShareAlbumFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJOKmB5NDN4jn5VwM3mfqp3+obQd0UPC5aXTJnQ+SsRh9JFGtYCOe/M98JxDidgrsYl8LBmZljjmPzQHWKX55niA=", 1);
		try
		{
			if (QzoneShareAlbumFeedActivity.getActionButton(activity) != null)
			{
				String text = activity.getResources().getString(2131561274);
				// The action depends on the label the button currently displays. A missing button
				// or any other label makes the click do nothing.
				if (QzoneShareAlbumFeedActivity.getActionButton(activity).getText().toString().equals(text))
				{
					QzoneShareAlbumFeedActivity.resetSelection(activity);
					QzoneShareAlbumFeedActivity.clearSelectedItems(activity);
					activity.setEditMode(false);
					activity.showPhotoSizeAdvice();
				}
			}
			return;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
}
