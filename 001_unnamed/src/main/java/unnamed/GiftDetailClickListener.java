/*
 * Starts the gift list screen for a result when clicked, copying the uin, user name and audio key
 * from the detail activity into extras that the list screen's item clicks read back later.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.gift.ui.activity.QZoneGiftDetailActivity;
import com.syteria.gift.ui.activity.QzoneGiftListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GiftDetailClickListener
  implements View.OnClickListener
{
  final QZoneGiftDetailActivity activity;

  public GiftDetailClickListener(QZoneGiftDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodbXlvzLGjJBa7E9KomtXKw/uTL+bQck2gGigKArQPCqGgzFZWta4PniAqRI5x4UOgaeK8D8/jFUvQ==", 1);
    Intent intent = new Intent(this.activity, QzoneGiftListActivity.class);
    intent.putExtra("gift_uin", QZoneGiftDetailActivity.getUin(this.activity));
    intent.putExtra("gift_nickname", QZoneGiftDetailActivity.getUserName(this.activity));
    // The audio key goes under the gift_back_id name, which is the name GiftItemClickListener uses
    // to read it from the list activity's intent.
    intent.putExtra("gift_back_id", QZoneGiftDetailActivity.getAudioKey(this.activity));
    this.activity.startActivityForResult(intent, 1);
  }
}
