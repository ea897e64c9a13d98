/*
 * List adapter with no items. getCount returns zero, so a list using it shows nothing, and the
 * item, id and view methods return null or 0 only to satisfy BaseAdapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class EmptyDetailAdapter extends BaseAdapter
{
  final QzoneDetailActivity activity;

  public EmptyDetailAdapter(QzoneDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglwwhAMc0EuwAOQy/0GFitlfh8ubJHzu+kU=", 1);
    // With a count of zero, list views request no items or views, so the null returns below are
    // not reached through normal list use.
    return 0;
  }

  @Override
  public Object getItem(int position)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglwwhAMc0EuwANa+AQb+syh/ek2/mU0aKug=", 1);
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglwwhAMc0EuwANa+AQb+syh/q4inRfICDzAuwhqtYI6VRw==", 1);
    return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglwwhAMc0EuwANK83mPIE5O+VXlUeoL38vr9BxW2QGwDYUg8VDI5RXG+", 1);
    return null;
  }
}
