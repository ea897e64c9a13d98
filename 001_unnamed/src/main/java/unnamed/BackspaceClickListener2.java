/*
 * Acts as a backspace key for the panel's edit text. When a view is clicked, it deletes the
 * character just before the cursor.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.syteria.widget.EmoEditPanel;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BackspaceClickListener2
  implements View.OnClickListener
{
  /**
   * The panel whose edit text is changed. It is read again on every click, so the edit text
   * current at that moment is used.
   */
  final EmoEditPanel panel;

  public BackspaceClickListener2(EmoEditPanel panel)
  {
    this.panel = panel;
  }
  
  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJj1ajDlXMy1DbqqFAe12RhAW5Jz24PnP0+6Wimn2pOzQftk8p40XmmhrJxe3Je+WrLlI5e11AxG1pN3prMXAwNPjq8Fw5HEDMJ7aeNLFhJGQ==", 0);
    // A cursor at 0 has nothing before it, so the click does nothing. With a selection, only the
    // character before the selection start is removed, not the whole range.
    if (this.panel.getEditText().getSelectionStart() != 0) {
      try
      {
        Editable editable = this.panel.getEditText().getText();
        int selectionStart = this.panel.getEditText().getSelectionStart();
        // getOffsetBefore steps back one character, so a surrogate pair goes as a unit. If it
        // returns the same offset, nothing is deleted.
        int offsetBefore = TextUtils.getOffsetBefore(this.panel.getEditText().getText(), selectionStart);
        if (selectionStart != offsetBefore) {
          editable.delete(Math.min(selectionStart, offsetBefore), Math.max(selectionStart, offsetBefore));
        }
        return;
      }
      catch (Exception e)
      {
        // Any failure while editing is printed and swallowed, so the click never throws.
        e.printStackTrace();
      }
    }
  }
}
