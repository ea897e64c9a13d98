/*
 * Caps the access request text at 30 characters. After each change it trims the text from the end,
 * writes the result back into the activity's edit box, and moves the cursor to the end.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.ApplyAccessActivity;

import mqq.app.MobileQQ;

public class InputLengthLimitWatcher implements TextWatcher
{
  boolean ignoreChange = false;
  final ApplyAccessActivity activity;

  public InputLengthLimitWatcher(ApplyAccessActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    int length = s.length();
    if (length > 30)
    {
      String str = s.toString();
      // Trim to 30 chars without splitting a surrogate pair
      while (length > 30)
      {
        int len = str.length();
        // A high surrogate just before the last char marks a pair, so both halves go; a 31 char
        // text ending in such a pair drops to 29.
        if ((len >= 2) && (Character.isHighSurrogate(str.charAt(len - 2))))
        {
          str = str.substring(0, len - 2);
        }
        else
        {
          str = str.substring(0, len - 1);
        }
        length = str.length();
      }
      // Setting the text fires this watcher again, but the new length is at most 30, so that call
      // changes nothing.
      ApplyAccessActivity.getContentEdit(activity).setText(str);
      ApplyAccessActivity.getContentEdit(activity).setSelection(str.length());
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
