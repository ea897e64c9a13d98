/*
 * Fills a grid with share album members followed by trailing action cells. In SHOW_ADD_EXTRA mode
 * one add cell follows the members; in SHOW_ADD_DEL_EXTRA mode an add cell and a delete cell
 * follow, but only when there is at least one member. The position checks are derived from
 * getCount, so the action cells always sit in the last one or two positions. Edit mode hides the
 * action cells and shows a delete icon on each member other than the logged-in user. Cells are
 * sized square to the grid's item width.
 */
package com.syteria.album.share.ui.adapter;

import NS_MOBILE_FEEDS.s_user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.ExtendGridView;

import java.util.ArrayList;
import java.util.List;

public class QZoneShareAlbumMemberAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * setMembers copies into this list.
     */
    public List members = new ArrayList();
    private static final int IMAGE_MAX_WIDTH = 100;
    private static final int IMAGE_MAX_HEIGHT = 100;
    private boolean editMode = false;
    private ExtendGridView gridView;
    /**
     * whether show the add button on the bottom
     */
    public static final int SHOW_ADD_EXTRA = 0;
    /**
     * whether show the add and remove button on the bottom
     */
    public static final int SHOW_ADD_DEL_EXTRA = 1;
    /**
     * Holds one of the two int constants above and decides how many trailing action cells getCount
     * adds.
     */
    private int extraButtonType = SHOW_ADD_EXTRA;

    public QZoneShareAlbumMemberAdapter(Context context, ExtendGridView gridView) {
        inflater = LayoutInflater.from(context);
        this.gridView = gridView;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not show here, and does not
     * notify.
     */
    public void setMembers(List members) {
        this.members.clear();
        this.members.addAll(members);
    }

    @Override
    public int getCount() {
        int count = 0;
        if (members != null) {
            count = members.size();
        }

        // For example, in add+delete mode 3 members give 5 cells and 0 members give 0; in add-only
        // mode 3 members give 4 cells and 0 give 1.
        if (extraButtonType == SHOW_ADD_DEL_EXTRA) {
            if (count != 0) {
                count += 2;
            }
        } else {
            count += 1;
        }

        return count;
    }

    public int getMemberCount() {
        return members != null ? members.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Action cells have no item, so null is returned for them.
        return members == null || isDeletePosition(position)
                || isAddPosition(position) ? null : members.get(position);
    }

    @Override
    public long getItemId(int id) {
        return members == null ? 0 : id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QZoneShareAlbumMemberAdapter.ViewHodler holder;
        // Action cells always get a freshly inflated view, and a member cell that reuses one has
        // every field reset below.
        if (convertView == null || isAddPosition(position) || isDeletePosition(position)) {
            convertView = inflater
                    .inflate(2130904004, null);
            holder = new QZoneShareAlbumMemberAdapter.ViewHodler();
            initHolder(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (QZoneShareAlbumMemberAdapter.ViewHodler) convertView.getTag();
        }

        // the add and delete buttons are hidden while editing
        if ((isAddPosition(position) || isDeletePosition(position)) && editMode) {
            convertView.setVisibility(View.INVISIBLE);
            return convertView;
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        if (holder == null) {
            return convertView;
        }
        // Width and height both take the grid's item width, so each cell is square.
        int itemSize = gridView.getItemWidth();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemRoot
                .getLayoutParams();
        if (params != null && params instanceof LinearLayout.LayoutParams) {
            params.width = itemSize;
            params.height = itemSize;
        } else {
            params = new LinearLayout.LayoutParams(itemSize, itemSize);
        }
        holder.itemRoot.setLayoutParams(params);

        // The add cell shows a fixed icon labelled 添加 ("add"), and the delete cell below shows one
        // labelled 删除 ("delete").
        if (isAddPosition(position)) {
            holder.avatar.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.avatar.setImageResource(2130839468);
            holder.nickname.setText("添加");
            holder.deleteIcon.setVisibility(View.GONE);
        } else if (isDeletePosition(position)) {
            holder.avatar.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.avatar.setImageResource(2130840436);
            holder.nickname.setText("删除");
            holder.deleteIcon.setVisibility(View.GONE);
        } else {
            s_user user = (s_user) getItem(position);
            // Members without a positive uin get the default avatar and their own name, so a
            // recycled view never keeps a previous member's data.
            if (user.uin > 0) {

                int thumbWidth = itemSize < 0 ? Integer.MAX_VALUE : itemSize;
                int thumbHeight = itemSize < 0 ? Integer.MAX_VALUE : itemSize;
                thumbWidth = Math.min(IMAGE_MAX_WIDTH, thumbWidth);
                thumbHeight = Math.min(IMAGE_MAX_HEIGHT, thumbHeight);

                AvatarImageView avatar = (AvatarImageView) holder.avatar;
                if (user.uin > 0) {
                    avatar.loadAvatar(user.uin);
                } else {
                    avatar.loadDefaultAvatar();
                }
                holder.nickname.setText(user.nickname);
            } else {
                ((AvatarImageView) holder.avatar).loadDefaultAvatar();
                holder.nickname.setText(user.nickname);
            }
            // In edit mode the delete icon appears on each member except the logged-in user.
            holder.deleteIcon
                    .setVisibility(editMode && user.uin != LoginData.getInstance().getUin()
                    ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Redraws, so action cells hide or show and member delete icons follow the new mode.
        notifyDataSetChanged();
    }

    /**
     * In add+delete mode with 3 members (count 5), add is at 3 and delete at 4; in add-only mode
     * with 3 members (count 4), add is at 3.
     */
    public boolean isAddPosition(int position) {
        if ((extraButtonType == SHOW_ADD_DEL_EXTRA && position == getCount() - 2)
                || (extraButtonType != SHOW_ADD_DEL_EXTRA && position == getCount() - 1)) {
            return true;
        }
        return false;
    }

    public boolean isDeletePosition(int position) {
        return extraButtonType == SHOW_ADD_DEL_EXTRA && position == getCount() - 1;
    }

    public boolean isEditMode() {
        return editMode;
    }

    private void initHolder(QZoneShareAlbumMemberAdapter.ViewHodler holder, View convertView) {
        if (holder != null && convertView != null) {
            holder.itemRoot = convertView.findViewById(2131300066);
            holder.avatar = (ImageView) convertView.findViewById(2131300067);
            holder.deleteIcon = (ImageView) convertView
                    .findViewById(2131300068);
            holder.nickname = (TextView) convertView.findViewById(2131300069);
        }
    }

    /**
     * Does not notify, so callers set it before binding data or call notifyDataSetChanged
     * afterwards.
     */
    public void setExtraButtonType(int buttonType) {
        this.extraButtonType = buttonType;
    }

public enum ExtraButtonType
    {
    /**
     * whether show the add button on the bottom
     */
    SHOW_ADD_EXTRA,
    /**
     * whether show the add and remove button on the bottom
     */
    SHOW_ADD_DEL_EXTRA
    }

/**
 * Keeps a cell's child views so a recycled cell skips findViewById; initHolder fills it and the
 * view's tag carries it.
 */
public static class ViewHodler
    {
    View itemRoot;
    ImageView avatar;
    ImageView deleteIcon;
    TextView nickname;
    }
}
