/*
 * Adapts a list of NetImageInfo entries to a grid of square network thumbnails. The constructor
 * stores the list and reads one pixel size from resources. getView uses that size for both
 * processor dimensions and for the clip size. Each cell is inflated only when no view is supplied
 * for reuse, its image is loaded from the entry's smallUrl, and the entry is stored as the view's
 * tag so code holding the view can read it back.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.util.image.NetImageInfo;
import com.syteria.widget.AsyncMarkImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

public class NetImageGridAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater;
    private int imageSize;
    private int thumbSize;

    public NetImageGridAdapter(List items, Context paramContext) {
        this.context = paramContext;
        // A null list becomes an empty ArrayList, so getCount returns 0 instead of throwing.
        if (items != null)
            this.items = items;
        else
            this.items = new ArrayList();

        // The inflater and sizes are set only in this branch, so getView needs a non-null context
        // here whenever it must inflate a new cell; otherwise both sizes stay 0.
        if (this.context != null) {
            this.inflater = LayoutInflater.from(this.context);
            this.imageSize = this.context.getResources().getDimensionPixelSize(2131427703);
            this.thumbSize = this.imageSize;
        }
    }

    @Override
    public int getCount() {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPvOEvIqnHiIgCrfpBC6m9GfYaWVaGCWQM1Piq0f0nHsS9Dc9Y/TTsWJ", 0);
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPvOEvIqnHiIgCrfpBC6m9GfYaWVaGCWQM3IJpY10lKHJnOLWP7RlSBY", 0);
        return this.items.get(position);
    }

    @Override
    public long getItemId(int paramInt) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPvOEvIqnHiIgCrfpBC6m9GfYaWVaGCWQM3IJpY10lKHJuyuBFe8LkcWnivA/P4xVL0=", 0);
        // The id is just the position.
        return paramInt;
    }

    @Override
    public View getView(int position, View paramView, ViewGroup parent) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPvOEvIqnHiIgCrfpBC6m9GfYaWVaGCWQM0T291lJr9nQXE2rONeJh59ihZEFlyNFAzmNkfa473uKg==", 0);
        if (paramView == null) {
            paramView = this.inflater.inflate(2130903856, null);
        }

        AsyncMarkImageView imageView = (AsyncMarkImageView) paramView.findViewById(2131234152);

        // The processor, fail image and clip size are set again on every call, including for
        // reused views, so every cell ends up with the same configuration.
        imageView.setAsyncImageProcessor(new SpecifiedSizeProcessor(this.imageSize, this.thumbSize));
        imageView.setAdjustViewBounds(false);
        imageView.setFailImage(2130839353);
        imageView.setAsyncClipSize(this.imageSize, this.imageSize);

        NetImageInfo localNetImageInfo = (NetImageInfo) getItem(position);
        // A null entry leaves whatever image a reused view last showed, and the view's tag is
        // still set to null.
        if (localNetImageInfo != null) {
            imageView.setAsyncImage(localNetImageInfo.smallUrl);
        }

        paramView.setTag(localNetImageInfo);
        return paramView;
    }
}
