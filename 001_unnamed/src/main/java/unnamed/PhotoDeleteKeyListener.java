/*
 * Acts as a backspace key for the PhotoActivity's contentEditText: a click removes the character
 * just before the cursor, if there is one.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.syteria.common.activities.base.PhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PhotoDeleteKeyListener implements View.OnClickListener {
	final PhotoActivity activity;

	public PhotoDeleteKeyListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYObDu4JzSdTXLq5sZx4ZkDPnB/wzkp5Dw5sE9Vy0rnPyEH7ZPKeNF5poaycXtyXvlqy5SOXtdQMRtaTd6azFwMDT46vBcORxAzCe2njSxYSRk=", 1);
		// A cursor at position 0 has nothing before it, so nothing is deleted.
		if (activity.contentEditText.getSelectionStart() != 0){
			try{
				Editable text = activity.contentEditText.getText();
				int start = activity.contentEditText.getSelectionStart();
				// getOffsetBefore returns the start of the previous character boundary, so a
				// multi-unit character is removed whole. For example, cursor 5 after a plain
				// letter gives offset 4, and delete(4, 5) runs.
				int offset = android.text.TextUtils.getOffsetBefore(activity.contentEditText.getText(), start);
				if (start != offset)
				{
					int src_start = Math.min(start, offset);
					int src_end = Math.max(start, offset);
					text.delete(src_start, src_end);
				}
			}catch(Exception ee){
				ee.printStackTrace();
			}
		}
	}
}
