package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.commoncode.module.photo.ui.adapter.TravelPhotoListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.widget.FeedImageView;

import mqq.app.MobileQQ;

/**
 * View holder for a row of the travel album's photo list, keeping the views found once at
 * inflation (the row's photos and their check marks, the date, place and count lines, the feed
 * action area) so each bind can reuse them instead of finding them again.
 */
public class TravelPhotoHolder
{
  public FeedImageView[] photoViews;
  public ImageView[] checkViews;
  public View rootView;
  public ViewGroup containerView;
  public SafeTextView subtitleView;
  public LinearLayout tagLayout;
  public ImageView photoView;
  public SafeTextView dateView;
  public FeedDate feedDate;
  public LinearLayout footerLayout;
  public SafeTextView actionView;
  public LinearLayout actionLayout;
  public LinearLayout infoLayout;
  public LinearLayout locationLayout;
  public SafeTextView locationView;
  public SafeTextView countView;
  public ImageView iconView;
  public TextView timeTextView;
  public TextView titleTextView;
  public ImageView avatarView;
  public CellTextView contentView;
  final TravelPhotoListAdapter adapter;
  
  public TravelPhotoHolder(TravelPhotoListAdapter paramTravelPhotoListAdapter)
  {
    this.adapter = paramTravelPhotoListAdapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}
