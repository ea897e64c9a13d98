package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.activity.aio.PanelAdapter;

/**
 * One page of a panel pager: the adapter's rows of entry cells. In each row the entries sit at the
 * even child positions with a flexible spacer after each, and every entry carries its
 * PanelAdapter.ViewHolder (icon, title, badge) as its tag for the adapter to bind.
 */
public class PanelPageView extends LinearLayout {
    final PanelAdapter adapter;
    /** Page of the pager this view shows; set by the adapter on each bind. */
    public int pageIndex;

    public PanelPageView(PanelAdapter adapter, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.adapter = adapter;
        setOrientation(VERTICAL);
        int rows = adapter.getRows();
        int columns = adapter.getColumns();
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            for (int c = 0; c < columns; c++) {
                row.addView(createEntry(context), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                View spacer = new View(context);
                row.addView(spacer, new LinearLayout.LayoutParams(0, 0, 0f));
            }
            addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    private View createEntry(Context context) {
        LinearLayout entry = new LinearLayout(context);
        entry.setOrientation(VERTICAL);
        entry.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout iconFrame = new FrameLayout(context);
        PanelAdapter.ViewHolder holder = new PanelAdapter.ViewHolder();
        holder.icon = new ImageView(context);
        int size = this.adapter.iconSize > 0 ? this.adapter.iconSize : LayoutParams.WRAP_CONTENT;
        iconFrame.addView(holder.icon, new FrameLayout.LayoutParams(size, size));
        holder.badge = new ImageView(context);
        holder.badge.setVisibility(GONE);
        iconFrame.addView(holder.badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
        entry.addView(iconFrame, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        holder.title = new TextView(context);
        holder.title.setGravity(Gravity.CENTER);
        holder.title.setSingleLine(true);
        entry.addView(holder.title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        entry.setTag(holder);
        return entry;
    }

    /** Empties every entry before the page goes to the recycle bin. */
    public void reset() {
        for (int r = 0; r < getChildCount(); r++) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i += 2) {
                View entry = row.getChildAt(i);
                PanelAdapter.ViewHolder holder = (PanelAdapter.ViewHolder) entry.getTag();
                holder.icon.setBackgroundDrawable(null);
                holder.title.setText(null);
                holder.badge.setVisibility(GONE);
                holder.id = 0;
                entry.setOnClickListener(null);
                entry.setEnabled(false);
            }
        }
        this.pageIndex = -1;
    }
}
