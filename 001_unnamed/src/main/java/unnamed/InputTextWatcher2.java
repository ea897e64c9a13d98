/*
 * Watches the post text so that deleting part of an @-mention can remove the whole mention.
 * beforeTextChanged records the mention's start, end and text in PhotoActivity's at-state.
 * onTextChanged then deletes the rest of the mention if checkAtSymbol accepts the recorded
 * keyword. The at-state is reset after every change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class InputTextWatcher2
  implements TextWatcher
{
  final PhotoActivity photoActivity;

  public InputTextWatcher2(PhotoActivity photoActivity)
  {
    this.photoActivity = photoActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void afterTextChanged(Editable s)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int paramInt1, int paramInt2, int paramInt3)
  {
    try
    {
      // Only deletions of one or two characters, with nothing inserted, qualify.
      if (((paramInt2 == 1) || (paramInt2 == 2)) && (paramInt3 == 0))
      {
        // atIndexOf is searched from start+count, the index just past the deleted text.
        PhotoActivity.setAtStart(this.photoActivity, PhotoActivity.atIndexOf(this.photoActivity, s, paramInt1 + paramInt2));
        if (PhotoActivity.getAtStart(this.photoActivity) == -1)
        {
          PhotoActivity.resetAtState(this.photoActivity);
        }
        else
        {
          PhotoActivity.setAtEnd(this.photoActivity, paramInt1);
          // The keyword runs from atStart to start+count. For example, deleting the space at index
          // 7 of "hi @bob " with an atStart of 3 gives "@bob ".
          PhotoActivity.setAtKeyword(this.photoActivity, s.toString().substring(PhotoActivity.getAtStart(this.photoActivity), PhotoActivity.getAtEnd(this.photoActivity) + paramInt2));
        }
      }
      if (this.photoActivity.contentEditText != null)
        this.photoActivity.contentEditText.setBeforeChangeLineCount(this.photoActivity.contentEditText.getLineCount());
    }
    catch (Exception localException)
    {
      // Any exception, such as an out-of-range substring, drops the at-state.
      PhotoActivity.resetAtState(this.photoActivity);
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // The watcher is removed first so the delete below does not fire it again; both exit paths add
    // it back.
    this.photoActivity.contentEditText.removeTextChangedListener(this);
    if (s == null)
    {
      this.photoActivity.contentEditText.addTextChangedListener(this);
      PhotoActivity.resetAtState(this.photoActivity);
      return;
    }
    boolean bool = PhotoActivity.checkAtSymbol(this.photoActivity, PhotoActivity.getAtKeyword(this.photoActivity), true);
    // Deletes from atStart up to the deletion point. Continuing the example, "hi @bob" loses the
    // range 3 to 7 and becomes "hi ".
    if (bool)
      this.photoActivity.contentEditText.getEditableText().delete(PhotoActivity.getAtStart(this.photoActivity), PhotoActivity.getAtEnd(this.photoActivity));
    PhotoActivity.resetAtState(this.photoActivity);
    this.photoActivity.updateWordCountHint();
    this.photoActivity.contentEditText.addTextChangedListener(this);
  }
}
