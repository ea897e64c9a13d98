/*
 * Caps an answer field at 20 characters, keeping as much of an oversized insertion as fits.
 * beforeTextChanged records the start and inserted length of any edit that would pass 20.
 * afterTextChanged refreshes the submit button on every change, then, if needed, cuts the text
 * back to exactly 20 and shows a toast.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.album.ui.activity.QZonePersonalAlbumAnswerActivity;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;
import com.syteria.R;

public class AnswerTextLimitWatcher implements TextWatcher{
	
	/**
	 * Start offset and inserted length of the last edit predicted to pass 20.
	 */
	private int start;
	private int after;
	private int count;
	private boolean edited  = false;
	final QZonePersonalAlbumAnswerActivity activity;
	
	public AnswerTextLimitWatcher(QZonePersonalAlbumAnswerActivity activity){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		PreciseLogCat_raven.getInstance()
				.logMessage("xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3L+G/A7oAf1t9n0MXlsdBAWp1OWAUOJKHWNgu8psPf0hTpX5tPVrBFwTEMv/4xbKQyOSTUZLqnOlTtcxjUeTIfnsxRscquykUN");
	}



	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		PreciseLogCat_raven.getInstance()
				.logCall(this,
				"xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3L+G/A7oAf1t9n0MXlsdBAWp1OWAUOJKHWNgu8psPf0hTpX5tPVrBFwSz/WyIRxaFtqU8kZA3gzQCMeccaHLHZzZipb/4Vskb0Jtkh5AyLsz2uuXQTkwrwBy7CGq1gjpVH");
		// Resulting length is current length minus replaced chars plus inserted ones.
		if(s.length()-count+after>20){
			edited = true;
			this.start = start;
			this.after = after;
			this.count = count;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		PreciseLogCat_raven.getInstance()
				.logCall(this,
				"xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3L+G/A7oAf1t9n0MXlsdBAWp1OWAUOJKHWNgu8psPf0hTpX5tPVrBFwct80BRg+uEDQxzOMgOTQznDgHRdh9yEN0zzQ/3REd/c09a4fgIQnEZOHAFIF81RCw==");
	}

	@Override
	public void afterTextChanged(Editable s) {
		PreciseLogCat_raven.getInstance()
				.logCall(this,
				"xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3L+G/A7oAf1t9n0MXlsdBAWp1OWAUOJKHWNgu8psPf0hTpX5tPVrBFwZ7bZFXAfjkCr3LkGe5mIUBYi/LrVuwMF6plF/PqIIpz");
		QZonePersonalAlbumAnswerActivity.refreshSubmitButton(activity);
		if(edited&&s.length()>20){
			activity.showToast(String.format(activity.getString(R.string.answer_most_length),20));
			char [] temp = new char [20];
			s.getChars(0, start, temp, 0); 
			try {
				// A mid-text insertion keeps only its first after - (length - 20) chars: 18 chars
				// with 5 inserted at offset 4 gives 23, so 2 are kept and the 14-char tail
				// follows, 20 in all.
				if(start+after != s.length()){
					int tempAfter = after-(s.length()-20);
					s.getChars(start, start+tempAfter, temp, start);
					s.getChars(start+after, s.length(), temp, start+tempAfter);
				}else{
					s.getChars(start, 20, temp, start);
				}
				// Nothing is trimmed here, so the result is exactly the 20 filled slots.
				s.replace(0, s.length(), String.valueOf(temp));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
	}

}
