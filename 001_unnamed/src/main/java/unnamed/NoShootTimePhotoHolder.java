package unnamed;

import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.NoShootTimePhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.feedcomponent.model.SafeTextView;

import mqq.app.MobileQQ;

/**
 * View holder for a row of the no-shoot-time photo list; rowLayouts and rowTitleViews are parallel
 * arrays filled by the adapter.
 */
public class NoShootTimePhotoHolder
  extends PhotoListAdapter.QZPhotoHolder
{
  public LinearLayout container;
  public LinearLayout[] rowLayouts;
  public SafeTextView titleView;
  public SafeTextView[] rowTitleViews;
  public SafeTextView summaryView;
  final NoShootTimePhotoListAdapter adapter;
  
  public NoShootTimePhotoHolder(NoShootTimePhotoListAdapter paramNoShootTimePhotoListAdapter)
  {
    super(paramNoShootTimePhotoListAdapter);
    this.adapter = paramNoShootTimePhotoListAdapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}
