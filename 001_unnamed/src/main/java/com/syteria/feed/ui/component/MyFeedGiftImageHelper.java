/*
 * Shows one gift picture in a FeedImageView that is the helper's parent view itself, and reports
 * taps on it as a photo click. bind ignores a null picture or an empty URL and leaves visible
 * untouched. Otherwise it stores the picture in a view tag keyed by R.id.feed_gift_image, sizes
 * the view and starts an async load through a 120x120 thumbnail processor. onClick reads that tag
 * back, so a bind must come before a click.
 */
package com.syteria.feed.ui.component;

import android.view.View;
import android.widget.LinearLayout;

import com.syteria.R;
import com.syteria.component.cache.image.processor.FeedThumbnailProcessor;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.model.ClickedPicture;

public class MyFeedGiftImageHelper extends BaseFeedHelper implements View.OnClickListener {
    private FeedImageView giftImage;

    public MyFeedGiftImageHelper(FeedView feedView, View parent) {
        super(feedView, parent);

        giftImage = (FeedImageView) parent;
        giftImage.setOnClickListener(this);
    }

    public void bind(PictureInfo pic) {
        if (pic == null || isUrlEmpty(pic.getUrl())) {
            return;
        }

        visible = true;
        bindImage(pic);
    }

    private void bindImage(PictureInfo picture) {
        giftImage.setTag(R.id.feed_gift_image, picture);
        giftImage.setDefaultImage(R.drawable.album_bg_squre);
        giftImage.setFailImage(R.drawable.album_bg_load_fail);
        giftImage.setShowLoading(true);
        LinearLayout.LayoutParams lp;
        // When the URL's width and height are both non-zero, its width is used for both sides.
        // Otherwise the view is an 85dp square, for example 255 px at density 3.
        if (picture.getUrl().width != 0 && picture.getUrl().height != 0)
            lp = new LinearLayout.LayoutParams(picture.getUrl().width, picture.getUrl().width);
        else
            lp = new LinearLayout.LayoutParams((int) (85.0f * density), (int) (85.0f * density));
        lp.bottomMargin = (int) (8.0f * density + 0.5f);
        giftImage.setLayoutParams(lp);
        giftImage.setAsyncImageProcessor(new FeedThumbnailProcessor(120, 120));
        giftImage.setAsyncImage(picture.getUrl().url);

    }

    @Override
    public void refresh() {
    }

    @Override
    public void onClick(View v) {

        // Reacts only when the view's id equals the gift image id. The tag then holds the
        // PictureInfo that bindImage stored.
        if (v.getId() == R.id.feed_gift_image) {
            OnFeedElementClickListener listener = getClickListener();
            PictureInfo pic = (PictureInfo) v.getTag(R.id.feed_gift_image);
            String url = null;
            if (pic.getUrl() != null) {
                url = pic.getUrl().url;
            }
            // The click reports picture index 0, the picture URL (or null) and the flag true.
            ClickedPicture data = new ClickedPicture((Integer) feedView.getTag(), 0, url, true);
            if (listener != null) {
                listener.onElementClick(FeedElement.PHOTO, data, v);
            }
        }
    }
}
