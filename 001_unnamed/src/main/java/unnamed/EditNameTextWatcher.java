/*
 * Caps the album name at 30 characters while the user types, in mode 0 only. beforeTextChanged
 * records where an over-long edit lands. afterTextChanged then rebuilds the text without the
 * inserted characters, moves the cursor and shows a tip. On each change in mode 0 it also asks the
 * activity to refresh the confirm button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.album.share.ui.activity.QZoneShareAlbumEditName;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class EditNameTextWatcher implements TextWatcher {
	/**
	 * Start offset of the edit that pushed the text past 30 characters; reused later as the cursor
	 * position.
	 */
	private int changeStart;
	/**
	 * Number of characters that edit inserted; these are the ones dropped.
	 */
	private int changeCount;
	private int mode;
	/**
	 * Set when an edit would exceed 30 characters; afterTextChanged only trims when it is set.
	 */
	private boolean overLimit;
	final QZoneShareAlbumEditName activity;

	public EditNameTextWatcher(QZoneShareAlbumEditName activity, int mode) {
		this.activity = activity;
		this.mode = mode;
		overLimit = false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtEdiTn6B15y/Xsem6vJ6YJi1E9m++Lo4OCuC9eMVLrd9RsKKEORp2UV5Zp7V"
				+ "XgYrgVPQisHm91LcZg/lTmA5QF24IhqOURDjmGAsn4PsiKhK1gnUxOLqJ7d6GgNdoDbX"
				+ "3g==", 0);

		if (mode == 0) {

			// The resulting length is old length minus replaced plus inserted. For example, 28 - 0
			// + 5 = 33 > 30 records the edit.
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
				+ "VvU2aY+gtEdiTn6B15y/Xsem6vJ6YJi1E9m++Lo4OCuC9eMVLrd9RsKKEORp2UWJO6oD"
				+ "NLCHFA7tQQ0o4PoAIGwKd77ssa9/H74Oh2/8EgnHYlob9sgISPQ/udWPheA=", 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtEdiTn6B15y/Xsem6vJ6YJi1E9m++Lo4OCuC9eMVLrd9RsKKEORp2UXmjSa1"
				+ "5Omth/XsKxHYnRB3sj+q8u//sYKmdJ4XT6VYqp4rwPz+MVS9", 0);

		if (mode == 0) {
			// Runs before trimming, so the confirm state reflects the text as typed, not as cut.
			QZoneShareAlbumEditName.refreshConfirmState(activity);
		}

		int beforLength = changeStart;
		if (mode == 0 && overLimit
				&& s.length() > 30) {
			// Worked case: 28 characters with 5 pasted at offset 10 gives 33. Offsets 0 to 10 are
			// copied, offsets 15 to 33 land at 10 to 28, and slots 28 and 29 stay '\0'.
			char[] chars = new char[30];

			s.getChars(0, changeStart, chars, 0);

			try {

				// When the insertion ended the text, nothing follows it and only the prefix is
				// kept.
				if (changeStart + changeCount != s.length()) {
					s.getChars(changeStart + changeCount, s.length(), chars,
							changeStart);
				}
				// trim() strips the leftover '\0' slots, since they are at or below a space, and
				// also any leading or trailing spaces. The 28-character case comes back as the
				// original 28 characters.
				s.replace(0, s.length(), String.valueOf(chars).trim());

				// The cursor goes back to the edit's start, clamped to the trimmed length so
				// setSelection stays within the text.
				beforLength = s.toString().trim().length() < beforLength ? s
						.toString().trim().length() : beforLength;
			} catch (Exception e) {
				// An exception skips the replace and leaves the long text in place. The cursor
				// move and tip below still run.
				e.printStackTrace();
			}
			QZoneShareAlbumEditName.getNameEditText(activity)
					.setSelection(beforLength);
			// The tip string resource is formatted with the limit of 30.
			String tip = String.format(
					activity.getString(2131561037),
					30);
			QZoneShareAlbumEditName.displayTip(activity, tip);
		}
	}
}
