/*
 * Connects an emoticon panel to one EditText. Selecting a system emoticon writes its text form
 * over the current selection, and delete removes the character before the cursor. Other emoticon
 * kinds are ignored, every emoticon is accepted, and the popup, long-click, settings and
 * panel-hidden events do nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.widget.EditText;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.emoticonview.EmoticonCallback;
import com.tencent.mobileqq.emoticonview.EmoticonInfo;
import com.tencent.mobileqq.emoticonview.SystemEmoticonInfo;
import com.tencent.mobileqq.text.TextUtils;

import mqq.app.MobileQQ;

public final class EditTextEmoticonCallback implements EmoticonCallback
{
	final EditText editText;

	public EditTextEmoticonCallback(EditText editText)
	{
		this.editText = editText;
		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onEmoticonSelected(EmoticonInfo info)
	{
		if((info != null) && (this.editText != null) && ((info instanceof SystemEmoticonInfo)))
		{
			int selectionStart = this.editText.getSelectionStart();
			int selectionEnd = this.editText.getSelectionEnd();
			// Rejects a missing or inverted selection. With a plain caret at 4, start equals end,
			// so the emoticon text is inserted at 4 and nothing is removed.
			if((selectionStart >= 0) && (selectionEnd >= 0) && (selectionEnd >= selectionStart))
			{
				this.editText.getEditableText().replace(selectionStart, selectionEnd, TextUtils.getEmoticonText(((SystemEmoticonInfo) info).index));
			}

		}
	}

	public boolean acceptEmoticon(EmoticonInfo info)
	{
		return true;
	}

	// Deletes the character (or surrogate pair) before the cursor
	@Override
	public void onDelete()
	{
		if((this.editText != null) && (this.editText.getSelectionStart() != 0))
			try
			{
				Editable text = this.editText.getText();
				int selectionStart = this.editText.getSelectionStart();
				int offsetBefore = android.text.TextUtils.getOffsetBefore(this.editText.getText(), selectionStart);
				// Equal offsets mean nothing before the cursor can be removed. min and max keep
				// the delete range ordered whichever way the offsets compare.
				if(selectionStart != offsetBefore)
					text.delete(Math.min(selectionStart, offsetBefore), Math.max(selectionStart, offsetBefore));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
	}

	public void onShowPopup(EmoticonInfo oldInfo, EmoticonInfo newInfo, Drawable drawable)
	{
	}

	public void onEmoticonLongClick(EmoticonInfo info)
	{
	}

	public void onHidePopup()
	{
	}

	public void setting()
	{
	}

	public void onPanelHidden()
	{
	}
}
