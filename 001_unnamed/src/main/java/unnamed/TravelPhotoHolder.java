package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.TravelPhotoListAdapter;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.SafeTextView;

import mqq.app.MobileQQ;

/**
 * View holder for a travel album list item, keeping the cover, tag, location, count and action
 * views found once at inflation so each bind can reuse them instead of finding them again.
 */
public class TravelPhotoHolder
  extends PhotoListAdapter.QZPhotoHolder
{
  public Button actionButton;
  public LinearLayout bottomLayout;
  public SafeTextView countView;
  public SafeTextView footerView;
  public RelativeLayout tagLayout;
  public TextView tagView;
  public View rootView;
  public ViewGroup container;
  public ImageView coverImage;
  public LinearLayout infoLayout;
  public CellTextView descView;
  public SafeTextView titleView;
  public ImageView iconImage;
  public LinearLayout locationLayout;
  public SafeTextView locationView;
  public TextView tagDescView;
  public SafeTextView timeView;
  final TravelPhotoListAdapter adapter;
  
  public TravelPhotoHolder(TravelPhotoListAdapter paramTravelPhotoListAdapter)
  {
    super(paramTravelPhotoListAdapter);
    this.adapter = paramTravelPhotoListAdapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}
