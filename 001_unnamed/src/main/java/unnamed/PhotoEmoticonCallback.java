/*
 * Connects emoticon panel events to the PhotoActivity's contentEditText. send inserts the text
 * form of a system emoticon at the cursor, replacing any selected range. delete removes the
 * character before the cursor the same way PhotoDeleteKeyListener does. onLongClick reports the
 * event as consumed, and the popup, more, setting and panel-closed callbacks only log.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Editable;

import com.syteria.common.activities.base.PhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.emoticonview.EmoticonCallback;
import com.tencent.mobileqq.emoticonview.EmoticonInfo;
import com.tencent.mobileqq.emoticonview.SystemEmoticonInfo;
import com.tencent.mobileqq.text.TextUtils;

public class PhotoEmoticonCallback implements EmoticonCallback {
	final PhotoActivity activity;

	public PhotoEmoticonCallback(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void send(EmoticonInfo emo) {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYObDu4JzSdTXLq5sZx4ZkDPjj2fBgqZg1hORoCarCCgMv0xxV2xqD1mA==", 1);
		// Emoticons that are not SystemEmoticonInfo are ignored, so nothing is inserted for them.
		if (emo instanceof SystemEmoticonInfo)
		{
			int start = activity.contentEditText.getSelectionStart();
			int end = activity.contentEditText.getSelectionEnd();
			// Both ends must be valid and ordered. For example, start 3 and end 7 replaces
			// characters 3 to 6 with the emoticon text, while equal ends insert without removing
			// anything; a negative end skips insertion.
			if ((start >= 0) && (end >= 0) && (end >= start))
			{
				activity.contentEditText.getEditableText().replace(start, end,
						TextUtils.emoticonToText(((SystemEmoticonInfo)emo).code));
				return;
			}
		}
	}

	@Override
	public boolean onLongClick(EmoticonInfo emo) {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYObDu4JzSdTXLq5sZx4ZkDPpDIkDO+s2KIB60E1fHMzdmEUdOdHlq8clvfVsxUzTSz", 1);
		// Returning true tells the caller the long click was consumed, although nothing else is
		// done with it.
		return true;
	}

	@Override
	public void delete() {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYObDu4JzSdTXLq5sZx4ZkDPqRL46Q7Cah5ix8R45us2JM=", 1);
		// No character exists before position 0, so nothing is removed there.
		if (activity.contentEditText.getSelectionStart() != 0){
			try{
				Editable text = activity.contentEditText.getText();
				int start = activity.contentEditText.getSelectionStart();
				// The previous character boundary lets a multi-unit character be deleted in one
				// step. Cursor 5 after a plain letter gives offset 4 and removes range 4 to 5.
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

	@Override
	public void onShowPopup(EmoticonInfo arg0, EmoticonInfo arg1, Drawable arg2) {
		// Popup show and hide events only produce a log entry and change no state.
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYObDu4JzSdTXLq5sZx4ZkDPs3pqx9xLNXiskOCZaZDwk6EUdOdHlq8cpWTuW7xXIHC7nmAyo6KeQvxn+M1BbWz3peh6KyAmFYg", 1);
		
	}

	@Override
	public void onHidePopup(EmoticonInfo arg0) {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYObDu4JzSdTXLq5sZx4ZkDPj/td0J9AFdO5doY1O6/nZ+EUdOdHlq8clvfVsxUzTSz", 1);
		
	}

	@Override
	public void onMoreClick() {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYObDu4JzSdTXLq5sZx4ZkDPjj2fBgqZg1hnivA/P4xVL0=", 1);
		
	}

	@Override
	public void onSettingClick() {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYObDu4JzSdTXLq5sZx4ZkDPi71PPHKal+u+TBa+Zie6rs=", 1);
		
	}

	@Override
	public void onPanelClosed() {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYObDu4JzSdTXLq5sZx4ZkDPrmsQZXCd+Y2nXeus+rnCTKeK8D8/jFUvQ==", 1);
		
	}
}
