/*
 * Handles a click on a gift picture in the list. It reads the GiftItem that GiftItemAdapter stored
 * in the view's tag. Unless the item's giftType is 2, it opens the send-edit screen for a result,
 * with the recipient extras copied from the list activity's own intent and the gift itself
 * attached.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.gift.business.model.GiftItem;
import com.syteria.gift.ui.activity.QzoneGiftListActivity;
import com.syteria.gift.ui.activity.QzoneGiftSendEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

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
    // The tag is not null here, because the adapter sets this listener only on a picture whose tag
    // is a non-null item and clears both together.
    GiftItem item = (GiftItem)view.getTag();
    // A gift whose giftType is 2 does nothing when clicked.
    if (item.giftType != 2)
    {
      // The friend and the gift back id are those the list screen was started with.
      QzoneGiftListActivity activity = this.adapter.activity;
      Intent intent = new Intent(activity, QzoneGiftSendEditActivity.class);
      intent.putExtra(QzoneGiftSendEditActivity.INTENT_KEY_UIN, activity.getIntent().getLongExtra("gift_uin", 0L));
      intent.putExtra(QzoneGiftSendEditActivity.INTENT_KYE_NICK_NAME, activity.getIntent().getStringExtra("gift_nickname"));
      intent.putExtra(QzoneGiftSendEditActivity.INTENT_KYE_GIFT_BACK_ID, activity.getIntent().getStringExtra("gift_back_id"));
      intent.putExtra("gift_INFOR", item);
      // Request code 1 is the list screen's send request: a sent gift closes the list.
      activity.startActivityForResult(intent, 1);
    }
  }
}
