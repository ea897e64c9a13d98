/*
 * Feeds a list with topic rows built in code by RowViews and reused through the view tag. getView
 * reads the name and thumbnail from either of two topic model types and stores the topic on the
 * row holder. A row's click calls back into openTopic, which copies that topic's fields into an
 * intent for the category screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.business.model.CoverCategoryCache;
import com.syteria.cover.ui.activity.QZoneCoverMoreActivity;
import com.syteria.cover.ui.activity.QZoneCoverStoreThirdTabActivity;
import com.syteria.widget.AsyncImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The topic list of the cover store's third tab: one row per topic with its picture and name; a
 * tap opens the topic's covers (request 90332). The screen is held weakly, so a row asked for
 * after the screen is gone is empty.
 */
public class CoverStoreAdapter extends BaseAdapter {
    final WeakReference activityRef;
    private ArrayList topics;

    public CoverStoreAdapter(WeakReference activityRef) {
        this.activityRef = activityRef;
    }

    /**
     * Keeps the caller's list itself and does not call notifyDataSetChanged, so the list redraws
     * only when the caller asks it to.
     */
    public void setData(ArrayList topics) {
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {
        // The position must lie in 0..getCount()-1 when a list is set.
        return topics == null ? null : topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a topic once the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        RowViews row;
        // Only a recycled view carrying this adapter's holder is reused; any other view is
        // replaced by a fresh row.
        if (convertView != null && convertView.getTag() instanceof RowViews) {
            row = (RowViews) convertView.getTag();
        } else {
            row = new RowViews(context);
            convertView = row.layout;
            convertView.setTag(row);
        }
        // A topic of neither type leaves the name and picture null, which shows an empty name and
        // a cleared picture.
        Object topic = getItem(position);
        String name = null;
        String picture = null;
        if (topic instanceof CoverCaregoryCacheData) {
            name = ((CoverCaregoryCacheData) topic).name;
            picture = ((CoverCaregoryCacheData) topic).zhuantiThumbUrl;
        } else if (topic instanceof CoverCategoryCache) {
            name = ((CoverCategoryCache) topic).name;
            picture = ((CoverCategoryCache) topic).zhuantiThumbUrl;
        }
        row.nameView.setText(name == null ? "" : name);
        // Clearing on an empty url keeps a recycled row from showing the previous topic's picture.
        if (picture != null && picture.length() > 0) {
            row.pictureView.setAsyncImage(picture);
        } else {
            row.pictureView.clearImage();
        }
        // The holder remembers the bound topic, so a click opens the topic the row shows now, even
        // after recycling.
        row.topic = topic;
        return convertView;
    }

    private void openTopic(Object topic) {
        Object owner = activityRef.get();
        // Does nothing if the screen has been collected, is of another type, or if the row has no
        // topic yet.
        if (!(owner instanceof QZoneCoverStoreThirdTabActivity) || topic == null) {
            return;
        }
        QZoneCoverStoreThirdTabActivity activity = (QZoneCoverStoreThirdTabActivity) owner;
        Intent intent = new Intent(activity, QZoneCoverMoreActivity.class);
        intent.putExtra("CurrentCover", activity.currentCover);
        if (topic instanceof CoverCaregoryCacheData) {
            CoverCaregoryCacheData data = (CoverCaregoryCacheData) topic;
            intent.putExtra("CategoryName", data.name);
            intent.putExtra("CategoryType", data.categoryid);
            intent.putExtra("attachinfo", data.attachInfo);
            intent.putExtra("hasMore", data.hasMore);
            intent.putExtra("CoverList", data.items);
            intent.putExtra("cover_cate_type", data.categoryType);
            intent.putExtra("BannerImageUrl", data.zhuantiBannerUrl);
            intent.putExtra("CoverCateDescription", data.description);
        } else {
            CoverCategoryCache data = (CoverCategoryCache) topic;
            intent.putExtra("CategoryName", data.name);
            intent.putExtra("CategoryType", data.categoryId);
            intent.putExtra("attachinfo", data.attachInfo);
            // This model keeps hasMore as a number, and any nonzero value becomes true in the
            // extra.
            intent.putExtra("hasMore", data.hasMore != 0);
            intent.putExtra("CoverList", data.items);
            intent.putExtra("cover_cate_type", data.categoryType);
            intent.putExtra("BannerImageUrl", data.zhuantiBannerUrl);
            intent.putExtra("CoverCateDescription", data.description);
        }
        // Both branches share these two extras, which are read from the screen.
        intent.putExtra("key_from", activity.fromType);
        intent.putExtra("set_source", activity.setSource);
        activity.startActivityForResult(intent, 90332);
    }

    /** The views of one topic row, built in code: the topic's picture above its name. */
    private final class RowViews implements View.OnClickListener {
        final LinearLayout layout;
        final AsyncImageView pictureView;
        final TextView nameView;
        Object topic;

        RowViews(Context context) {
            // Sizes are in dp scaled by density. At density 2.0 the padding is 20 px, the picture
            // is 240 px tall and the name gets 10 px above and below.
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (10 * density);
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, 0);
            pictureView = new AsyncImageView(context);
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(pictureView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * density)));
            nameView = new TextView(context);
            nameView.setGravity(Gravity.CENTER_VERTICAL);
            nameView.setPadding(0, padding / 2, 0, padding / 2);
            layout.addView(nameView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The whole row is the click target, and the holder itself is the listener.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            openTopic(topic);
        }
    }
}
