/*
 * Opens the publish queue screen from the title box. It builds an explicit intent for
 * QZonePublishQueueAcitvity, adds the box's tag as the "key_left_button_title" extra, and starts
 * the intent from the box's activity. The same activity serves as both the intent's context and
 * the starter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.PublishBoxForTitle;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class OpenQueueClickListener
  implements View.OnClickListener
{
  final PublishBoxForTitle box;

  public OpenQueueClickListener(PublishBoxForTitle box)
  {
    this.box = box;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzku8r9/GjFNisP7GnhkbObvsKKdv75vnJSxznZlHAyaN678lv+KmkiQzJu6pJ8Qp7MwCrsOPqlS/kRiEyVwnuVLpGnOawc4owZr4bqEu9XSzqPZiCSUSsMyLvG6TnOw++tIuwhqtYI6VRw==");
    Intent intent = new Intent();
    intent.setClass(PublishBoxForTitle.getActivity(this.box), QZonePublishQueueAcitvity.class);
    // The box's tag is passed to the new screen under this key.
    intent.putExtra("key_left_button_title", PublishBoxForTitle.getTag(this.box));
    // startActivity is called on the box's activity, so the queue screen opens on top of it.
    PublishBoxForTitle.getActivity(this.box).startActivity(intent);
  }
}
