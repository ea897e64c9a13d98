/*
 * Focus listener for the label edit field that ties the clear button and the character count view
 * to focus and content. Both views are shown only while the field has focus and its trimmed text
 * is not empty; in every other case both are hidden.
 */
package unnamed;

import android.view.View;

import com.syteria.phonetail.QZonePhoneLabelSettingCustomActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LabelFocusChangeListener implements View.OnFocusChangeListener{
  final QZonePhoneLabelSettingCustomActivity activity;
  
  public LabelFocusChangeListener(QZonePhoneLabelSettingCustomActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qULT6X2HsAPSTh6rlwc3FjCwv3VixISUfV9H8O4SxiRqHu/vH6yWGCXDdjSV3k5+hBSmCrVC6KWFBixnxs/td/OmupRB5pIOJyZf6HHuQAxRn4bqEu9XSzqNtpLF9efIhMZf6HHuQAxRl/W3fKOGyVSrgB8tysrFR2", 1);
    if (hasFocus)
    {
      // Because the text is trimmed, whitespace-only text such as three spaces counts as empty and
      // keeps both views hidden. This branch needs the edit field, clear button and count view to
      // be non-null, since none of them is checked.
      if (QZonePhoneLabelSettingCustomActivity.getLabelEdit(this.activity).getText().toString().trim().length() <= 0)
      {
        QZonePhoneLabelSettingCustomActivity.getClearButton(this.activity).setVisibility(View.INVISIBLE);
        QZonePhoneLabelSettingCustomActivity.getCountView(this.activity).setVisibility(View.INVISIBLE);
      }
      else
      {
        QZonePhoneLabelSettingCustomActivity.getClearButton(this.activity).setVisibility(View.VISIBLE);
        QZonePhoneLabelSettingCustomActivity.getCountView(this.activity).setVisibility(View.VISIBLE);
      }
      // Returning here keeps the focused case from falling through to the hide that follows.
      return;
    }
    QZonePhoneLabelSettingCustomActivity.getClearButton(this.activity).setVisibility(View.INVISIBLE);
    QZonePhoneLabelSettingCustomActivity.getCountView(this.activity).setVisibility(View.INVISIBLE);
  }
}
