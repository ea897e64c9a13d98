// Stand-in for the host messenger app's panel of built-in (system) emoticons.
package com.tencent.mobileqq.emoticonview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.text.TextUtils;

/**
 * A grid of the built-in emoticons with a delete key below it. Tapping an emoticon calls the
 * callback's {@link EmoticonCallback#send(EmoticonInfo)}; tapping {@link #deleteView} calls
 * {@link EmoticonCallback#delete()} (an owner may give deleteView its own click listener instead).
 */
public class SystemEmoticonPanel extends LinearLayout {
    private static final int COLUMNS = 7;
    private static final int CELL_DP = 44;
    private static final int EMO_DP = 28;

    /** The delete key. */
    public View deleteView;
    private final EmoticonCallback callback;
    private final GridView grid;

    public SystemEmoticonPanel(Context context, EmoticonCallback callback) {
        super(context);
        this.callback = callback;
        setOrientation(VERTICAL);

        grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(new EmoticonAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (SystemEmoticonPanel.this.callback != null) {
                    SystemEmoticonPanel.this.callback.send(new SystemEmoticonInfo(position));
                }
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return SystemEmoticonPanel.this.callback != null
                        && SystemEmoticonPanel.this.callback.onLongClick(new SystemEmoticonInfo(position));
            }
        });
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(CELL_DP * 4)));

        TextView delete = new TextView(context);
        delete.setText("\u232B");
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        delete.setGravity(Gravity.CENTER);
        delete.setContentDescription("delete");
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemEmoticonPanel.this.callback != null) {
                    SystemEmoticonPanel.this.callback.delete();
                }
            }
        });
        LayoutParams lp = new LayoutParams(dp(CELL_DP * 2), dp(CELL_DP));
        lp.gravity = Gravity.END;
        addView(delete, lp);
        deleteView = delete;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private final class EmoticonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return SystemEmoticonInfo.EMOTICONS.length;
        }

        @Override
        public Object getItem(int position) {
            return Integer.valueOf(SystemEmoticonInfo.EMOTICONS[position]);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : null;
            if (view == null) {
                view = new ImageView(parent.getContext());
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(CELL_DP)));
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int pad = (dp(CELL_DP) - dp(EMO_DP)) / 2;
                view.setPadding(pad, pad, pad, pad);
            }
            Drawable d = TextUtils.getEmoDrawable(SystemEmoticonInfo.EMOTICONS[position], false);
            view.setImageDrawable(d);
            view.setContentDescription(TextUtils.getEmoticonText(SystemEmoticonInfo.EMOTICONS[position]));
            return view;
        }
    }
}
