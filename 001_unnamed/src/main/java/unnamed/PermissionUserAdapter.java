/*
 * List adapter for a permission list of users. It keeps its own list of users, reuses row views
 * through an ItemViewHolder stored in each view's tag, and binds each row's avatar, nickname,
 * selection shader and listeners taken from the activity. One selected uin decides which row shows
 * its shader and has a working shader button. The activity's expanded flag decides whether rows
 * show their icon and sort handle or act as tappable rows for ExpandClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.permissionsetting.business.BusinessSimpleUserData;
import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.syteria.widget.AvatarImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.widget.ShaderAnimLayout;

import java.util.ArrayList;
import java.util.Collection;

public final class PermissionUserAdapter extends BaseAdapter
{
  /**
   * Compared with each row's uin in bindItem. setSelectedUin does not call notifyDataSetChanged,
   * so visible rows show a new value only when they are next bound.
   */
  private long selectedUin;
  final QZoneBasePermissionListActivity activity;
  /**
   * Filled by setUsers, which copies into this list rather than keeping the caller's collection;
   * getUsers hands out this same list.
   */
  private final ArrayList users = new ArrayList();

  public PermissionUserAdapter(QZoneBasePermissionListActivity paramQZoneBasePermissionListActivity)
  {
    this.activity = paramQZoneBasePermissionListActivity;
  }

  /**
   * The position is stored on the row's button so ShaderClickListener can map a click back to the
   * user.
   */
  private void bindItem(ItemViewHolder paramItemViewHolder, BusinessSimpleUserData paramUserData, int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0AyvO+KzZ+/Aqwc7sZjZN0hn3BXMLz+EluSJSXvtbOMiJ6RHEbRjnWTMUGqkg3JoPzzd5s3I2aw9VFpzmocl/iehoDXaA2194=", 1);
    // A null user, as getUser returns for a position past the end, leaves the recycled row with
    // whatever it showed before.
    if (paramUserData != null)
    {
      paramItemViewHolder.avatarView.setAvatarUin(paramUserData.uin);
      paramItemViewHolder.nameView.setText(paramUserData.nickname);
      // Both branches set every field, so a recycled row never keeps the shader, tag or listener
      // of a row it showed earlier. The selected row is tagged "shader_" plus the uin, e.g.
      // "shader_12345".
      if (this.selectedUin == paramUserData.uin)
      {
        paramItemViewHolder.shaderLayout.show();
        paramItemViewHolder.shaderLayout.setTag("shader_" + this.selectedUin);
        paramItemViewHolder.imageView.setImageResource(2130839706);
        paramItemViewHolder.button.setOnClickListener(QZoneBasePermissionListActivity.getShaderClickListener(this.activity));
      }
      else
      {
        paramItemViewHolder.shaderLayout.hide();
        paramItemViewHolder.shaderLayout.setTag(null);
        paramItemViewHolder.imageView.setImageResource(2130839705);
        paramItemViewHolder.button.setOnClickListener(null);
      }
      // ShaderClickListener reads this Integer back and passes it to getUser.
      paramItemViewHolder.button.setTag(Integer.valueOf(paramInt));
      // When expanded, the row itself is not clickable and the icon and sort handle show. When
      // collapsed, these are hidden and a tap on the row goes to the activity's expand click
      // listener.
      if (QZoneBasePermissionListActivity.isExpanded(this.activity))
      {
        paramItemViewHolder.imageView.setVisibility(View.VISIBLE);
        paramItemViewHolder.sortEntryView.setVisibility(View.VISIBLE);
        paramItemViewHolder.container.setClickable(false);
        paramItemViewHolder.container.setOnClickListener(null);
      }
      else
      {
        paramItemViewHolder.imageView.setVisibility(View.GONE);
        paramItemViewHolder.sortEntryView.setVisibility(View.GONE);
        paramItemViewHolder.container.setClickable(true);
        paramItemViewHolder.container.setOnClickListener(QZoneBasePermissionListActivity.getExpandClickListener(this.activity));
      }
      // ExpandClickListener reads this Long tag to open the user's home page.
      paramItemViewHolder.imageView.setTag(Long.valueOf(paramUserData.uin));
      paramItemViewHolder.imageView.setOnClickListener(QZoneBasePermissionListActivity.getAddClickListener(this.activity));
      // Clearing animations on reuse stops a recycled row from carrying an animation started for
      // another position.
      paramItemViewHolder.imageView.clearAnimation();
      paramItemViewHolder.sortEntryView.clearAnimation();
      paramItemViewHolder.avatarView.clearAnimation();
      paramItemViewHolder.nameView.clearAnimation();
    }
  }

  @Override
  public int getCount()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0AyvO+KzZ+/Aqwc7sZjZN0GPCJfw7skhSHy5skfO76RQ==", 1);
    return this.users.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return getUser(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0AyvO+KzZ+/Aqwc7sZjZN0Q30Ii0V4FCmriKdF8gIPMC7CGq1gjpVH", 1);
    return paramInt;
  }

  public Long getSelectedUin()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0AyvO+KzZ+/Aqwc7sZjZN0mD3t92nGhtHP89qsDk5ej/4f96NoWkc4", 1);
    return Long.valueOf(this.selectedUin);
  }

  public BusinessSimpleUserData getUser(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0AyvO+KzZ+/Aqwc7sZjZN0Q30Ii0V4FCl6Tb+ZTRoq6A==", 1);
    // An index at or past the size gives null instead of throwing. With 3 users, index 3 returns
    // null.
    return paramInt < this.users.size() ? (BusinessSimpleUserData)this.users.get(paramInt) : null;
  }

  public ArrayList getUsers()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0AyvO+KzZ+/Aqwc7sZjZN0Q30Ii0V4FCnA10b8AoCsYA==", 1);
    // Changes the caller makes to this list alter the adapter's data without notifying the list
    // view.
    return this.users;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0AyvO+KzZ+/Aqwc7sZjZN0H3t0Vsb8gThVeVR6gvfy+v0HFbZAbANhSDxUMjlFcb4=", 1);
    ItemViewHolder localItemViewHolder;
    // A new row is inflated only when there is no view to recycle. The holder kept in the tag lets
    // later calls skip the findViewById lookups.
    if (paramView == null)
    {
      paramView = QZoneBasePermissionListActivity.accessInflater(this.activity).inflate(2130903820, null);
      localItemViewHolder = new ItemViewHolder(this);
      localItemViewHolder.container = ((RelativeLayout)paramView.findViewById(2131230993));
      localItemViewHolder.imageView = ((ImageView)paramView.findViewById(2131230996));
      localItemViewHolder.sortEntryView = ((ImageView)paramView.findViewById(2131230995));
      localItemViewHolder.nameView = ((TextView)paramView.findViewById(2131230998));
      localItemViewHolder.avatarView = ((AvatarImageView)paramView.findViewById(2131230937));
      localItemViewHolder.avatarView.setEnabled(false);
      localItemViewHolder.shaderLayout = ((ShaderAnimLayout)paramView.findViewById(2131230985));
      localItemViewHolder.button = ((Button)paramView.findViewById(2131230986));
      paramView.setTag(localItemViewHolder);
    }
    else
    {
      localItemViewHolder = (ItemViewHolder)paramView.getTag();
    }
    bindItem(localItemViewHolder, getUser(paramInt), paramInt);
    // Background and pressed background depend on the item's place in the list
    if (getCount() == 1)
    {
      // The single-row case is tested first because a lone row is both position 0 and the last.
      // With 4 rows, position 0 takes the first-row pair, 3 the last-row pair, and 1 and 2 the
      // middle pair. backgroundRes is the pressed background that ExpandClickListener shows
      // briefly on tap.
      paramView.setBackgroundResource(2130840168);
      localItemViewHolder.backgroundRes = 2130840167;
    }
    else if (paramInt == 0)
    {
      paramView.setBackgroundResource(2130840178);
      localItemViewHolder.backgroundRes = 2130840177;
    }
    else if (paramInt == getCount() - 1)
    {
      paramView.setBackgroundResource(2130840170);
      localItemViewHolder.backgroundRes = 2130840169;
    }
    else
    {
      paramView.setBackgroundResource(2130840176);
      localItemViewHolder.backgroundRes = 2130840175;
    }
    // Every row gets the activity's one shared ItemTouchListener, so swipes on any row go through
    // its gesture detector.
    paramView.setOnTouchListener(QZoneBasePermissionListActivity.accessItemTouchListener(this.activity));
    return paramView;
  }

  public void setSelectedUin(long paramLong)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0AyvO+KzZ+/Aqwc7sZjZN08W2Q7ILGg0PP89qsDk5ej7SRUXYEUhfas0ZcQO5+cBs=", 1);
    this.selectedUin = paramLong;
  }

  public void setUsers(Collection paramCollection)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0AyvO+KzZ+/Aqwc7sZjZN0VO2sP4nd+MJOe3B8ngAEdQS3uxWyt0fM", 1);
    // Passing the adapter's own list skips the clear, which would otherwise empty it before
    // addAll. A null collection leaves the list empty. notifyDataSetChanged runs in every case.
    if (this.users != paramCollection)
    {
      this.users.clear();
      if (paramCollection != null)
        this.users.addAll(paramCollection);
    }
    notifyDataSetChanged();
  }
}
