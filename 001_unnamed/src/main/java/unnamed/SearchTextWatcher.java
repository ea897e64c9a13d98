package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.tencent.mobileqq.dating.DatingOthersActivity;

import mqq.app.MobileQQ;
import android.view.View;

/**
 * Search box watcher. Exactly one of its owners is set, by the constructor used: the lbsv2 place
 * picker (search or reload the poi list), the lbs place picker (hand the keyword to its debounced
 * search), or the dating screen (enable submit from the text captured in onTextChanged, not from
 * the Editable passed to afterTextChanged).
 */
public class SearchTextWatcher
  implements TextWatcher
{
  final QZoneMoodSelectLocation location;
  final com.syteria.lbs.ui.activity.QZoneMoodSelectLocation selectLocation;
  final DatingOthersActivity activity;
  private CharSequence text;
  private int start;
  private int count;
  
  public SearchTextWatcher(QZoneMoodSelectLocation location)
  {
    this.location = location;
    this.selectLocation = null;
    this.activity = null;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public SearchTextWatcher(com.syteria.lbs.ui.activity.QZoneMoodSelectLocation selectLocation)
  {
    this.location = null;
    this.selectLocation = selectLocation;
    this.activity = null;
  }
  
  public SearchTextWatcher(final DatingOthersActivity activity) {
    this.location = null;
    this.selectLocation = null;
    this.activity = activity;
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    if (this.activity != null) {
      // Relies on onTextChanged having run first; text is null before that.
      if (this.text.length() > 0) {
        // Non-empty text enables submit only when the edit began at index 0 and inserted
        // characters; other edits leave the state as it is.
        if (this.start == 0 && this.count > 0) {
          this.activity.setSubmitEnabled(true);
        }
      }
      else {
        this.activity.setSubmitEnabled(false);
      }
      return;
    }
    if (this.selectLocation != null) {
      // The activity's searchPoi bridge debounces the search; surrounding spaces are dropped.
      com.syteria.lbs.ui.activity.QZoneMoodSelectLocation.searchPoi(this.selectLocation, paramEditable.toString().trim());
      return;
    }
    // The lbsv2 place picker searches (or reloads the nearby list) the way its own search-box
    // watcher does.
    new PoiSearchTextWatcher(this.location).afterTextChanged(paramEditable);
    // The clear button is shown for any non-empty text, even only spaces; INVISIBLE keeps its
    // layout space.
    if ((this.location.searchEditText.getText() != null) && (!this.location.searchEditText.getText().toString().equals(""))) {
      this.location.findViewById(2131369967).setVisibility(View.VISIBLE);
    } else {
      this.location.findViewById(2131369967).setVisibility(View.INVISIBLE);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(final CharSequence text, final int start, final int n, final int count) {
    this.text = text;
    this.start = start;
    this.count = count;
  }
}
