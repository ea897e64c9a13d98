/*
 * On click, checks whether the activity's status text equals a given string resource. If it does,
 * the activity's title is updated, its album view is reset, and its refreshing is switched off and
 * stopped. Nothing happens when the activity has no empty-text view or the text differs.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ConfirmDeleteClickListener implements View.OnClickListener {
	final QzoneTroopAlbumViewPhotoActivity activity;

	public ConfirmDeleteClickListener(
			QzoneTroopAlbumViewPhotoActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public void onClick(View paramView) {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAaYEJTtDthCzczyZ6aWDw6qruHQcSXy22WcLkF+TdC7YLJCn8yt02DsDCspXToONoJ8=",
						1);

		// Any exception on this path, such as a null status text view or null text, is caught and
		// printed, so the click cannot crash the activity.
		try {
			if (QzoneTroopAlbumViewPhotoActivity
					.getEmptyTextView(this.activity) != null) {
				String str = this.activity.getResources().getString(
						2131561274);
				// The check compares string contents, so the status text must match the resource
				// text exactly, with the same case and whitespace.
				if (QzoneTroopAlbumViewPhotoActivity
						.getStatusTextView(this.activity).getText().toString()
						.equals(str)) {
					QzoneTroopAlbumViewPhotoActivity
							.callUpdateTitle(this.activity);
					QzoneTroopAlbumViewPhotoActivity
							.resetAlbumView(this.activity);
					this.activity.setAutoRefresh(false);
					this.activity.stopRefreshing();
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
