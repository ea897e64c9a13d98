/*
 * Shows a list of users, each as an avatar and a nickname, filled in one of two ways chosen by the
 * key_type extra. Type 1, the default, builds the rows at once from a uin list in the intent and
 * uses the group name as the title when one is given. Type 2 posts QueryPermissionUsersTask to the
 * business handler thread with the right key, privilege type and app id, and the uins come back
 * later as message 1000092 in dispatchMessage. Both paths clear and refill the single userItems
 * list that the adapter holds, then notify it; any other type leaves the list empty.
 */
package com.syteria.permissionsetting.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.util.ToastUtil;
import com.syteria.widget.AvatarImageView;
import com.tencent.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.PermissionUserItem;
import unnamed.QueryPermissionUsersTask;

public class QZoneUGCPermissionUserListActivity extends QZoneTitleBarActivity
{
  public static final String KEY_APP_ID = "key_app_id";
  public static final String KEY_GROUP_NAME = "key_group_name";
  public static final String KEY_PRIV_TYPE = "key_priv_type";
  public static final String KEY_TYPE = "key_type";
  public static final String KEY_UGC_RIGHT_KEY = "key_ugc_right_key";
  public static final String KEY_UIN_LIST = "key_uin_list";
  public static final int TYPE_GROUP_MEMBERS = 1;
  public static final int TYPE_UGC_RIGHT = 2;
  private UserItemAdapter userAdapter;
  /**
   * Shared by reference with UserItemAdapter, so refilling it here and notifying the adapter is
   * enough to update the rows.
   */
  private ArrayList userItems = new ArrayList();
  private ListView userListView;

  private void loadData()
  {
    Intent intent = getIntent();
    // Defaults to 1 when the extra is missing, so an intent without it is treated as a group list.
    int type = intent.getIntExtra("key_type", 1);
    if (type == 1)
    {
      String groupName = intent.getStringExtra("key_group_name");
      if (!TextUtils.isEmpty(groupName))
        setTitle(groupName);
      ArrayList uins = (ArrayList)intent.getSerializableExtra("key_uin_list");
      this.userItems.clear();
      // A missing uin list leaves the list empty rather than failing.
      if (uins != null)
      {
        Iterator iterator = uins.iterator();
        while (iterator.hasNext())
        {
          long uin = ((Long)iterator.next()).longValue();
          this.userItems.add(new PermissionUserItem(this, uin));
        }
      }
      this.userAdapter.notifyDataSetChanged();
    }
    else if (type == 2)
    {
      String rightKey = intent.getStringExtra("key_ugc_right_key");
      // The defaults 16 and 311 apply when the launcher omits these extras; rightKey is passed on
      // as read, even if null.
      int privType = intent.getIntExtra("key_priv_type", 16);
      int appId = intent.getIntExtra("key_app_id", 311);
      QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").post(new QueryPermissionUsersTask(this, privType, rightKey, appId));
    }
  }

  @Override
  public void dispatchMessage(Message message)
  {
    // The base class handles every message first; only code 1000092 is acted on here.
    super.dispatchMessage(message);
    QZoneResult result = QZoneResult.fromMessage(message);
    switch (message.what)
    {
    case 1000092:
      // On failure a toast is shown and the current rows stay as they were.
      if (!result.isSuccess())
      {
        ToastUtil.show(2131365671);
        break;
      }
      // A successful result with no data still clears the list, leaving it empty.
      ArrayList uins = (ArrayList)result.getData();
      this.userItems.clear();
      if (uins != null)
      {
        Iterator iterator = uins.iterator();
        while (iterator.hasNext())
        {
          long uin = ((Long)iterator.next()).longValue();
          this.userItems.add(new PermissionUserItem(this, uin));
        }
      }
      this.userAdapter.notifyDataSetChanged();
      break;
    default:
      break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130904337);
    this.userListView = ((ListView)findViewById(2131301821));
    this.userAdapter = new UserItemAdapter(this.userItems);
    this.userListView.setAdapter(this.userAdapter);
    loadData();
  }

  /** The rows of the list: each user's avatar and nickname, in the order of the items. */
  private static class UserItemAdapter extends BaseAdapter
  {
    private final ArrayList items;

    UserItemAdapter(ArrayList items)
    {
      this.items = items;
    }

    @Override
    public int getCount()
    {
      return this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
      return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      // Uses the user's uin as the row id.
      return ((PermissionUserItem)this.items.get(position)).uin;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // A reused row keeps its two children, the avatar at index 0 and the name at index 1, which
      // the binding below relies on.
      LinearLayout row = (LinearLayout)convertView;
      if (row == null)
      {
        row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Sizes are given in dp and scaled by screen density: at density 2.0 the padding is 20 px
        // and the avatar 80 px square.
        int pad = (int)(10 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        int size = (int)(40 * parent.getResources().getDisplayMetrics().density);
        AvatarImageView avatar = new AvatarImageView(parent.getContext());
        row.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(parent.getContext());
        name.setPadding(pad, 0, 0, 0);
        row.addView(name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, size));
      }
      PermissionUserItem item = (PermissionUserItem)this.items.get(position);
      ((AvatarImageView)row.getChildAt(0)).setAvatarUin(item.uin);
      TextView name = (TextView)row.getChildAt(1);
      // Gravity is set on every bind, so fresh and reused rows look the same.
      name.setGravity(android.view.Gravity.CENTER_VERTICAL);
      name.setText(item.nickname);
      return row;
    }
  }
}
