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

public class EmoticonInsertCallbackCopy
  implements EmoticonCallback
{
  final EmoEditPanel panel;

  public EmoticonInsertCallbackCopy(EmoEditPanel panel)
  {
    this.panel = panel;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  @Override
  public void send(EmoticonInfo paramEmoticonInfo)
  {
    if ((paramEmoticonInfo instanceof SystemEmoticonInfo))
    {
      int i = EmoEditPanel.accessEditText(this.panel).getSelectionStart();
      int j = EmoEditPanel.accessEditText(this.panel).getSelectionEnd();
      // Both ends must be non-negative and ordered. With selection 4..4 the emoticon text is
      // inserted at offset 4; with 1..6 it replaces the five selected characters.
      if ((i >= 0) && (j >= 0) && (j >= i))
      {
        EmoEditPanel.accessEditText(this.panel).getEditableText()
            .replace(i, j, TextUtils.getEmoticonText(((SystemEmoticonInfo)paramEmoticonInfo).code));
      }
    }
  }

  public boolean onLongClick(EmoticonInfo paramEmoticonInfo)
  {
    return true;
  }

  // deletes the character before the cursor
  @Override
  public void delete()
  {
    // A cursor at the start has no character before it, so the delete is not attempted.
    if (EmoEditPanel.accessEditText(this.panel).getSelectionStart() != 0)
    {
      try
      {
        Editable localEditable = EmoEditPanel.accessEditText(this.panel).getText();
        int i = EmoEditPanel.accessEditText(this.panel).getSelectionStart();
        // The offset before the cursor can be more than one char back, for a surrogate pair, so
        // that pair is deleted together; failures are printed and ignored.
        int j = android.text.TextUtils.getOffsetBefore(EmoEditPanel.accessEditText(this.panel).getText(), i);
        if (i != j)
          localEditable.delete(Math.min(i, j), Math.max(i, j));
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }

  public void onEmoticonHover(EmoticonInfo paramEmoticonInfo)
  {
  }

  public void onEmoticonPreview(EmoticonInfo paramEmoticonInfo1, EmoticonInfo paramEmoticonInfo2, Drawable paramDrawable)
  {
  }

  public void onPanelClose()
  {
  }

  public void onPanelOpen()
  {
  }

  public void setting()
  {
  }
}
