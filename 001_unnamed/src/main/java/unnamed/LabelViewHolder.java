package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.phonetail.QZonePhoneLabelSettingCustomActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LabelViewHolder {
  public ImageView icon;
  public View divider;
  public TextView label;
  public int position;
  
  final QZonePhoneLabelSettingCustomActivity activity;
  
  public LabelViewHolder(QZonePhoneLabelSettingCustomActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Drops the view references so the holder no longer keeps them alive; position and activity stay,
   * so reuse must assign views again.
   */
  public void clear()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZuEjyPLm00qULT6X2HsAPSTh6rlwc3FjCwv3VixISUfV9H8O4SxiRqEfsREdFhBDj/gMUZD2tI9u1SuUfoAmMEA+hatJa4R3Ew==", 1);
    this.label = null;
    this.icon = null;
    this.divider = null;
  }
}
