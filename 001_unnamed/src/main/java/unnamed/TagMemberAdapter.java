/*
 * Shows the edit-tag screen's member list as rows built in code, reading the activity's live list
 * on every call instead of keeping a copy. getView builds a row only when no recycled view is
 * given and keeps its child views in a RowHolder stored as the row's tag. Each bind puts the
 * current item on the remove button's tag, so a tap removes whatever the row shows now.
 * removeMember finds the item's index, drops it and the uin at that index, then refreshes the
 * list.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.permissionsetting.ui.activities.QZoneUGCEditTagActivity;
import com.syteria.widget.AvatarImageView;

import java.util.ArrayList;

/**
 * The member list of the tag being edited: each row shows the friend's avatar and name and a
 * remove button. Removing a member takes it out of both of the screen's member lists and marks
 * the tag edited.
 */
public class TagMemberAdapter extends BaseAdapter {
    /** Size of a row's avatar, in dp. */
    private static final int AVATAR_DP = 40;
    /** Padding around a row, in dp. */
    private static final int PADDING_DP = 8;

    final QZoneUGCEditTagActivity activity;
    final Context context;

    public TagMemberAdapter(QZoneUGCEditTagActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    private ArrayList items() {
        return QZoneUGCEditTagActivity.accessMemberItems(activity);
    }

    @Override
    public int getCount() {
        return items().size();
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a member above is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            // dp to pixels: at density 1.5, 8 dp gives 12 px padding and 40 dp gives 60 px
            // avatars; the int cast truncates any fraction.
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (PADDING_DP * density);
            int avatarSize = (int) (AVATAR_DP * density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            holder = new RowHolder();
            holder.avatarView = new AvatarImageView(context);
            holder.nameView = new TextView(context);
            holder.nameView.setPadding(padding, 0, padding, 0);
            holder.removeView = new ImageView(context);
            holder.removeView.setImageResource(android.R.drawable.ic_delete);
            holder.removeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A button that was never bound has no item in its tag, so the tap is ignored.
                    if (v.getTag() instanceof TagMemberItem) {
                        removeMember((TagMemberItem) v.getTag());
                    }
                }
            });
            row.addView(holder.avatarView, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            // Width 0 with weight 1 gives the name all the space left between avatar and button.
            row.addView(holder.nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            row.addView(holder.removeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setTag(holder);
            convertView = row;
        } else {
            // Recycled views are rows built above, so the tag holds a RowHolder.
            holder = (RowHolder) convertView.getTag();
        }
        TagMemberItem item = (TagMemberItem) getItem(position);
        holder.avatarView.setAvatarUin(item.uin);
        holder.nameView.setText(item.getDisplayName());
        holder.removeView.setTag(item);
        return convertView;
    }

    private void removeMember(TagMemberItem item) {
        ArrayList items = items();
        // TagMemberItem keeps Object's equals, so this finds the very item bound to the row; -1
        // means it is already gone, e.g. after a second quick tap.
        int index = items.indexOf(item);
        if (index < 0) {
            return;
        }
        items.remove(index);
        // The screen keeps the members' uins in a second list of the same order.
        ArrayList uins = QZoneUGCEditTagActivity.accessSelectedUins(activity);
        // If the uin list is shorter, it is left unchanged rather than throwing.
        if (index < uins.size()) {
            uins.remove(index);
        }
        QZoneUGCEditTagActivity.accessMarkChanged(activity);
        // Rows rebind, so each button then carries the item at its new position.
        notifyDataSetChanged();
    }

    static class RowHolder {
        AvatarImageView avatarView;
        TextView nameView;
        ImageView removeView;
    }
}
