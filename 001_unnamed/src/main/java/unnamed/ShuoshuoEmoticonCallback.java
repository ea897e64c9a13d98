/*
 * Emoticon panel callback that edits the activity's content field. Only two callbacks change the
 * text: a selected system emoticon replaces the current selection with its text form, and a delete
 * request removes the single character before the cursor. acceptEmoticon admits every emoticon,
 * and the remaining callbacks only log.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Editable;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.emoticonview.EmoticonCallback;
import com.tencent.mobileqq.emoticonview.EmoticonInfo;
import com.tencent.mobileqq.emoticonview.SystemEmoticonInfo;
import com.tencent.mobileqq.text.TextUtils;

public class ShuoshuoEmoticonCallback
  implements EmoticonCallback
{
  final QZoneShuoshuoEditActivity activity;
  
  public ShuoshuoEmoticonCallback(QZoneShuoshuoEditActivity activity)
  {
    this.activity = activity;
  }
  
  public void onEmoticonSelected(EmoticonInfo info)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06tdOvcdk38xpag18O5Uqypimeucm+sgh43EdowJDXQoN0xGz4pTuAN3", 1);
    int selectionStart;
    int selectionEnd;
    // Only system emoticons are inserted; any other EmoticonInfo subtype is ignored.
    if ((info instanceof SystemEmoticonInfo))
    {
      selectionStart = QZoneShuoshuoEditActivity.getContentEditText(this.activity).getSelectionStart();
      selectionEnd = QZoneShuoshuoEditActivity.getContentEditText(this.activity).getSelectionEnd();
      // A negative offset means the field has no selection, so nothing is inserted. With start 3
      // and end 7, the four selected chars become the emoticon text; when start equals end, it is
      // a plain insert at the cursor.
      if ((selectionStart >= 0) && (selectionEnd >= 0))
      {
        // A reversed selection, with end before start, is left as it is and nothing is inserted.
        if (selectionEnd >= selectionStart) {
          QZoneShuoshuoEditActivity.getContentEditText(this.activity).getEditableText().replace(selectionStart, selectionEnd, TextUtils.getSystemEmoticonText(((SystemEmoticonInfo)info).code));
        }
      }
    }
  }
  
  public boolean acceptEmoticon(EmoticonInfo info)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06tdOvcdk38xpag18O5UqypiTj7+XEwAb4bJU1SYAN99BDkaAmqwgoDL9McVdsag9Zg=", 1);
    // Returning true admits every emoticon, including non-system ones that onEmoticonSelected then
    // ignores.
    return true;
  }
  
  public void onEmoticonChanged(EmoticonInfo oldInfo, EmoticonInfo newInfo, Drawable drawable)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06tdOvcdk38xpag18O5Uqypi17kq/vXHz8qthtnhr96lrDkaAmqwgoDLLKhVOP+grI82QJxSBpQDqLKjhRYIhaefXL4NBUBnHqo=", 1);
  }
  
  public void onPanelShown()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06tdOvcdk38xpag18O5Uqypimeucm+sgh43MUbHKrspFDQ==", 1);
  }
  
  public void onEmoticonRemoved(EmoticonInfo info)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06tdOvcdk38xpag18O5UqypisTrUeyNdgMAAit5Tj8aF2DkaAmqwgoDL9McVdsag9Zg=", 1);
  }
  
  public void onPanelReset()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06tdOvcdk38xpag18O5UqypiSeYzoOrcjRKxTx21nuc/ucxRscquykUN", 1);
  }
  
  public void deleteLastCharacter()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06tdOvcdk38xpag18O5UqypiB7lM2UQRel1bSZYVvZor8g==", 1);
    int selectionStart;
    int offsetBefore;
    // A cursor at offset 0 has nothing before it, so nothing is deleted.
    if (QZoneShuoshuoEditActivity.getContentEditText(this.activity).getSelectionStart() != 0) {
      try
      {
        Editable editable = QZoneShuoshuoEditActivity.getContentEditText(this.activity).getText();
        selectionStart = QZoneShuoshuoEditActivity.getContentEditText(this.activity).getSelectionStart();
        // getOffsetBefore steps back one whole character, so a surrogate pair or a replacement
        // span goes as a unit: a cursor at 5 after a two-unit emoji gives 3, and the range 3 to 5
        // is deleted.
        offsetBefore = android.text.TextUtils.getOffsetBefore(QZoneShuoshuoEditActivity.getContentEditText(this.activity).getText(), selectionStart);
        // Equal offsets leave nothing to step over, so the delete is skipped; min and max keep the
        // range in order.
        if (selectionStart != offsetBefore) {
          editable.delete(Math.min(selectionStart, offsetBefore), Math.max(selectionStart, offsetBefore));
        }
      }
      catch (Exception e)
      {
        // Any failure while deleting is printed and not passed on to the panel.
        e.printStackTrace();
      }
    }
  }
  
  public void onPanelHidden()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rh/pFrWwZ/2/qj8R1PFK06tdOvcdk38xpag18O5Uqypis96zVjgrm9xXGh04xegpZQ==", 1);
  }
}
