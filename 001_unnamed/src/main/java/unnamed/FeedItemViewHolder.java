/*
 * Holds the views of one feed item row, from header title and time through content text to the
 * footer and extra lines. All fields start null. The constructor sets none of them and, when
 * sForceLoadMobileQQ is set, only references the MobileQQ class.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.feed.ui.component.FeedDate;

import mqq.app.MobileQQ;

public class FeedItemViewHolder
{
  public LinearLayout container;
  public CellTextView contentView;
  public RelativeLayout headerLayout;
  public TextView headerTitleView;
  public FeedDate timeView;
  public LinearLayout bottomLayout;
  public TextView footerView;
  public CellTextView bottomContentView;
  public TextView extraTextView;
  
  public FeedItemViewHolder()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}
