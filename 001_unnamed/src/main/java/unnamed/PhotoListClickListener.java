/*
 * Forwards clicks on photo views to the adapter's imageClickListener. Only views whose id is one
 * of four fixed ids are forwarded, and nothing happens while the adapter has no listener set.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;

import mqq.app.MobileQQ;

public class PhotoListClickListener
  implements View.OnClickListener
{
  final PhotoListAdapter adapter;
  
  public PhotoListClickListener(PhotoListAdapter adapter)
  {
    this.adapter = adapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    int i = view.getId();
    if (((i == 2131299774) || (i == 2131299775) || (i == 2131299776) || (i == 2131299777)) && (this.adapter.imageClickListener != null)) {
      this.adapter.imageClickListener.onImageClick(view);
    }
  }
}
