/*
 * Presents several child adapters as one list, with positions running through the children in the
 * order they were added. Each lookup walks the adapters list and subtracts each child's count
 * until the position falls inside one child, and view types are shifted past the type counts of
 * the adapters before it. Every child added through addAdapter gets the one shared
 * dataSetObserver. notifyDataSetChanged moves refreshes onto the main thread, where
 * notifyAdapterChanged runs the BaseAdapter notification. The adapters list is the only state the
 * lookups share, and getAdapters hands out that same list.
 */
package com.syteria.detail.ui.adapter;

import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

import unnamed.MergeListAdapterTask;
import unnamed.MergeListDataObserver;

/**
 * 合并adapter
 */
public class MergeListAdapter extends BaseAdapter {
    /**
     * adapter队列
     */
    private final ArrayList adapters = new ArrayList();

    /**
     * 主线程Handler
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * adapter监听器
     */
    private DataSetObserver dataSetObserver = new MergeListDataObserver(this);

    /**
     * 执行数据刷新
     * 
     * @param mergeListAdapter 合并的adapter
     */
    public static void dispatchDataSetChanged(MergeListAdapter mergeListAdapter) {
        // Calls notifyAdapterChanged directly, so it skips the thread check in
        // notifyDataSetChanged and notifies on whatever thread it runs.
        mergeListAdapter.notifyAdapterChanged();
    }

    /**
     * add Adapter
     * 
     * @param adapter BaseAdapter
     */
    public void addAdapter(BaseAdapter adapter) {
        // Appends the adapter after all present ones, so its items get positions after theirs,
        // then subscribes the shared observer to it. Adding the same adapter twice lists it twice.
        // The second registerDataSetObserver call then throws IllegalStateException from Android's
        // Observable, after the list add has already happened.
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTk3NCfXuGzpBrY4HLdNC/AJLI3XECCov6i", 0);
        MergeListAdapter localMergeListAdapter = this;
        ArrayList adapters = localMergeListAdapter.adapters;
        BaseAdapter baseAdapter = adapter;
        adapters.add(baseAdapter);
        localMergeListAdapter.registerAdapterObserver(baseAdapter);
    }

    /**
     * One observer instance is shared by every child adapter, so a change in any child reaches
     * this adapter through the same object.
     */
    protected void registerAdapterObserver(BaseAdapter baseAdapter) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTklwuHCx4ZUSreSBbGzBp4kBHz1T6fFEGTpMZTpOuOuRhhNCK4x7Ea4kPXxiSyfi9rnivA/P4xVL0=",
                0);
        BaseAdapter baseAdapter1 = baseAdapter;
        DataSetObserver dataSetObserver = this.dataSetObserver;
        baseAdapter1.registerDataSetObserver(dataSetObserver);
    }

    /**
     * 刷新数据
     */
    private void notifyAdapterChanged() {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTkXJd6IYQMKTfdwZUJMmsTE8BG5xWor+7i3JFESFNPC0SeK8D8/jFUvQ==",
                0);
        // This must call super, because calling this.notifyDataSetChanged would re-enter the
        // thread check and, on the main thread, call back here without end.
        super.notifyDataSetChanged();
    }

    /**
     * 异步刷新数据
     *
     * 1. 在子线程调用，post到主线程依次执行刷新
     * 2. 在主线程调用，直接执行刷新
     */
    @Override
    public void notifyDataSetChanged() {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTkXJd6IYQMKTfdwZUJMmsTE7I/qvLv/7GCnivA/P4xVL0=",
                0);
        // On the main thread, observers such as a ListView are notified at once. From any other
        // thread the refresh goes to a MergeListAdapterTask posted on the main-looper handler, so
        // it runs later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper())
            this.notifyAdapterChanged();
        else
            this.handler.post(new MergeListAdapterTask(this));
    }

    /**
     * 获取adapter中所有子条目总数
     * 
     * @return int
     */
    @Override
    public int getCount() {
        CrowdLogCat.a()
                .a(this, "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTkT4qtH9Jx7EvQ3PWP007FiQ==", 0);
        // Sums the children's counts on every call, so the total follows child changes without any
        // caching. For example, children with 3 and 5 items give 8.
        return countItems(this.adapters);
    }

    /**
     * get Item
     * 
     * @param position int
     * @return Object
     */
    @Override
    public Object getItem(int position) {
        CrowdLogCat.a()
                .a(this, "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTkyCaWNdJShyZzi1j+0ZUgWA==", 0);
        // Walks the children and rebases the position as it goes. With children of 3 and 5 items,
        // position 4 is not below 3, so it becomes 1 and is read from the second child. A position
        // at or past the total leaves the result null.
        Object result = null;
        int adapterCount = this.adapters.size();
        for (int index = 0; index < adapterCount; index++) {
            Adapter adapter = (Adapter) this.adapters.get(index);
            int adapterItemCount = adapter.getCount();
            if (position < adapterItemCount) {
                result = adapter.getItem(position);
                break;
            }
            position -= adapterItemCount;
        }
        return result;
    }

    /**
     * get ItemId
     * 
     * @param position int
     * @return long
     */
    @Override
    public long getItemId(int position) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTkyCaWNdJShybsrgRXvC5HFp4rwPz+MVS9", 0);
        // The merged position itself serves as the id, so ids shift whenever an earlier child
        // gains or loses items; hasStableIds returning false matches this.
        return position;
    }

    /**
     * 判断条目是否为空
     * 
     * @return boolean
     */
    @Override
    public boolean isEmpty() {
        CrowdLogCat.a()
                .a(this, "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTk9Iiq0WtYMAGa2gFXBfeMSg==", 0);
        return (getCount() == 0);
    }

    /**
     * 判断是否拥有稳定的ids
     * 
     * @return boolean
     */
    @Override
    public boolean hasStableIds() {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTkwVLVNmupwAbV0ODVmnKLbJ4rwPz+MVS9", 0);
        return false;
    }

    /**
     * 全部条目是否可用
     * 
     * @return boolean
     */
    @Override
    public boolean areAllItemsEnabled() {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTk6680EH1G6NKTbeDT+61REPpLVsYGdnb4", 0);
        // Returning false makes a ListView ask isEnabled for each position instead of treating
        // every row as clickable.
        return false;
    }

    /**
     * 获取条目view类型
     * 
     * @param position int
     * @return int
     */
    @Override
    public int getItemViewType(int position) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTkyCaWNdJShyajh6Hg3qYASu2pet4nL+kv", 0);
        // Each child's types are moved past the type ranges of earlier children so they never
        // collide. Take children with 3 and 5 items and 2 and 1 types: position 4 maps to the
        // second child's position 1 and returns 2 plus that child's type. Past the end the result
        // is -1, the value of Adapter.IGNORE_ITEM_VIEW_TYPE.
        int index = 0;
        int result = -1;
        int adaptersCount = this.adapters.size();
        int typeCount = 0;
        for (;;) {
            if ((index >= adaptersCount)) {
                result = -1;
                break;
            }
            Adapter adapter = (Adapter) this.adapters.get(index);
            int count = adapter.getCount();
            if (position < count) {
                int adapterType = adapter.getItemViewType(position);
                result = typeCount + adapterType;
                break;
            }
            position -= count;
            // This is added only after the position check fails, so only adapters before the match
            // add to the type offset.
            typeCount += adapter.getViewTypeCount();
            index++;
        }
        return result;
    }

    /**
     * 获取view类型总数,至少为1
     * 
     * @return int
     */
    @Override
    public int getViewTypeCount() {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTkE9vdZSa/Z0HdLaAZPVQBItDc9Y/TTsWJ", 0);
        // Sums the type counts of all children. With no children the sum is 0 and is raised to 1,
        // because a list view's recycler rejects a view type count below 1.
        return Math.max(countViewTypes(this.adapters), 1);
    }

    /**
     * position位置条目是否可用
     * 
     * @param position int
     * @return boolean
     */
    @Override
    public boolean isEnabled(int position) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTk5ub08TcoY2snejImv9i6RJ4rwPz+MVS9", 0);
        // Uses the same walk as getItem; a position past the total returns false and is treated as
        // disabled.
        boolean result = false;
        int adaptersCount = this.adapters.size();
        for (int index = 0; index < adaptersCount; index++) {
            BaseAdapter adapter = (BaseAdapter) this.adapters.get(index);
            int adapterCount = adapter.getCount();
            if (position < adapterCount) {
                result = adapter.isEnabled(position);
                break;
            }
            position -= adapterCount;
        }
        return result;
    }

    /**
     * 获取相应位置下的条目view
     * 
     * @param position int
     * @param convertView View
     * @param parent ViewGroup
     * @return View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTkE9vdZSa/Z0FxNqzjXiYefYoWRBZcjRQM5jZH2uO97io=",
                0);
        // Passes convertView to the owning child unchanged, relying on the type offsets from
        // getItemViewType to keep one child's recycled view away from another. Past the total the
        // result is null.
        View view = null;
        int adaptersCount = this.adapters.size();
        for (int index = 0; index < adaptersCount; index++) {
            Adapter adapter = (Adapter) this.adapters.get(index);
            int adapterCount = adapter.getCount();
            if (position < adapterCount) {
                view = adapter.getView(position, convertView, parent);
                break;
            }
            position -= adapterCount;
        }
        return view;
    }

    /**
     * 获取指定adapter的偏移
     * 
     * @param adapter Adapter
     * @param position int
     * @return int
     */
    public int getOffsetForAdapter(Adapter adapter, int position) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTkcz5gUzigYzGowOSy64HMzZwj+CUtFc4o+FgHX5Il9iV6GgNdoDbX3g==",
                0);
        // Turns a position local to the given adapter into a merged position by adding the counts
        // of all children before it, matching the adapter by identity. Here offset counts
        // children, not items. With children of 3 and 5 items, position 2 of the second child
        // gives 5. An adapter not in the list gives 0.
        int size = this.adapters.size();
        int offset = 0;
        while (true) {
            if (offset >= size) {
                return 0;
            }
            Adapter listItem = (Adapter) this.adapters.get(offset);
            int count = listItem.getCount();
            if (adapter == listItem) {
                return position;
            } else {
                position += count;
                offset++;
            }
        }
    }

    /**
     * 计算传入adapter队列的条目总数
     * 
     * @param adapters ArrayList
     * @return int
     */
    public static int countItems(ArrayList adapters) {
        // Static and works on any list, but every element must be an Adapter or the cast throws
        // ClassCastException; an empty list gives 0.
        int adaptersCount = adapters.size();
        int result = 0;
        for (int index = 0; index < adaptersCount; index++)
            result += ((Adapter) adapters.get(index)).getCount();
        return result;
    }

    /**
     * 计算传入adapter下所有view type
     * 
     * @param adapterList ArrayList
     * @return int
     */
    public static int countViewTypes(ArrayList adapterList) {
        int size = adapterList.size();
        int result = 0;
        for (int index = 0; index < size; index++) {
            result += ((Adapter) adapterList.get(index)).getViewTypeCount();
        }
        return result;
    }

    /**
     * 获取adapter列表
     * 
     * @return ArrayList adapters
     */
    public ArrayList getAdapters() {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfk7dSAoAzqXNlt4gcVIfT1g0O77YDXoePA7Bi8ghHqTk2B1GWyXgzYFztSJ/hyDVzxwsG/YWV10k", 0);
        // Returns the live list, not a copy. Adapters added to it directly are counted and shown
        // but never get the observer, so their changes don't refresh this adapter.
        return this.adapters;
    }
}
