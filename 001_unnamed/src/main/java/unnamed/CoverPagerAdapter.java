/*
 * Backs a ViewPager over a list of image urls and also listens to that pager's page changes. Each
 * page is an AsyncImageView built on demand from the url at its position and removed when the
 * pager drops it. The view itself is the page key, so isViewFromObject is an identity check. When
 * a page settles, its position is stored in the preview activity's cover item and the dot
 * indicator is redrawn for that position out of getCount pages.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syteria.cover.ui.activity.QZoneCoverPreviewActivity;
import com.syteria.widget.AsyncImageView;

import java.util.ArrayList;

/**
 * The pages of the cover preview: one image per url of the cover. Turning to a page makes that
 * image the one the cover would use and moves the page dots.
 */
public class CoverPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    final QZoneCoverPreviewActivity activity;
    final Context context;
    final ArrayList imageUrls;

    public CoverPagerAdapter(QZoneCoverPreviewActivity activity, Context context, ArrayList imageUrls) {
        this.activity = activity;
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks instantiateItem for one.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AsyncImageView image = new AsyncImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setAsyncImage((String) imageUrls.get(position));
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.coverItem != null) {
            // This writes into the activity's shared cover item: settling on the third page stores
            // 2.
            activity.coverItem.initIndex = position;
        }
        if (activity.dotIndicator != null) {
            activity.dotIndicator.setDotImage(position, getCount());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the settled page matters.
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the settled page matters.
    }
}
