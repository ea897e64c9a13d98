/*
 * Writes one entry through the shared CrowdLogCat logger and then dismisses the dialog whose
 * button was pressed. The activity passed to the constructor is stored but never read in onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CancelDialogListener2 implements DialogInterface.OnClickListener 
{
	final QzoneDetailActivity activity;

	public CancelDialogListener2(QzoneDetailActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) 
	{
		
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZydtaBRP6IprXLC+r6S8hsag8TzIGQ27rXHiDk9Ttap8vOh3n5A3vpglxevHcFBu8NkpoJ9bibmMwhtLOr5jiJn2x3X0QD27llVhce4vhxXl8nD+9qbRGOyoS5ofCxop14aj4OmILBzc5QuUGM2jKKw==", 1);
		// Dismissing after the log call means the entry is written even when the dialog is already
		// closing.
		dialog.dismiss();
	}
}
