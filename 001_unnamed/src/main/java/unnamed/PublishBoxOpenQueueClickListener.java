/*
 * Opens the publish queue activity from the publish box's activity when clicked. The intent names
 * the queue activity class directly and carries the box's tag under the extra key
 * key_left_button_title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.PublishBoxForTitle;
import com.syteria.publish.ui.activity.QZonePublishQueueAcitvity;

import mqq.app.MobileQQ;

public class PublishBoxOpenQueueClickListener implements View.OnClickListener
{
  final PublishBoxForTitle publishBox;

  public PublishBoxOpenQueueClickListener(PublishBoxForTitle publishBox)
  {
    this.publishBox = publishBox;
    // keeps a class reference so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void onClick(View view)
  {
    Intent localIntent = new Intent();
    // The same activity serves both as the intent's context and as the one that starts it, so the
    // box must still hold an activity when the click happens.
    localIntent.setClass(PublishBoxForTitle.getActivity(this.publishBox), QZonePublishQueueAcitvity.class);
    localIntent.putExtra("key_left_button_title", PublishBoxForTitle.getTag(this.publishBox));
    PublishBoxForTitle.getActivity(this.publishBox).startActivity(localIntent);
  }
}
