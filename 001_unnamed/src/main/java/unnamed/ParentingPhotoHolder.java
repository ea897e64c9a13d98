package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.ParentingPhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.SafeTextView;

import mqq.app.MobileQQ;

/**
 * View holder for a parenting photo list item, keeping the item's layout, image and text views
 * together so the adapter reuses them instead of looking them up again for each bind.
 */
public class ParentingPhotoHolder
  extends PhotoListAdapter.QZPhotoHolder
{
  public LinearLayout bottomLayout;
  public ViewGroup container;
  public CellTextView descView;
  public LinearLayout infoLayout;
  public LinearLayout overlayLayout;
  public ImageView photoImage;
  public SafeTextView subtitleView;
  public SafeTextView timeView;
  public SafeTextView titleView;
  public ImageView iconImage;
  public SafeTextView infoTextView;
  public SafeTextView tipTextView;
  final ParentingPhotoListAdapter adapter;
  
  public ParentingPhotoHolder(ParentingPhotoListAdapter paramParentingPhotoListAdapter)
  {
    super(paramParentingPhotoListAdapter);
    this.adapter = paramParentingPhotoListAdapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}
