/*
 * Caps the ApplyAccessActivity content field at 30 chars after each edit. The before-change and
 * on-change callbacks only log. When the text is too long, it trims from the end and writes the
 * shorter text back into the field with the cursor at its end.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.homepage.ui.activity.ApplyAccessActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class NickNameTextWatcher implements TextWatcher {

	public NickNameTextWatcher(ApplyAccessActivity activity) {
		this.activity = activity;
		edited = false;
	}

	@Override
	public void afterTextChanged(Editable s) {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ48516D8nUigd5wuXnbWpywLuTL+bQck2gHyjSH085sADJ7YwZqaiuMPQxzOMgOTQznfnYPWAcc4V9yv44YbZg/1",
						1);
		int length = s.length();
		if (length > 30) {
			String s1 = s.toString();
			String s2 = s1;
			int l1 = s1.length();
			// trim to 30 chars, removing a surrogate pair as a whole
			for (; l1 > 30; l1 = s2.length()) {
				int i1 = s2.length();
				// Example: 31 chars ending in a surrogate pair puts the high surrogate at index
				// 29, so both chars are cut, leaving 29 chars rather than half a pair.
				if (i1 >= 2 && Character.isHighSurrogate(s2.charAt(i1 - 2)))
					s2 = s2.substring(0, i1 - 2);
				else
					s2 = s2.substring(0, i1 - 1);
			}

			// If this watcher is attached to the same field, setText re-enters afterTextChanged;
			// the text is now at most 30 chars, so the nested call stops at the length check.
			ApplyAccessActivity.getContentEdit(activity).setText(s2);
			// Without this, the cursor would go back to the start after setText.
			ApplyAccessActivity.getContentEdit(activity).setSelection(s2.length());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ48516D8nUigd5wuXnbWpywLuTL+bQck2gHyjSH085sADOO0/35mAjMGLpFdLs0ZXym7qWoMtLxSxnQAkJEzTCkDernfpJYKI3AfiHAOITc6kQ==",
						1);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		CrowdLogCat
				.getInstance()
				.log(this,
						"xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ48516D8nUigd5wuXnbWpywLuTL+bQck2gHyjSH085sADDaM61y8ceyhsj+q8u//sYIbtRhaeCSv42HghghliG/iernfpJYKI3CeK8D8/jFUvQ==",
						1);
	}

	final ApplyAccessActivity activity;
	/**
	 * Set to false in the constructor; it is not read or changed anywhere else in this class.
	 */
	boolean edited;
}
