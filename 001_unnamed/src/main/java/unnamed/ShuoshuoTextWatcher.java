/*
 * Text watcher on the activity's content field that removes a mention as a whole when it is
 * deleted. beforeTextChanged handles a deletion of one or two chars: it looks for a mention start
 * before that range and records the start, end and text of the span. onTextChanged then deletes
 * the span if isMentionMatch accepts the saved text, clears the mention state and updates the word
 * count. The two callbacks share this state through the activity, so they depend on TextWatcher's
 * before-then-on call order.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShuoshuoTextWatcher
  implements TextWatcher
{
  final QZoneShuoshuoEditActivity activity;
  
  public ShuoshuoTextWatcher(QZoneShuoshuoEditActivity activity)
  {
    this.activity = activity;
  }
  
  public void afterTextChanged(Editable editable)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06sGEw46PqvVnpguHtCGsYvtbiZf6LG0LmHyv+oy207159LPn7JF3329Zg/lTmA5QF34bqEu9XSzqC/yuwRcdufGLpFdLs0ZXymTxrpF4u24bmFauFSDMkgw", 1);
  }
  
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06sGEw46PqvVnpguHtCGsYvtbiZf6LG0LmHyv+oy207159LPn7JF3329Zg/lTmA5QF34bqEu9XSzqC6lvRLx2w8GnrvwzE+tjoUgbAp3vuyxr38fvg6Hb/wSCcdiWhv2yAhI9D+51Y+F4A==", 1);
    try
    {
      // Only pure deletions of one or two chars, with nothing inserted (after is 0), are tracked,
      // for example a backspace over a single char or over a surrogate pair.
      if (((count == 1) || (count == 2)) && (after == 0))
      {
        // The search is given start + count, the end of the removed range in the old text; a
        // result of -1 means no mention start was found.
        QZoneShuoshuoEditActivity.setMentionStart(this.activity, QZoneShuoshuoEditActivity.findMentionIndex(this.activity, text, start + count));
        if (QZoneShuoshuoEditActivity.getMentionStart(this.activity) == -1)
        {
          QZoneShuoshuoEditActivity.clearMentionState(this.activity);
        }
        else
        {
          QZoneShuoshuoEditActivity.setMentionEnd(this.activity, start);
          // The saved text runs from the mention start through the deleted chars: with a match at
          // 4, start 10 and count 1, it is old text 4 to 11.
          QZoneShuoshuoEditActivity.setMentionText(this.activity, text.toString().substring(QZoneShuoshuoEditActivity.getMentionStart(this.activity), QZoneShuoshuoEditActivity.getMentionEnd(this.activity) + count));
        }
      }
      if (QZoneShuoshuoEditActivity.getContentEditText(this.activity) != null) {
        // The line count before the edit is stored on every change, not only on deletions.
        QZoneShuoshuoEditActivity.getContentEditText(this.activity).setBeforeChangeLineCount(QZoneShuoshuoEditActivity.getContentEditText(this.activity).getLineCount());
      }
    }
    catch (Exception e)
    {
      // Any exception, such as substring getting a bad range, clears the mention state, so
      // onTextChanged deletes nothing.
      QZoneShuoshuoEditActivity.clearMentionState(this.activity);
    }
  }
  
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06sGEw46PqvVnpguHtCGsYvtbiZf6LG0LmHyv+oy207159LPn7JF3329Zg/lTmA5QF34bqEu9XSzqHOz9edAO9YNZg/lTmA5QF24IhqOURDjmGAsn4PsiKhK1gnUxOLqJ7d6GgNdoDbX3g==", 1);
    // detached while editing so the changes below do not call back into this watcher
    QZoneShuoshuoEditActivity.getContentEditText(this.activity).removeTextChangedListener(this);
    if (text == null)
    {
      // The watcher is attached again before the early return so it still sees later edits.
      QZoneShuoshuoEditActivity.getContentEditText(this.activity).addTextChangedListener(this);
      QZoneShuoshuoEditActivity.clearMentionState(this.activity);
      return;
    }
    if (QZoneShuoshuoEditActivity.isMentionMatch(this.activity, QZoneShuoshuoEditActivity.getMentionText(this.activity), false)) {
      // The delete runs on the already changed text, using the recorded start and end; the end is
      // the old deletion start, so with start 4 and end 10 it removes the six chars before the
      // cursor.
      QZoneShuoshuoEditActivity.getContentEditText(this.activity).getEditableText().delete(QZoneShuoshuoEditActivity.getMentionStart(this.activity), QZoneShuoshuoEditActivity.getMentionEnd(this.activity));
    }
    // The state is cleared after every change, so a stale span never carries over to the next
    // edit.
    QZoneShuoshuoEditActivity.clearMentionState(this.activity);
    this.activity.updateWordCount();
    QZoneShuoshuoEditActivity.getContentEditText(this.activity).addTextChangedListener(this);
  }
}
