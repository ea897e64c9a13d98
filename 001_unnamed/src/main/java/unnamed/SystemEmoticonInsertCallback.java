/*
 * Emoticon callback that writes a system emoticon's text into the EmoEditPanel's edit text over
 * the current selection and removes one character before the cursor. Non-system emoticons are
 * skipped. isEmoticonAllowed always returns true, and the remaining hooks are empty.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Editable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EmoEditPanel;
import com.tencent.mobileqq.emoticonview.EmoticonCallback;
import com.tencent.mobileqq.emoticonview.EmoticonInfo;
import com.tencent.mobileqq.emoticonview.SystemEmoticonInfo;
import com.tencent.mobileqq.text.TextUtils;

import mqq.app.MobileQQ;

public class SystemEmoticonInsertCallback
  implements EmoticonCallback
{
  final EmoEditPanel panel;

  public SystemEmoticonInsertCallback(EmoEditPanel panel)
  {
    this.panel = panel;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void send(EmoticonInfo paramEmoticonInfo)
  {
    if ((paramEmoticonInfo instanceof SystemEmoticonInfo))
    {
      SystemEmoticonInfo localSystemEmoticonInfo = (SystemEmoticonInfo)paramEmoticonInfo;
      // Insertion needs both selection ends to be non-negative with the end not before the start.
      // A collapsed selection inserts at the cursor, and a wider one is overwritten.
      int i = this.panel.getEditText().getSelectionStart();
      int j = this.panel.getEditText().getSelectionEnd();
      if ((i >= 0) && (j >= 0) && (j >= i))
      {
        Editable localEditable = this.panel.getEditText().getEditableText();
        // The library TextUtils converts the emoticon code into its text form;
        // android.text.TextUtils is used only in delete.
        String str = TextUtils.getEmoticonText(localSystemEmoticonInfo.code);
        localEditable.replace(i, j, str);
      }
    }
  }

  public boolean isEmoticonAllowed(EmoticonInfo paramEmoticonInfo)
  {
    return true;
  }

  public void onEmoticonChanged(EmoticonInfo paramEmoticonInfo1, EmoticonInfo paramEmoticonInfo2, Drawable paramDrawable)
  {
  }

  public void onEmoticonSelected(EmoticonInfo paramEmoticonInfo)
  {
  }

  public void onPanelHidden()
  {
  }

  public void onPicturePicked()
  {
  }

  public void setting()
  {
  }

  @Override
  public void delete()
  {
    // A cursor at the very start returns early because there is nothing behind it.
    if (this.panel.getEditText().getSelectionStart() == 0)
      return;
    try
    {
      Editable localEditable = this.panel.getEditText().getText();
      int i = this.panel.getEditText().getSelectionStart();
      // The offset before the cursor covers one full character, so a surrogate pair or replacement
      // span goes in one step. With plain text and the cursor at 8, the range 7 to 8 is removed.
      int j = android.text.TextUtils.getOffsetBefore(this.panel.getEditText().getText(), i);
      // The bounds are ordered with min and max. Equal offsets mean there is no earlier character,
      // and nothing is removed.
      if (i != j)
        localEditable.delete(Math.min(i, j), Math.max(i, j));
      return;
    }
    catch (Exception localException)
    {
      // Exceptions from the edit are only printed, and delete returns normally afterwards.
      localException.printStackTrace();
    }
  }
}
