/*
 * Click listener tied to a RapidCommentEmoView; its onClick takes no action, so a click it
 * receives changes nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.RapidCommentEmoView;

import mqq.app.MobileQQ;

public class RapidCommentEmoClickListener
  implements View.OnClickListener
{
  final RapidCommentEmoView view;
  
  public RapidCommentEmoClickListener(RapidCommentEmoView view)
  {
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view) {}
}
