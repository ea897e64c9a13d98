/*
 * Logs through the shared CrowdLogCat instance and then dismisses the dialog whose button was
 * pressed. The activity given to the constructor is kept in a field but not used by onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DismissDialogListener4 implements DialogInterface.OnClickListener 
{
	final QzoneDetailActivity activity;

	public DismissDialogListener4(QzoneDetailActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) 
	{
		
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZydtaBRP6IppEMn6Flsk8gHznmWmaRSoGpwq6/Sqp0ST6BrByRxzmZzZWz7jBD0xoxASnTQPaZDuhM4bAMW4ztdjIgfKkBzMYOAW8Q2TyQ0PV6cKXNC8/1Jnfa3Af7MP7iJ6DYjgO7VMuwhqtYI6VRw==", 1);
		// Closing the dialog is the only effect of the click beyond the log entry.
		dialog.dismiss();
	}
}
