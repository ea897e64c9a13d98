/*
 * Click handler that empties the activity's label edit field, and does nothing when the activity
 * returns no edit field.
 */
package unnamed;

import android.view.View;

import com.syteria.phonetail.QZonePhoneLabelSettingCustomActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ClearTextClickListener implements View.OnClickListener {
  final QZonePhoneLabelSettingCustomActivity activity;

  public ClearTextClickListener(QZonePhoneLabelSettingCustomActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    // Each click is logged through the shared CrowdLogCat instance before the null check runs.
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qULT6X2HsAPSTh6rlwc3FjCwv3VixISUfV9H8O4SxiRqHu/vH6yWGCXDdjSV3k5+hBRWjyhGeiNmTObVHTR1L3Ya+lzXq9F/v0xTCG5mUQNx3bS1whWPeulyJQfx/oAfyL", 1);
    // The edit field is fetched twice, once for the check and once for the write, and clearing
    // leaves the field in place but blank.
    if (QZonePhoneLabelSettingCustomActivity.getLabelEdit(this.activity) != null) {
        QZonePhoneLabelSettingCustomActivity.getLabelEdit(this.activity).setText("");
    }
  }
}
