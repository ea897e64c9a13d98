package com.syteria.permissionsetting.ui.activities;

import NS_MOBILE_TAGLIST.TagInfo;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.permissionsetting.business.BusinessGroupInfo;
import com.syteria.permissionsetting.business.BusinessUGCTagInfo;
import com.syteria.permissionsetting.business.BusinessUGCTagListData;
import com.syteria.permissionsetting.business.SimpleUGCTagInfo;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.FakeTagClickListener;
import unnamed.AddTagClickListener;
import unnamed.EditTagClickListener;
import unnamed.DeleteTagClickListener;
import unnamed.GroupViewHolder;
import unnamed.ChildViewHolder;

/**
 * Two-group expandable list whose groups share one child list (items), so both groups show the
 * same tags and differ only by header check state.
 */
public class QZoneUGCPermissionSettingActivity$QZoneUGCTagListAdapter extends BaseExpandableListAdapter {
    private BusinessUGCTagInfo fakeTag;
    private ArrayList items;
    public final QZoneUGCPermissionSettingActivity activity;
    private BusinessUGCTagListData tagListData;
    private LayoutInflater inflater = null;
    /**
     * One flag per group, indexed like GROUP_NAMES; used as the header's checked state, not as
     * expansion.
     */
    private boolean[] groupExpanded = {false, false};

    public QZoneUGCPermissionSettingActivity$QZoneUGCTagListAdapter(QZoneUGCPermissionSettingActivity qZoneUGCPermissionSettingActivity, Context context, BusinessUGCTagListData businessUGCTagListData) {
        this.activity = qZoneUGCPermissionSettingActivity;
        this.inflater = LayoutInflater.from(context);
        // The flag true adds LOADING_ITEM; the later real load passes false, so the loading row
        // disappears.
        buildItems(businessUGCTagListData, true);
    }

    public void setTagListData(BusinessUGCTagListData businessUGCTagListData) {
        buildItems(businessUGCTagListData, false);
        notifyDataSetChanged();
    }

    public ArrayList getSelectedTags() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            BusinessUGCTagInfo businessUGCTagInfo = (BusinessUGCTagInfo) it.next();
            // Type 5 is the placeholder tag built from a uin list and is never returned as a
            // selected tag.
            if (businessUGCTagInfo.type != 5 && businessUGCTagInfo.isSelected) {
                arrayList.add(SimpleUGCTagInfo.from(businessUGCTagInfo));
            }
        }
        return arrayList;
    }

    private void buildItems(BusinessUGCTagListData businessUGCTagListData, boolean z) {
        this.tagListData = businessUGCTagListData;
        ArrayList arrayList = new ArrayList();
        // Placeholder goes first, so addTag's insert at index 1 lands just after it; after
        // removeFakeTag index 1 is right after TOP_ITEM.
        if (!this.activity.fakeTagRemoved && this.fakeTag != null) {
            arrayList.add(this.fakeTag);
        }
        arrayList.add(BusinessUGCTagInfo.TOP_ITEM);
        if (z) {
            arrayList.add(BusinessUGCTagInfo.LOADING_ITEM);
        }
        if (businessUGCTagListData.tagList != null) {
            // Walked from the end, so the server list shows in reverse; selection is copied from
            // the matching tagId and type of the previous items.
            for (int size = businessUGCTagListData.tagList.size() - 1; size >= 0; size--) {
                BusinessUGCTagInfo tagInfo = BusinessUGCTagInfo.fromTagInfo((TagInfo) businessUGCTagListData.tagList.get(size));
                // Keep the selection state of a tag that was already listed.
                if (this.items != null) {
                    Iterator it = this.items.iterator();
                    while (it.hasNext()) {
                        BusinessUGCTagInfo businessUGCTagInfo = (BusinessUGCTagInfo) it.next();
                        if (businessUGCTagInfo.tagId == tagInfo.tagId && businessUGCTagInfo.type == tagInfo.type) {
                            tagInfo.isSelected = businessUGCTagInfo.isSelected;
                        }
                    }
                }
                arrayList.add(tagInfo);
            }
        }
        if (businessUGCTagListData.groupList != null && businessUGCTagListData.groupList.size() > 0) {
            arrayList.add(BusinessUGCTagInfo.GROUP_DIVIDER_ITEM);
            Iterator it2 = businessUGCTagListData.groupList.iterator();
            while (it2.hasNext()) {
                arrayList.add(BusinessUGCTagInfo.fromGroupInfo((BusinessGroupInfo) it2.next()));
            }
        }
        // Tags passed in by the caller are marked selected again on every rebuild, overriding an
        // earlier deselection.
        if (this.activity.selectedTags != null && !this.activity.selectedTags.isEmpty()) {
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                BusinessUGCTagInfo businessUGCTagInfo2 = (BusinessUGCTagInfo) it3.next();
                Iterator it4 = this.activity.selectedTags.iterator();
                while (it4.hasNext()) {
                    SimpleUGCTagInfo simpleUGCTagInfo = (SimpleUGCTagInfo) it4.next();
                    if (businessUGCTagInfo2.tagId == simpleUGCTagInfo.tagId && businessUGCTagInfo2.type == simpleUGCTagInfo.type) {
                        businessUGCTagInfo2.isSelected = true;
                        break;
                    }
                }
            }
        }
        this.items = arrayList;
        // selectedUins must be recomputed whenever items is replaced, since it is derived only
        // from items.
        syncSelectedUins();
    }

    public void setFakeTagFromList(ArrayList arrayList) {
        this.fakeTag = BusinessUGCTagInfo.fromUinList(arrayList);
    }

    public void removeFakeTag() {
        this.fakeTag = null;
        // Removes only the first type 5 row; size is fixed beforehand but the loop breaks right
        // after removal, so the shift does no harm.
        int size = this.items.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            } else if (((BusinessUGCTagInfo) this.items.get(i)).type == 5) {
                this.items.remove(i);
                break;
            } else {
                i++;
            }
        }
        syncSelectedUins();
    }

    public int getGroupPermissionCode(int i) {
        return QZoneUGCPermissionSettingActivity.GROUP_PERMISSION_CODES[i];
    }

    public int getGroupIndex(int i) {
        switch (i) {
            case 16:
                return 0;
            case 128:
                return 1;
            default:
                return -1;
        }
    }

    public void markGroupChecked(int i) {
        int i2;
        // Any code other than 16 checks group 1.
        if (i == 16) {
            i2 = 0;
        } else {
            i2 = 1;
        }
        this.groupExpanded[i2] = true;
        // Only one of the two groups can be checked.
        this.groupExpanded[(i2 + 1) % 2] = false;
        notifyDataSetChanged();
    }

    public void clearGroupChecks() {
        this.groupExpanded[0] = false;
        this.groupExpanded[1] = false;
        notifyDataSetChanged();
    }

    public void clearAllSelections() {
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ((BusinessUGCTagInfo) it.next()).isSelected = false;
        }
        notifyDataSetChanged();
    }

    public void addTag(BusinessUGCTagInfo businessUGCTagInfo) {
        removeFakeTag();
        // Index 1 assumes TOP_ITEM sits at 0, which holds once removeFakeTag has run just above.
        this.items.add(1, businessUGCTagInfo);
        notifyDataSetChanged();
    }

    public void updateFakeTag(BusinessUGCTagInfo businessUGCTagInfo) {
        // Tags without a clientKey are ignored; the first item with the same clientKey gets the
        // server tagId and loses its clientKey so it matches only once.
        if (businessUGCTagInfo != null && !TextUtils.isEmpty(businessUGCTagInfo.clientKey)) {
            QZLog.i("QZoneUGCPermissionSettingActivity", "refreshFakeTag tag id=" + businessUGCTagInfo.tagId + ", clientKey=" + businessUGCTagInfo.clientKey);
            Iterator it = this.items.iterator();
            while (true) {
                if (it.hasNext()) {
                    BusinessUGCTagInfo businessUGCTagInfo2 = (BusinessUGCTagInfo) it.next();
                    if (businessUGCTagInfo.clientKey.equals(businessUGCTagInfo2.clientKey)) {
                        businessUGCTagInfo2.tagId = businessUGCTagInfo.tagId;
                        businessUGCTagInfo2.clientKey = null;
                        businessUGCTagInfo2.isMarked = businessUGCTagInfo.isMarked;
                        notifyDataSetChanged();
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    public void replaceTag(BusinessUGCTagInfo businessUGCTagInfo) {
        removeFakeTag();
        int size = this.items.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            BusinessUGCTagInfo businessUGCTagInfo2 = (BusinessUGCTagInfo) this.items.get(i);
            // Matches on both type and tagId; when none matches, the list is unchanged.
            if (businessUGCTagInfo2.type != businessUGCTagInfo.type || businessUGCTagInfo2.tagId != businessUGCTagInfo.tagId) {
                i++;
            } else {
                this.items.set(i, businessUGCTagInfo);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void removeTag(BusinessUGCTagInfo businessUGCTagInfo) {
        removeFakeTag();
        Iterator it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            BusinessUGCTagInfo businessUGCTagInfo2 = (BusinessUGCTagInfo) it.next();
            if (businessUGCTagInfo2.type == businessUGCTagInfo.type && businessUGCTagInfo2.tagId == businessUGCTagInfo.tagId) {
                // Removing through the list while iterating is fine only because the loop breaks
                // at once afterwards.
                this.items.remove(businessUGCTagInfo2);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void syncSelectedUins() {
        // Rebuilt from scratch so deselected or removed tags leave no uins behind; tags with a
        // null uinList add nothing.
        this.activity.selectedUins.clear();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            BusinessUGCTagInfo businessUGCTagInfo = (BusinessUGCTagInfo) it.next();
            if (businessUGCTagInfo.isSelected && businessUGCTagInfo.uinList != null) {
                Iterator it2 = businessUGCTagInfo.uinList.iterator();
                while (it2.hasNext()) {
                    this.activity.selectedUins.add((Long) it2.next());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return QZoneUGCPermissionSettingActivity.GROUP_NAMES.length;
    }

    @Override
    public int getChildrenCount(int i) {
        // Same count for every group, since both groups list the same items.
        return this.items.size();
    }

    @Override
    public Object getGroup(int i) {
        return this.tagListData;
    }

    @Override
    public Object getChild(int i, int i2) {
        // Out-of-range positions give null, which getChildView would then dereference.
        if (i2 < 0 || i2 >= getChildrenCount(i)) {
            return null;
        }
        return this.items.get(i2);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i2) {
        return i2;
    }

    /**
     * Ids are positions, so they change when items are inserted or removed.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        if (view == null) {
            view = this.inflater.inflate(2130904335, (ViewGroup) null);
            groupViewHolder = new GroupViewHolder(this);
            groupViewHolder.titleView = (TextView) view.findViewById(2131301814);
            groupViewHolder.countView = (TextView) view.findViewById(2131301815);
            groupViewHolder.checkView = (ImageView) view.findViewById(2131301816);
            groupViewHolder.arrowView = (ImageView) view.findViewById(2131301817);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        groupViewHolder.titleView.setText(QZoneUGCPermissionSettingActivity.GROUP_NAMES[i]);
        // Both headers show the total distinct uins across selected tags, not a per-group count.
        groupViewHolder.countView.setText("(" + this.activity.selectedUins.size() + ")");
        if (this.groupExpanded[i]) {
            groupViewHolder.checkView.setVisibility(0);
            groupViewHolder.countView.setVisibility(0);
        } else {
            groupViewHolder.checkView.setVisibility(8);
            groupViewHolder.countView.setVisibility(8);
        }
        if (z) {
            groupViewHolder.arrowView.setImageResource(2130841163);
        } else {
            groupViewHolder.arrowView.setImageResource(2130841162);
        }
        view.setClickable(false);
        return view;
    }

    @Override
    public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (view == null) {
            view = this.inflater.inflate(2130904336, (ViewGroup) null);
            childViewHolder = new ChildViewHolder(this);
            childViewHolder.titleView = (TextView) view.findViewById(2131301819);
            childViewHolder.countView = (TextView) view.findViewById(2131301820);
            childViewHolder.actionView = (ImageView) view.findViewById(2131301818);
            childViewHolder.extraView = (ImageView) view.findViewById(2131301795);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        BusinessUGCTagInfo businessUGCTagInfo = (BusinessUGCTagInfo) getChild(i, i2);
        switch (businessUGCTagInfo.type) {
            case 1:
                childViewHolder.titleView.setText(businessUGCTagInfo.tagName);
                childViewHolder.titleView.setTextColor(this.activity.getResources().getColor(2131427813));
                childViewHolder.countView.setText("(" + businessUGCTagInfo.memberCount + ")");
                childViewHolder.countView.setVisibility(0);
                if (businessUGCTagInfo.isLoading()) {
                    Drawable drawable = this.activity.getResources().getDrawable(2130838136);
                    childViewHolder.actionView.setImageDrawable(drawable);
                    ((Animatable) drawable).start();
                    childViewHolder.actionView.setOnClickListener(null);
                } else if (businessUGCTagInfo.isMarked) {
                    childViewHolder.actionView.setImageResource(2130841554);
                    childViewHolder.actionView.setOnClickListener(new FakeTagClickListener(this));
                } else {
                    childViewHolder.actionView.setImageResource(2130838166);
                    childViewHolder.actionView.setOnClickListener(new AddTagClickListener(this, businessUGCTagInfo));
                }
                childViewHolder.actionView.setVisibility(0);
                if (businessUGCTagInfo.isSelected) {
                    setLeftDrawable(childViewHolder.titleView, 2130841480);
                } else {
                    setLeftDrawable(childViewHolder.titleView, 2130838501);
                }
                childViewHolder.titleView.setMaxWidth((int) DisplayUtils.dp2px(this.activity, 230.0f));
                childViewHolder.extraView.setVisibility(4);
                break;
            case 2:
                childViewHolder.titleView.setText(businessUGCTagInfo.tagName);
                childViewHolder.titleView.setTextColor(this.activity.getResources().getColor(2131427813));
                childViewHolder.countView.setText("(" + businessUGCTagInfo.memberCount + ")");
                childViewHolder.countView.setVisibility(0);
                childViewHolder.actionView.setImageResource(2130838116);
                childViewHolder.actionView.setVisibility(0);
                childViewHolder.actionView.setOnClickListener(new EditTagClickListener(this, businessUGCTagInfo));
                if (businessUGCTagInfo.isSelected) {
                    setLeftDrawable(childViewHolder.titleView, 2130841480);
                } else {
                    setLeftDrawable(childViewHolder.titleView, 2130838501);
                }
                childViewHolder.titleView.setMaxWidth((int) DisplayUtils.dp2px(this.activity, 230.0f));
                childViewHolder.extraView.setVisibility(4);
                break;
            case 4:
                childViewHolder.titleView.setText(businessUGCTagInfo.tagName);
                childViewHolder.titleView.setTextColor(this.activity.getResources().getColor(2131427793));
                childViewHolder.countView.setVisibility(4);
                setLeftDrawable(childViewHolder.titleView, 2130841479);
                childViewHolder.titleView.setMaxWidth((int) DisplayUtils.dp2px(this.activity, 230.0f));
                childViewHolder.actionView.setVisibility(4);
                childViewHolder.extraView.setVisibility(0);
                break;
            case 5:
                childViewHolder.titleView.setText(businessUGCTagInfo.tagName);
                childViewHolder.titleView.setTextColor(this.activity.getResources().getColor(2131427814));
                childViewHolder.countView.setText("(" + businessUGCTagInfo.memberCount + ")");
                childViewHolder.countView.setVisibility(0);
                // Placeholder rows show no selection icon, so stale ones from a recycled view are
                // cleared.
                childViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                childViewHolder.actionView.setImageResource(2130841478);
                childViewHolder.actionView.setVisibility(0);
                childViewHolder.actionView.setOnClickListener(new DeleteTagClickListener(this, businessUGCTagInfo));
                childViewHolder.titleView.setMaxWidth((int) DisplayUtils.dp2px(this.activity, 230.0f));
                childViewHolder.extraView.setVisibility(0);
                break;
            case 6:
                childViewHolder.titleView.setText(businessUGCTagInfo.tagName);
                childViewHolder.titleView.setTextColor(this.activity.getResources().getColor(2131427814));
                childViewHolder.countView.setVisibility(8);
                childViewHolder.actionView.setVisibility(8);
                childViewHolder.titleView.setMaxWidth((int) DisplayUtils.dp2px(this.activity, 280.0f));
                int compoundDrawablePadding = childViewHolder.titleView.getCompoundDrawablePadding();
                childViewHolder.titleView.setCompoundDrawablePadding(0);
                childViewHolder.titleView.setCompoundDrawables(null, null, null, null);
                // The same drawable is put on both sides of a type 6 row, with the earlier padding
                // restored after.
                childViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(2130841475, 0, 2130841475, 0);
                childViewHolder.titleView.setCompoundDrawablePadding(compoundDrawablePadding);
                childViewHolder.extraView.setVisibility(4);
                break;
            case 7:
                childViewHolder.titleView.setText(businessUGCTagInfo.tagName);
                setLeftDrawable(childViewHolder.titleView, 2130838127);
                ((AnimationDrawable) childViewHolder.titleView.getCompoundDrawables()[0]).start();
                childViewHolder.countView.setVisibility(4);
                childViewHolder.actionView.setVisibility(4);
                childViewHolder.titleView.setMaxWidth((int) DisplayUtils.dp2px(this.activity, 230.0f));
                break;
            default:
                break;
        }
        childViewHolder.actionView.setFocusable(false);
        view.setClickable(false);
        return view;
    }

    // Replaces all compound drawables with a single left one, keeping the padding.
    private void setLeftDrawable(TextView textView, int i) {
        int compoundDrawablePadding = textView.getCompoundDrawablePadding();
        // Padding is zeroed before drawables are reset and restored after, so the set value
        // survives the swap.
        textView.setCompoundDrawablePadding(0);
        textView.setCompoundDrawables(null, null, null, null);
        textView.setCompoundDrawablesWithIntrinsicBounds(i, 0, 0, 0);
        textView.setCompoundDrawablePadding(compoundDrawablePadding);
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }
}
