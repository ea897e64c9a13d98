/*
 * Backs a ListView of BusinessSimpleUserData rows for a permission list screen, keeping its own
 * list of users and the selected uin. The screen fills it through setData and moves the selection
 * with setSelectedUin, and getView then draws each row from that state. Row views are recycled
 * with a PermissionItemHolder kept on the tag. Clicks and touches go to the activity's static
 * access helpers, so the adapter holds no selection logic of its own.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.permissionsetting.business.BusinessSimpleUserData;
import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.syteria.widget.AvatarImageView;
import com.tencent.mobileqq.widget.ShaderAnimLayout;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Rows of a permission user list. At most one row is selected (its uin, -1 when none): that row
 * shows the shader and its delete button. A tap on a row's check icon toggles the selection
 * through the screen; in select-all mode the check icons are hidden.
 */
public class PermissionListAdapter extends BaseAdapter {
    final QZoneBasePermissionListActivity activity;
    private final ArrayList users = new ArrayList();
    /**
     * Compared with each row's uin in getView, with -1 meaning no selection. setSelectedUin does
     * not redraw, so rows change only on the next notifyDataSetChanged.
     */
    private long selectedUin = -1L;

    public PermissionListAdapter(QZoneBasePermissionListActivity activity) {
        this.activity = activity;
    }

    /** Replaces the rows with the given users (null empties the list) and clears the selection. */
    public void setData(Collection data) {
        this.users.clear();
        if (data != null) {
            this.users.addAll(data);
        }
        // The selection is dropped on every refill, because the selected user may no longer be in
        // the new list.
        this.selectedUin = -1L;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public Collection getData() {
        return this.users;
    }

    public long getSelectedUin() {
        return this.selectedUin;
    }

    public void setSelectedUin(long uin) {
        this.selectedUin = uin;
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public Object getItem(int position) {
        return this.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the uin as the row id, so every element must be a BusinessSimpleUserData or this
        // cast fails.
        return ((BusinessSimpleUserData) this.users.get(position)).uin;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PermissionItemHolder holder;
        if (convertView == null) {
            convertView = QZoneBasePermissionListActivity.accessInflater(this.activity).inflate(2130904247, parent, false);
            holder = new PermissionItemHolder();
            holder.checkIcon = (ImageView) convertView.findViewById(2131230996);
            holder.checkBackground = (ImageView) convertView.findViewById(2131230995);
            holder.avatarView = (AvatarImageView) convertView.findViewById(2131230937);
            holder.nameText = (TextView) convertView.findViewById(2131230998);
            holder.shaderView = (ShaderAnimLayout) convertView.findViewById(2131230985);
            holder.deleteButton = (Button) convertView.findViewById(2131230986);
            // Listeners are attached once per inflated row and hold no position, because the
            // clicked view's tag tells the activity which user it belongs to.
            holder.checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QZoneBasePermissionListActivity.accessToggleItem(PermissionListAdapter.this.activity, v);
                }
            });
            convertView.setOnTouchListener(QZoneBasePermissionListActivity.accessItemTouchListener(this.activity));
            convertView.setTag(holder);
        } else {
            holder = (PermissionItemHolder) convertView.getTag();
        }
        BusinessSimpleUserData user = (BusinessSimpleUserData) this.users.get(position);
        holder.avatarView.setAvatarUin(user.uin);
        holder.nameText.setText(user.nickname);
        // toggleItem reads the row's uin from the check icon and finds this holder on its parent.
        holder.checkIcon.setTag(Long.valueOf(user.uin));
        holder.deleteButton.setTag(Long.valueOf(user.uin));
        boolean selectAll = QZoneBasePermissionListActivity.accessSelectAll(this.activity);
        // INVISIBLE rather than GONE keeps the icons' space, so names stay aligned when select-all
        // mode changes.
        holder.checkIcon.setVisibility(selectAll ? View.INVISIBLE : View.VISIBLE);
        holder.checkBackground.setVisibility(selectAll ? View.INVISIBLE : View.VISIBLE);
        // Both branches set the shader, its tag, the label and the delete listener, so a recycled
        // view never keeps the previous row's selected state.
        if (user.uin == this.selectedUin) {
            holder.shaderView.show();
            holder.shaderView.setTag("shader_" + user.uin);
            holder.checkIcon.setContentDescription("已选择");
            holder.deleteButton.setOnClickListener(QZoneBasePermissionListActivity.accessItemClickListener(this.activity));
        } else {
            holder.shaderView.hide();
            holder.shaderView.setTag(null);
            holder.checkIcon.setContentDescription("未选择");
            // Only the selected row's delete button keeps a listener, so a recycled unselected row
            // cannot trigger a delete.
            holder.deleteButton.setOnClickListener(null);
        }
        return convertView;
    }
}
