/*
 * Turns a list of visitor records into rows that show a date header, nickname, visit time, visit
 * info and avatar. Rows are reused: getView inflates a layout only when no old view is given and
 * keeps its child views in a holder stored as the view tag. notifyDataSetChanged calls the base
 * notification directly on the main thread. From any other thread it posts a
 * VisitorsRefreshRunnable to the handler given by the activity. One row can be marked as selected,
 * which shows its animated layout and tags its action button with the row position.
 */
package com.syteria.album.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.business.model.BusinessUserData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.util.DateUtil;
import com.tencent.mobileqq.widget.MotionViewSetter;
import com.tencent.mobileqq.widget.ShaderAnimLayout;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.VisitorsRefreshRunnable;
import unnamed.AlbumVisitorClickListener;

public class QZoneAlbumVisitorsAdapter extends BaseAdapter {
    public static final int ITEM_LIMIT = 1000;
    private Context context;
    private LayoutInflater inflater;
    private Handler handler;
    /**
     * -1 means no row is selected, since list positions start at 0.
     */
    private int selectedPosition;
    private MotionViewSetter motionViewSetter;
    /**
     * Null is allowed. getCount then returns 0 and getItem returns null.
     */
    protected List<BusinessUserData> visitors;

    // Accessors used by the helper classes outside this package.
    public static Handler getHandler(QZoneAlbumVisitorsAdapter adapter) {
        return adapter.handler;
    }

    /**
     * Lets helpers such as the posted runnable call the base notification without going back
     * through the thread check.
     */
    public static void callSuperNotifyDataSetChanged(QZoneAlbumVisitorsAdapter adapter) {
        adapter.superNotifyDataSetChanged();
    }

    public QZoneAlbumVisitorsAdapter(Context context, Handler handler) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        this.selectedPosition = -1;
        this.motionViewSetter = null;
        this.visitors = new ArrayList();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.handler = handler;
    }

    public void setVisitors(List<BusinessUserData> list) {
        // The caller's list is kept as given.
        this.visitors = list;
        notifyDataSetChanged();
    }

    private void superNotifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            superNotifyDataSetChanged();
        } else {
            this.handler.post(new VisitorsRefreshRunnable(this));
        }
    }

    @Override
    public int getCount() {
        if (this.visitors == null) {
            return 0;
        }
        return this.visitors.size();
    }

    @Override
    public Object getItem(int i) {
        if (this.visitors == null || this.visitors.size() <= i) {
            // An index at or past the end gives null instead of throwing, and bindView and
            // shouldShowDate both handle that null.
            return null;
        }
        return this.visitors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setMotionViewSetter(MotionViewSetter motionViewSetter) {
        this.motionViewSetter = motionViewSetter;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        QZoneAlbumVisitorsAdapter.QZAlbumVisitorsViewHolder holder;
        if (view != null) {
            // A reused view carries the holder set as its tag when it was first inflated.
            holder = (QZoneAlbumVisitorsAdapter.QZAlbumVisitorsViewHolder) view.getTag();
        } else {
            view = this.inflater.inflate(2130904455, null);
            holder = new QZoneAlbumVisitorsAdapter.QZAlbumVisitorsViewHolder();
            initViewHolder(holder, view);
            view.setTag(holder);
        }
        bindView(view, holder, i);
        return view;
    }

    private void bindView(View view, QZoneAlbumVisitorsAdapter.QZAlbumVisitorsViewHolder holder, int i) {
        BusinessUserData data = (BusinessUserData) getItem(i);
        if (data != null && holder != null && i < getCount()) {
            if (shouldShowDate(i)) {
                holder.dateView.setVisibility(View.VISIBLE);
                // vtime is multiplied by 1000 before the date views use it.
                holder.dateView.setData(data.vtime * 1000);
            } else {
                holder.dateView.setVisibility(View.GONE);
            }
            holder.nicknameView.setText(data.nickname);
            holder.timeView.setText(DateUtil.formatTime(data.vtime * 1000));
            holder.infoView.setText(data.visit_info);
            // The avatar clip size is 40dp on each side, converted to pixels.
            holder.avatarView.setAsyncClipSize(ViewUtils.dpToPx(40.0f), ViewUtils.dpToPx(40.0f));
            holder.avatarView.loadAvatar(data.uin);
            // Each bind attaches a new click listener that carries this row's uin, so a reused row
            // never opens the previous visitor.
            holder.container.setOnClickListener(new AlbumVisitorClickListener(this, data.uin));
            // Only the selected row shows its anim layout and passes its view and position to the
            // motion view setter, when one is set.
            if (this.selectedPosition == i) {
                holder.animLayout.show();
                if (this.motionViewSetter != null) {
                    this.motionViewSetter.setMotionView(view, i);
                }
                holder.actionButton.setTag(Integer.valueOf(i));
            } else {
                holder.animLayout.hide();
                // The listener and tag are cleared so a reused row does not keep a previous
                // selected row's action.
                holder.actionButton.setOnClickListener(null);
                holder.actionButton.setTag(null);
            }
        }
    }

    // A date header is shown for the first item and whenever the day changes.
    private boolean shouldShowDate(int i) {
        // Example: with items on days A, A, B, the header shows at position 0, is hidden at 1
        // (same day as 0) and shows at 2 (day changes). A null neighbour hides it.
        if (i < 1) {
            return true;
        }
        BusinessUserData businessUserData = (BusinessUserData) getItem(i);
        BusinessUserData data2 = (BusinessUserData) getItem(i - 1);
        // Both vtime values are scaled by the long constant 1000L, so the multiplication runs in
        // long.
        if (data2 == null || businessUserData == null || DateUtil.isSameDay(businessUserData.vtime * 1000L, data2.vtime * 1000L)) {
            return false;
        }
        return true;
    }

    /**
     * Clears the text and image fields and drops the container reference.
     */
    protected void resetViewHolder(QZoneAlbumVisitorsAdapter.QZAlbumVisitorsViewHolder holder) {
        holder.container = null;
        holder.avatarView.setImageDrawable(null);
        holder.nicknameView.setText("");
        holder.timeView.setText(null);
        holder.infoView.setText("");
        holder.countView.setText("");
    }

    private void initViewHolder(QZoneAlbumVisitorsAdapter.QZAlbumVisitorsViewHolder holder, View view) {
        // Every view is looked up once per inflated row. The date view is found inside its own
        // wrapper layout.
        if (holder != null && view != null) {
            holder.container = ((LinearLayout) view.findViewById(2131302429));
            holder.dateView = ((FeedDate) ((LinearLayout) view.findViewById(2131302428)).findViewById(2131299216));
            holder.avatarView = ((AvatarImageView) view.findViewById(2131302430));
            holder.nicknameView = ((TextView) view.findViewById(2131302431));
            holder.timeView = ((TextView) view.findViewById(2131302432));
            holder.infoView = ((TextView) view.findViewById(2131302433));
            holder.countView = ((TextView) view.findViewById(2131302434));
            holder.animLayout = (ShaderAnimLayout) view.findViewById(2131296641);
            holder.actionButton = (Button) view.findViewById(2131297913);
        }
    }

/**
 * Holds one row's child views so getView does not search the layout again each time a row is
 * reused.
 */
public static class QZAlbumVisitorsViewHolder {
    LinearLayout container;
    Button actionButton;
    FeedDate dateView;
    AvatarImageView avatarView;
    TextView nicknameView;
    TextView timeView;
    TextView infoView;
    TextView countView;
    ShaderAnimLayout animLayout;

    public QZAlbumVisitorsViewHolder() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
}
}
