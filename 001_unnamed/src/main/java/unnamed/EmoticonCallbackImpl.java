/*
 * Receives emoticon-picker events for an EmoEditPanel and applies them to the panel's edit text,
 * reached each time through EmoEditPanel.accessEditText. A click on a system emoticon replaces the
 * current selection with the emoticon's text form; with an empty selection it inserts at the
 * cursor. onBackspace deletes the character before the cursor with the same steps as
 * BackspaceClickListener2. The other callbacks only log, and shouldIntercept answers true.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Editable;

import com.syteria.widget.EmoEditPanel;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.emoticonview.EmoticonCallback;
import com.tencent.mobileqq.emoticonview.EmoticonInfo;
import com.tencent.mobileqq.emoticonview.SystemEmoticonInfo;
import com.tencent.mobileqq.text.TextUtils;

public class EmoticonCallbackImpl
  implements EmoticonCallback
{
  final EmoEditPanel panel;

  public EmoticonCallbackImpl(EmoEditPanel panel)
  {
    this.panel = panel;
  }
  
  public void onBackspace()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJj1ajDlXMy1DbqqFAe12RhFIMFYOvNalvMUbHKrspFDQ==", 0);
    // With the cursor at 0 there is nothing to delete. With a selection, only the character before
    // the selection start is removed.
    if (EmoEditPanel.accessEditText(this.panel).getSelectionStart() != 0) {
      try
      {
        Editable editable = EmoEditPanel.accessEditText(this.panel).getText();
        int selectionStart = EmoEditPanel.accessEditText(this.panel).getSelectionStart();
        // Uses the platform android.text.TextUtils here, because the imported TextUtils is the
        // mobileqq one used for emoticon text.
        int offsetBefore = android.text.TextUtils.getOffsetBefore(EmoEditPanel.accessEditText(this.panel).getText(), selectionStart);
        if (selectionStart != offsetBefore) {
          // getOffsetBefore steps back one character, so a surrogate pair is removed whole. If the
          // offset does not move, no text changes.
          editable.delete(Math.min(selectionStart, offsetBefore), Math.max(selectionStart, offsetBefore));
        }
        return;
      }
      catch (Exception e)
      {
        // Errors are printed and swallowed, so this callback never throws.
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Cancel, dismiss, change, hover and hide only log; none of them touches the edit text or the
   * panel.
   */
  public void onCancel()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJj1ajDlXMy1DbqqFAe12RhMmJo85I6QEsuwhqtYI6VRw==", 0);
  }
  
  public void onDismiss()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJj1ajDlXMy1DbqqFAe12Rhy3fYFIQ2zGQI8JtSdVIX4A==", 0);
  }
  
  public void onEmoticonChanged(EmoticonInfo oldInfo, EmoticonInfo newInfo, Drawable drawable)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJj1ajDlXMy1DbqqFAe12RhbHeqS6TPtbHeUPd1OS9xVDreiq2PCv04MzNozLxL6XRhInHEEd63A7aOcTJ82yw2nivA/P4xVL0=", 0);
  }
  
  public void onEmoticonClick(EmoticonInfo info)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJj1ajDlXMy1DbqqFAe12RhlDkJ5y2QZ3uEUdOdHlq8clvfVsxUzTSz", 0);
    // Any EmoticonInfo that is not a SystemEmoticonInfo is ignored.
    if ((info instanceof SystemEmoticonInfo))
    {
      int selectionStart = EmoEditPanel.accessEditText(this.panel).getSelectionStart();
      int selectionEnd = EmoEditPanel.accessEditText(this.panel).getSelectionEnd();
      // Negative offsets mean there is no selection, and nothing is inserted. Example: start 2 and
      // end 5 replace three characters, while start equal to end inserts at the cursor.
      if ((selectionStart >= 0) && (selectionEnd >= 0) && (selectionEnd >= selectionStart)) {
        // toEmoticonText turns the system emoticon's code into the text placed in the editable.
        EmoEditPanel.accessEditText(this.panel).getEditableText().replace(selectionStart, selectionEnd, TextUtils.toEmoticonText(((SystemEmoticonInfo)info).code));
      }
    }
  }
  
  public void onEmoticonHover(EmoticonInfo info)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJj1ajDlXMy1DbqqFAe12RhGRDvwa8bxoLeUPd1OS9xVDreiq2PCv04+67cY6/Snlg=", 0);
  }
  
  public void onHide()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJj1ajDlXMy1DbqqFAe12RhZPYQ8Do3lb2WIBthNNINzi7CGq1gjpVH", 0);
  }
  
  public boolean shouldIntercept(EmoticonInfo info)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJj1ajDlXMy1DbqqFAe12Rh4AJ2O5R04k/DKvwp5iSbpTreiq2PCv04+67cY6/Snlg=", 0);
    // Returns true for every argument, including null.
    return true;
  }
}
