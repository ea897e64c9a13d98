/*
 * Routes clicks from photo holder views to the adapter's image click listener, but only for four
 * specific view ids; clicks on any other id are ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;

import mqq.app.MobileQQ;

public class PhotoHolderClickListener
  implements View.OnClickListener
{
  final PhotoListAdapter adapter;

  public PhotoHolderClickListener(PhotoListAdapter adapter)
  {
    this.adapter = adapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131365782:
    case 2131365783:
    case 2131365784:
    case 2131365785:
      // The listener field is read at click time and may be null, in which case nothing happens.
      if (this.adapter.imageClickListener != null)
        this.adapter.imageClickListener.onImageClick(view);
      break;
    default:
      break;
    }
  }
}
