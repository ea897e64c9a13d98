/*
 * Opens the text editor of the gift send-edit screen when the bound view is clicked;
 * GiftSendEditTouchListener closes the editor again when a touch arrives while its panel is
 * visible.
 */
package unnamed;

import android.view.View;

import com.syteria.gift.ui.activity.QzoneGiftSendEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GiftSendEditClickListener
  implements View.OnClickListener
{
  final QzoneGiftSendEditActivity activity;

  public GiftSendEditClickListener(QzoneGiftSendEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XTP8YlYfezABPYufxfssOegUsPcq6ycJrDrcg3EOjpX7Ul2NzIQIPPW8vCxTXcVjVrhg36kII4w2OAW8Q2TyQ0MBBb3JwlzBVg==", 1);
    this.activity.showEditor();
  }
}
