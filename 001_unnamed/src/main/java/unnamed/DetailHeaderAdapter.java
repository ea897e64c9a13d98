/*
 * Presents five header views as list items. The constructor fetches the feed info, operation, like
 * info and visitor info views from the activity and appends the given layout, and getView returns
 * the stored view for each position. Item data and ids are unused and return null and 0.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DetailHeaderAdapter extends BaseAdapter
{
  final QzoneDetailActivity activity;
  final LinearLayout layout;
  private View[] views;

  public DetailHeaderAdapter(QzoneDetailActivity paramQzoneDetailActivity, LinearLayout paramLinearLayout)
  {
    this.activity = paramQzoneDetailActivity;
    this.layout = paramLinearLayout;
    // Array order is list order. The views are fetched once here, so the adapter keeps returning
    // these instances even if the activity's getters would later return others.
    View[] arrayOfView = new View[5];
    arrayOfView[0] = QzoneDetailActivity.getFeedInfoView(paramQzoneDetailActivity);
    arrayOfView[1] = QzoneDetailActivity.getOperationView(paramQzoneDetailActivity);
    arrayOfView[2] = QzoneDetailActivity.getLikeInfoView(paramQzoneDetailActivity);
    arrayOfView[3] = QzoneDetailActivity.getVisitorInfoView(paramQzoneDetailActivity);
    arrayOfView[4] = paramLinearLayout;
    this.views = arrayOfView;
  }

  @Override
  public int getCount()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglwwhAMc0EuwAFgdL9+6O7f0DsGLyCEepOSHwxnRLz7KgPohkGkaeYygHCwb9hZXXSQ=", 1);
    // Fixed at 5, so valid positions are 0 to 4.
    return this.views.length;
  }

  @Override
  public Object getItem(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglwwhAMc0EuwAFgdL9+6O7f0DsGLyCEepOSHwxnRLz7KgJYXn/2rBwHFw/6wXnhkTCA=", 1);
    return null;
  }

  @Override
  public long getItemId(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglwwhAMc0EuwAFgdL9+6O7f0DsGLyCEepOSHwxnRLz7KgJYXn/2rBwHF6dUvmXbfa/I=", 1);
    return 0L;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglwwhAMc0EuwAFgdL9+6O7f0DsGLyCEepOSHwxnRLz7KgHU/xI82/iBR2SeJN7jhExRVvRUgfgO0NXIN4tilJ2n5", 1);
    // convertView is ignored, so no recycling happens and each position always returns the same
    // instance. A position outside 0 to 4 throws ArrayIndexOutOfBoundsException.
    return this.views[paramInt];
  }
}
