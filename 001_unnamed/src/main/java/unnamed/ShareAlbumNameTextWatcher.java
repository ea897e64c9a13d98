/*
 * Caps the new album's name at 30 characters, in mode 0 only. beforeTextChanged records the
 * position and size of an edit that would exceed the cap. afterTextChanged rebuilds the text
 * without those inserted characters, restores the cursor and shows a toast. In mode 0 it also
 * updates the submit button's enabled state on each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumNameTextWatcher implements TextWatcher {
	/**
	 * Offset where the over-long edit began; it becomes the cursor position after the cut.
	 */
	private int changeStart;
	/**
	 * Count of characters the over-long edit inserted, which are removed again.
	 */
	private int changeCount;
	private int mode;
	/**
	 * Marks that an edit was predicted to exceed 30 characters; it gates the rebuild in
	 * afterTextChanged.
	 */
	private boolean overLimit;
	final QZoneNewShareAlbumActivity activity;

	public ShareAlbumNameTextWatcher(QZoneNewShareAlbumActivity activity, int mode) {
		this.activity = activity;
		CrowdLogCat.getInstance().logMessage("xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY"
				+ "+gtCfcSOLWv80ETWASKkbcjEWqaHnWxuFSnZ1OWAUOJKHWBcSx8uI2HfolP6"
				+ "DIgjFy0XxpfjmsqtYym/G17bcDWJFAxLt5zotRsA==");
		this.mode = mode;
		overLimit = false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtCfcSOLWv80ETWASKkbcjEWqaHnWxuFSnZ1OWAUOJKHWBcSx8uI2HfolP6DI"
				+ "gjFy0eO0/35mAjMGLpFdLs0ZXym7qWoMtLxSxnQAkJEzTCkDernfpJYKI3AfiHAOITc6"
				+ "kQ==", 1);
		
		if (mode == 0) {

			// The resulting length is length minus replaced plus inserted. For example, 30 - 2 + 4
			// = 32 > 30 records start and after = 4.
			if ((s.length() - count + after) > 30) {
				overLimit = true;
				changeStart = start;
				changeCount = after;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtCfcSOLWv80ETWASKkbcjEWqaHnWxuFSnZ1OWAUOJKHWBcSx8uI2HfolP6DI"
				+ "gjFy0TaM61y8ceyhsj+q8u//sYIbtRhaeCSv42HghghliG/iernfpJYKI3CeK8D8/jFU"
				+ "vQ==", 1);
	}

	@Override
	public void afterTextChanged(Editable s) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtCfcSOLWv80ETWASKkbcjEWqaHnWxuFSnZ1OWAUOJKHWBcSx8uI2HfolP6DI"
				+ "gjFy0Z7YwZqaiuMPQxzOMgOTQznfnYPWAcc4V9yv44YbZg/1", 1);
		
		if (mode == 0)
			activity.updateSubmitEnabled();

		int beforLength = changeStart;
		if (mode == 0 && overLimit
				&& s.length() > 30) {
			// Worked case: 32 characters with 4 typed at offset 5 over 2. Offsets 0 to 5 are
			// copied, offsets 9 to 32 fill 5 to 28, and slots 28 and 29 stay '\0'.
			char[] chars = new char[30];

			// This first copy sits outside the try, so an exception here is not caught.
			s.getChars(0, changeStart, chars, 0);

			try {

				// When the insertion reached the end, only the prefix before it is kept.
				if (changeStart + changeCount != s.length()) {
					s.getChars(changeStart + changeCount, s.length(), chars,
							changeStart);
				}
				// trim() removes the '\0' padding and any surrounding spaces. The 32-character
				// case ends as 28 characters, without the 4 typed ones.
				s.replace(0, s.length(), String.valueOf(chars).trim());

				// The cursor returns to the edit start, clamped to the trimmed length so it stays
				// inside the text.
				beforLength = s.toString().trim().length() < beforLength ? s
						.toString().trim().length() : beforLength;
			} catch (Exception e) {
				// On an exception the text stays uncut. The cursor and toast below still run.
				e.printStackTrace();
			}
			activity.albumNameEdit
					.setSelection(beforLength);
			// The toast text is a string resource formatted with the limit 30.
			String tip = String.format(
					activity.getString(2131561037),
					30);
			QZoneNewShareAlbumActivity.showToast(activity, tip);
		}
	}

}
