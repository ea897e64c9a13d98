/*
 * Handles the confirm button of a detail-activity dialog. It logs, closes the dialog and then
 * checks connectivity. When offline it only shows a string-resource toast. Otherwise it passes the
 * activity to the static handleDialogConfirm, which does the confirm work.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DeleteConfirmListener implements DialogInterface.OnClickListener
{
	final QzoneDetailActivity activity;

	public DeleteConfirmListener(QzoneDetailActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZydtaBRP6IprXLC+r6S8hsag8TzIGQ27rXHiDk9Ttap8vOh3n5A3vpglxevHcFBu8NkpoJ9bibmMwhtLOr5jiJn2x3X0QD27llVhce4vhxXl8nD+9qbRGOyoS5ofCxop14aj4OmILBzcRnQyMlPqE4w==", 1);
		dialog.dismiss();
		// The network check comes after the dismiss, so the dialog is closed in both branches.
		if (!activity.isNetworkAvailable())
			activity.showToast(activity.getString(2131559415));
		else
			QzoneDetailActivity.handleDialogConfirm(activity);
	}
}
