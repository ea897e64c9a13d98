/*
 * Enforces a length limit and strips emoticons on an album text field, with the mode choosing the
 * field, limit and toast. beforeTextChanged predicts the length an edit will produce and, past the
 * limit, records where the inserted text starts and how long it is. afterTextChanged then rebuilds
 * the text without that span, moves the cursor back and shows a toast. Its emoticon removal
 * rewrites the text, which calls this watcher again, so the cleaning flag makes that nested call
 * skip recording.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.EmotcationUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;
import com.syteria.R;

/**
 * @category  限制长度、表情
 */
public class AlbumNameLimitWatcher implements TextWatcher{
	/**
	 * Start offset of the last edit predicted to pass the limit.
	 */
	private int changeStart;
	/**
	 * Length of text that edit inserts; lowered when emoticons are removed so the later cut still
	 * lines up.
	 */
	private int changeCount;
	final QZoneNewAlbumActivity activity;
	// mode selects which field and length limit apply: 0 -> 30, 1 -> configured limit, 2 -> 10
	private int mode =0;
	public AlbumNameLimitWatcher(QZoneNewAlbumActivity activity,int mode){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		PreciseLogCat_raven.getInstance()
				.logMessage("xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+0rgvXjFS63fUbCihDkadlFVWPri3maPJKCyN0GTBEJcS3+NygPCBz3ThwBSBfNUQs=");
		this.mode = mode;
	}
	
	/**
	 * Set once an edit is predicted to pass the limit; a cut happens only when this is set and the
	 * text is really over the limit.
	 */
	private boolean edited  = false;

	/**
	 * True while the emoji removal rewrites the text, so that rewrite does not replace the
	 * recorded edit.
	 */
	private boolean cleaning = false;
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		PreciseLogCat_raven.getInstance()
				.logCall(this,
				"xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+0rgvXjFS63fUbCihDkadlFeWae1V4GK4FT0IrB5vdS3GYP5U5gOUBduCIajlEQ45hgLJ+D7IioStYJ1MTi6ie3ehoDXaA2194=");
		if (cleaning) {
			return;
		}
		if(mode==0){
			 
			// Resulting length is current length minus replaced chars plus inserted ones; 28 chars
			// with 5 pasted gives 28 - 0 + 5 = 33, over 30, so the position and paste length are
			// recorded.
			if(s.length()-count+after>30){
				edited = true;
				changeStart = start;
				changeCount =after;
			}
		}else if (mode ==1){
			if(s.length()-count+after>QZoneConfigHelper.getAlbumDescMaxLength()){
				edited = true;
				changeStart = start;
				changeCount =after;
			}
			
		}else if (mode ==2){
		     
			if(s.length()-count+after>10){
				edited = true;
				changeStart = start;
				changeCount =after;
			}
		}
	
	}

	@Override  
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		PreciseLogCat_raven.getInstance()
				.logCall(this,
				"xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+0rgvXjFS63fUbCihDkadlFiTuqAzSwhxQO7UENKOD6ACBsCne+7LGvfx++Dodv/BIJx2JaG/bICEj0P7nVj4Xg");
	}

	@Override
	public void afterTextChanged(Editable s) {
		PreciseLogCat_raven.getInstance()
				.logCall(this,
				"xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+0rgvXjFS63fUbCihDkadlF5o0mteTprYf17CsR2J0Qd7I/qvLv/7GCpnSeF0+lWKqeK8D8/jFUvQ==");
		if(mode==0){
			QZoneNewAlbumActivity.updateNameCounter(activity);
		}
		// The cursor returns to where the rejected insertion began, held within the new length.
		int selection = changeStart ;
		if(mode==0&&edited&&s.length() > 30){
			
			// Copies the text before and after the inserted span into a 30-slot array, dropping
			// the insertion whole: pasting 5 chars at offset 10 into 28 keeps 0..10 and 15..33, 28
			// chars in all. The two unused slots hold '\0', which trim() removes along with any
			// edge spaces.
			char[] temp = new char[30];
			s.getChars(0, changeStart, temp, 0);
			try {
				int tempSelection = changeStart + changeCount;
				if (tempSelection != s.length()) {
					s.getChars(changeStart + changeCount, s.length(), temp,
							changeStart);
				}
				s.replace(0, s.length(), String.valueOf(temp).trim());

				if (s.toString().trim().length() < selection) {
					selection = s.toString().trim().length();

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			QZoneNewAlbumActivity.getNameEdit(activity).setSelection(selection);
			activity.showToast(String.format(
					activity.getString(R.string.tip_limit_album_name),
					30));
		}
		if (mode == 1||mode == 0 || mode ==2) {
			String str = s.toString();
			// An empty replacement deletes each emoticon; a changed string means at least one was
			// found.
			String outStr = EmotcationUtils.replaceEmotions(str, "");
			if (!str.equals(outStr)) {
				// Shrinks the recorded insertion by the removed length, not below zero, so the cut
				// in modes 1 and 2, which runs after this step, skips only what remains of it.
				changeCount = Math.max(0, changeCount - (str.length() - outStr.length()));
				// The flag is cleared in finally, so a failing replace cannot leave recording
				// switched off.
				cleaning = true;
				try {
					s.replace(0, s.length(), outStr);
				} finally {
					cleaning = false;
				}
				activity.showToastRes(R.string.panel_emotion_tip);
			}

		}
		// Same cut as mode 0, but against the configured limit and on the already cleaned text.
		if(mode == 1&&edited){
			
			if(s.length() > QZoneConfigHelper.getAlbumDescMaxLength()){
				char[] temp = new char[QZoneConfigHelper.getAlbumDescMaxLength()];
				s.getChars(0, changeStart, temp, 0);
				try {
					int tempSelection = changeStart + changeCount;
					if (tempSelection != s.length()) {
						s.getChars(changeStart + changeCount, s.length(), temp,
								changeStart);
					}
					s.replace(0, s.length(), String.valueOf(temp).trim());

					if (s.toString().trim().length() < selection) {
						selection = s.toString().trim().length();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				QZoneNewAlbumActivity.getDescEdit(activity).setSelection(selection);
				activity.showToast(String.format(
						activity.getString(R.string.tip_limit_album_describe),
						QZoneConfigHelper.getAlbumDescMaxLength()));

			}
		}
		// Same cut with a limit of 10, on the birth-name field.
		if(mode == 2&&edited){
			
			
			if(s.length() > 10){
				char[] temp = new char[10];
				s.getChars(0, changeStart, temp, 0);
				try {
					int tempSelection = changeStart + changeCount;
					if (tempSelection != s.length()) {
						s.getChars(changeStart + changeCount, s.length(), temp,
								changeStart);
					}
					s.replace(0, s.length(), String.valueOf(temp).trim());

					if (s.toString().trim().length() < selection) {
						selection = s.toString().trim().length();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				QZoneNewAlbumActivity.getBirthNameEdit(activity).setSelection(selection);
				activity.showToast(String.format(
						activity.getString(R.string.tip_limit_album_describe),
						10));
			}
			
		}
	}

}
