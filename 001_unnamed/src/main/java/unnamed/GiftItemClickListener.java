package unnamed;

import android.view.View;

import com.syteria.gift.business.model.GiftItem;
import com.syteria.gift.ui.activity.QzoneGiftListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Opens the send editor for the tapped gift in a gift list row.
 */
class GiftItemClickListener
  implements View.OnClickListener
{
  final GiftItemAdapter adapter;

  GiftItemClickListener(GiftItemAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aAH7ERHRYQQ4+JiZRSsH8Vti4OcwKIE1bBdT/Ejzb+IFHZJ4k3uOETFFW9FSB+A7Q1qiMnJOQfwtWoS4oDuKsSCRpzmsHOKMGa+G6hLvV0s6j2YgklErDMi7xuk5zsPvrSLsIarWCOlUc=", 1);
    // The tag is the GiftItem set on the picture by GiftItemAdapter.getView.
    GiftItem item = (GiftItem)view.getTag();
    // Items whose itemType is 2 do not open the editor.
    if (item.itemType != 2)
      QzoneGiftListActivity.startSendEdit(this.adapter.activity, item);
  }
}
