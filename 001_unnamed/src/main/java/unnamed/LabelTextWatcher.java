/*
 * Keeps the stored custom label, the clear button, the remaining-character counter and the preview
 * in step with the label field. Only onTextChanged does more than log. It saves the trimmed text,
 * then either hides the helpers and posts a preview refresh with no custom label, or, while the
 * field is focused, shows the helpers, sets the count and posts a refresh that uses the label.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.phonetail.QZonePhoneLabelSettingCustomActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class LabelTextWatcher implements TextWatcher {
  final QZonePhoneLabelSettingCustomActivity activity;
  
  public LabelTextWatcher(QZonePhoneLabelSettingCustomActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void afterTextChanged(Editable editable)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qULT6X2HsAPSTh6rlwc3FjCwv3VixISUfV9H8O4SxiRqHu/vH6yWGCXI63hMuTppmKCktL/d+XD/T6vdmYoJjVTbORw2ZJ5K0MEnO626N/G8pcvg0FQGceqg==", 1);
  }
  
  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qULT6X2HsAPSTh6rlwc3FjCwv3VixISUfV9H8O4SxiRqHu/vH6yWGCXI63hMuTppmKCktL/d+XD/R8zYMrMT88zUMczjIDk0M5w4B0XYfchDdM80P90RHf3NPWuH4CEJxGThwBSBfNUQs=", 1);
  }
  
  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qULT6X2HsAPSTh6rlwc3FjCwv3VixISUfV9H8O4SxiRqHu/vH6yWGCXI63hMuTppmKCktL/d+XD/Rcwrj9abrji4x5xxocsdnNmKlv/hWyRvQm2SHkDIuzPa65dBOTCvAHLsIarWCOlUc=", 1);
    String text = QZonePhoneLabelSettingCustomActivity.getLabelEdit(this.activity).getText().toString().trim();
    // The trimmed text is stored before any branching, so the refresh posted in the non-empty
    // branch reads this value.
    QZonePhoneLabelSettingCustomActivity.setCustomLabel(this.activity, text);
    if (text.length() <= 0)
    {
      if (QZonePhoneLabelSettingCustomActivity.getClearButton(this.activity) != null)
      {
        QZonePhoneLabelSettingCustomActivity.getClearButton(this.activity).setVisibility(View.INVISIBLE);
        QZonePhoneLabelSettingCustomActivity.getCountView(this.activity).setVisibility(View.INVISIBLE);
      }
      this.activity.getHandler().post(new LabelUpdateRunnable(this));
    }
    else if (QZonePhoneLabelSettingCustomActivity.getClearButton(this.activity) != null
        && QZonePhoneLabelSettingCustomActivity.getLabelEdit(this.activity).hasFocus())
    {
      QZonePhoneLabelSettingCustomActivity.getClearButton(this.activity).setVisibility(View.VISIBLE);
      QZonePhoneLabelSettingCustomActivity.getCountView(this.activity).setVisibility(View.VISIBLE);
      // The counter argument is the maximum length minus the trimmed length. For example, with a
      // maximum of 30 and the text "hello" it is 25. Leading and trailing spaces do not reduce the
      // count.
      QZonePhoneLabelSettingCustomActivity.getCountView(this.activity).setText(String.format(this.activity.getString(2131559524), new Object[] { Integer.valueOf(QZonePhoneLabelSettingCustomActivity.getMaxLength(this.activity) - text.length()) }));
      this.activity.getHandler().post(new LabelUpdateWithDefaultRunnable(this));
    }
  }
}
