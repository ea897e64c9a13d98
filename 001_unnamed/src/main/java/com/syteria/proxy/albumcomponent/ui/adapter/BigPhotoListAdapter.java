/*
 * Sets the base photo list to a single column at the screen's width, then builds and fills each
 * row in getView. A row's view is inflated once, its views are looked up into a holder kept as the
 * view's tag, and later calls reuse that holder. Binding unpacks the row's first photo and runs
 * bindHeader, bindCounts and bindPhoto in that order. Each step resets every view it touches, so a
 * reused row keeps nothing from the photo it showed before. bindPhoto sizes the picture from its
 * URL's width and height and picks its click handler from editMode.
 */
package com.syteria.proxy.albumcomponent.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.R;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.preview.view.PictureViewerImageProcessor;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.widget.FeedImageView;
import com.tencent.component.media.image.processor.MergeProcessor;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import java.util.Calendar;

import mqq.app.MobileQQ;

import unnamed.BigPhotoRecycler;

/**
 * The photo list of an album in big-photo mode: one photo a row at the full screen width, its
 * height following the picture (at most the screen height), with the day over the first photo of
 * each day, the caption where it changes, and the like and comment counts below.
 */
public class BigPhotoListAdapter extends PhotoListAdapter {
    private static final String TAG = "BigPhotoListAdapter";
    /** The height a row starts with until a picture's size is known. */
    private static final int DEFAULT_ITEM_HEIGHT = 640;

    /** What a tap on a photo does outside edit mode. */
    protected final View.OnClickListener photoClickListener;
    /** The tallest a picture is drawn; taller ones are cropped and marked long. */
    public int maxImageHeight;

    /**
     * The base constructor runs first; the column count, item size and height cap set below then
     * replace whatever values it left in these fields.
     */
    public BigPhotoListAdapter(PhotoListHelper helper, View.OnClickListener photoClickListener) {
        super(helper, photoClickListener);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.photoClickListener = photoClickListener;
        // With one column, position * columnCount in bindPhoto is just the row position.
        this.columnCount = 1;
        this.itemWidth = this.screenWidth;
        this.itemHeight = DEFAULT_ITEM_HEIGHT;
        // The height cap is the screen height, so a picture is never drawn taller than one screen.
        this.maxImageHeight = this.screenHeight;
    }

    @Override
    public void bindRecyclerListener(PhotoListHelper photoListHelper) {
        // Rows are handed to a BigPhotoRecycler only when the helper already has its list view; if
        // it does not, no recycler listener is set.
        if (photoListHelper.getPullListView() != null) {
            FLog.debug(TAG, "setRecyclerListener");
            photoListHelper.getPullListView().setRecyclerListener(new BigPhotoRecycler(this));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QZBigPhotoHolder holder;
        // A convert view is reused only when its tag is this holder type; any other view, or none,
        // gets a freshly inflated row.
        if (convertView == null || !(convertView.getTag() instanceof QZBigPhotoHolder)) {
            convertView = this.helper.getLayoutInflater().inflate(R.layout.qz_listitem_parenting_bigphoto_photo, null);
            holder = createHolder();
            findHolderViews(holder, convertView);
            // The tag is how the reuse branch above finds the holder again on a later call.
            convertView.setTag(holder);
        } else {
            holder = (QZBigPhotoHolder) convertView.getTag();
        }
        // Big pictures can run out of memory while binding; the row is then left partly bound.
        try {
            bindRow(holder, position);
        } catch (OutOfMemoryError e) {
            FLog.warn(TAG, e.toString() + " position= " + position);
        }
        return convertView;
    }

    /** The holder of a row; subclasses with more views in a row hand out their own. */
    protected QZBigPhotoHolder createHolder() {
        return new QZBigPhotoHolder();
    }

    /**
     * Called once per inflated row, before any binding; the bind methods use the picture, caption,
     * count and icon views without null checks, so the layout must contain them.
     */
    protected void findHolderViews(QZBigPhotoHolder holder, View convertView) {
        holder.headContainer = (ViewGroup) convertView.findViewById(R.id.qz_parenting_photo_head);
        holder.dateView = (FeedDate) convertView.findViewById(R.id.qz_parenting_photo_date);
        // A plain album has no age or event line: those parts of the row stay hidden.
        setGone(convertView.findViewById(R.id.qz_parenting_photo_age_span_layout));
        setGone(convertView.findViewById(R.id.qz_parenting_photo_days_text));
        setGone(convertView.findViewById(R.id.qz_parenting_photo_event_text));
        holder.photoImage = (FeedImageView) convertView.findViewById(R.id.qz_photo_imageview);
        holder.photoImage.setAsyncPriority(true);
        // The frame is simply the image view's parent in the inflated layout.
        holder.photoFrame = (View) holder.photoImage.getParent();
        holder.photoText = (CellTextView) convertView.findViewById(R.id.qz_photo_text);
        holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.qz_photo_op_active_praise_layout);
        holder.praiseImage = convertView.findViewById(R.id.qz_photo_active_praise_image);
        holder.praiseText = (TextView) convertView.findViewById(R.id.qz_photo_active_praise_text);
        holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.qz_photo_op_active_comment_layout);
        holder.commentImage = convertView.findViewById(R.id.qz_photo_active_comment_image);
        holder.commentText = (TextView) convertView.findViewById(R.id.qz_photo_active_comment_text);
        holder.gifIcon = (ImageView) convertView.findViewById(R.id.qz_photo_gif_icon);
        holder.longIcon = (ImageView) convertView.findViewById(R.id.qz_photo_long_icon);
        holder.durationText = (TextView) convertView.findViewById(R.id.qz_photo_duration);
    }

    private static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** Binds the row's one photo: its day, caption, counts and the picture itself. */
    protected void bindRow(QZBigPhotoHolder holder, int position) {
        // Each item is an array of photos for one row; only index 0 is used here. A non-array or
        // empty item gives null, which hides the date, caption, counts and picture.
        Object item = getItem(position);
        PhotoCacheData photo = (item instanceof PhotoCacheData[]) && ((PhotoCacheData[]) item).length > 0
                ? ((PhotoCacheData[]) item)[0] : null;
        bindHeader(holder, photo);
        bindCounts(holder, photo);
        bindPhoto(holder, photo, position);
    }

    /** The day over the first photo of a day, and the caption where it changes. */
    protected void bindHeader(QZBigPhotoHolder holder, PhotoCacheData photo) {
        boolean showDate = photo != null && photo.timevisible;
        // The shoot time wins when positive; otherwise the upload time is used, in seconds, times
        // 1000 for milliseconds. Example: shoottime 0 and uploadtime 1,600,000,000 give
        // 1,600,000,000,000 ms.
        long time = photo == null ? 0L : (photo.shoottime > 0 ? photo.shoottime : photo.uploadtime) * 1000L;
        // The day shows only when the photo asks for it, the time is known and the date view
        // exists; otherwise the header is hidden.
        if (showDate && time > 0L && holder.dateView != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // Calendar months start at 0, so one is added to get 1 to 12.
            holder.dateView.setText(QZoneAlbumUtil.buildDateSpannable(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            holder.headContainer.setVisibility(View.VISIBLE);
        } else if (holder.headContainer != null) {
            holder.headContainer.setVisibility(View.GONE);
        }
        // The caption shows only when the photo marks it visible and it is non-empty.
        if (photo != null && photo.descvisible && !TextUtils.isEmpty(photo.desc)) {
            holder.photoText.setRichText(photo.desc);
            holder.photoText.setVisibility(View.VISIBLE);
        } else {
            holder.photoText.setVisibility(View.GONE);
        }
    }

    protected void bindCounts(QZBigPhotoHolder holder, PhotoCacheData photo) {
        // A count of zero or below hides its whole layout; the praise icon is selected when mylike
        // is 1.
        if (photo == null || photo.likenum <= 0) {
            holder.praiseLayout.setVisibility(View.GONE);
        } else {
            holder.praiseLayout.setVisibility(View.VISIBLE);
            holder.praiseText.setText(String.valueOf(photo.likenum));
            holder.praiseImage.setSelected(photo.mylike == 1);
        }
        if (photo == null || photo.cmtnum <= 0) {
            holder.commentLayout.setVisibility(View.GONE);
        } else {
            holder.commentLayout.setVisibility(View.VISIBLE);
            holder.commentText.setText(String.valueOf(photo.cmtnum));
        }
    }

    /**
     * The picture at full width with its own aspect ratio (capped at maxImageHeight, then marked
     * long); a video shows its duration and icons.
     */
    protected void bindPhoto(QZBigPhotoHolder holder, PhotoCacheData photo, int position) {
        // The image's tag holds the photo's index in the flat list.
        holder.photoImage.setTag(Integer.valueOf(position * this.columnCount));
        if (photo == null) {
            holder.photoImage.setVisibility(View.GONE);
            return;
        }
        // This type is replaced by 2 further down when the picture is capped as long.
        holder.photoImage.setImageType(photo.type == 2 ? 1 : 0);
        holder.photoImage.setVisibility(View.VISIBLE);
        // Dropping the old drawable keeps a reused row from showing the previous picture; the
        // texture background shows until the new one loads.
        holder.photoImage.setImageDrawable(null);
        holder.photoImage.setBackgroundResource(R.drawable.bg_texture);
        holder.photoImage.setIconPosition(2);
        PictureUrl url = null;
        // A video takes its big URL from the video data and shows its icons and duration; any
        // other photo uses the picture's big URL and hides them, so a reused row loses leftover
        // video icons.
        if (photo.isVideo() && photo.videodata != null) {
            url = photo.videodata.bigUrl;
            holder.gifIcon.setVisibility(View.VISIBLE);
            holder.longIcon.setVisibility(View.VISIBLE);
            holder.durationText.setVisibility(View.VISIBLE);
            holder.durationText.setText(VideoInfo.formatVideoTime(photo.videodata.videoTime));
        } else {
            url = photo.picItem != null ? photo.picItem.bigUrl : null;
            holder.gifIcon.setVisibility(View.GONE);
            holder.longIcon.setVisibility(View.GONE);
            holder.durationText.setVisibility(View.GONE);
        }
        // Until the picture's size is known, the row keeps the default height of 640.
        int height = this.itemHeight;
        if (url != null && url.width > 0 && url.height > 0) {
            // The height keeps the picture's aspect ratio at full width. Example: itemWidth 1080
            // and an 800 by 600 picture give 1080 / 800 * 600 = 810.
            height = (int) ((float) this.itemWidth / url.width * url.height);
        }
        // Example: itemWidth 1080 and a 500 by 2000 picture give 4320; with a 1920 screen it is
        // cut to 1920 and the image type and icon position change for the long mark.
        if (height > this.maxImageHeight) {
            height = this.maxImageHeight;
            holder.photoImage.setImageType(2);
            holder.photoImage.setIconPosition(6);
        }
        // The layout params come from the inflated layout and are changed in place before being
        // set back.
        ViewGroup.LayoutParams params = holder.photoImage.getLayoutParams();
        params.width = this.itemWidth;
        params.height = height;
        holder.photoImage.setLayoutParams(params);
        // The clip size matches the drawn size, so the loaded picture is fitted to exactly this
        // width and height.
        holder.photoImage.setAsyncClipSize(this.itemWidth, height);
        holder.photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (url != null) {
            // A crop around the pivot is used only when a pivot is set, meaning the two rates are
            // not both 0. It runs after the viewer processor and cuts to itemWidth by the computed
            // height.
            if (photo.picItem != null && !(photo.picItem.pivotXRate == 0.0f && photo.picItem.pivotYRate == 0.0f)) {
                MergeProcessor processor = new MergeProcessor();
                processor.addProcessor(new PictureViewerImageProcessor());
                processor.addProcessor(new SpecifiedSizeCropByPivotProcessor(this.itemWidth, height, photo.picItem.pivotXRate, photo.picItem.pivotYRate));
                holder.photoImage.setAsyncImageProcessor(processor);
            } else {
                // The processor is cleared otherwise, so a reused view does not apply the previous
                // row's crop.
                holder.photoImage.setAsyncImageProcessor((com.tencent.component.media.image.ImageProcessor) null);
            }
            // With no URL nothing is loaded and the texture background stays.
            holder.photoImage.setAsyncImage(url.url);
        }
        if (this.editMode) {
            holder.photoImage.setClickable(false);
            // In edit mode each picture gets its own listener from the helper, built from the
            // photo's index and fake type.
            holder.photoImage.setOnClickListener(this.helper.createClickListener(position * this.columnCount, photo.fakeType));
        } else {
            // Outside edit mode every row shares the listener given to the constructor.
            holder.photoImage.setOnClickListener(this.photoClickListener);
            holder.photoImage.setClickable(true);
        }
    }

    /** The views of one big-photo row. */
    public static class QZBigPhotoHolder {
        public ViewGroup headContainer;
        public FeedDate dateView;
        /** The frame the picture sits in (its background shows while the picture loads). */
        public View photoFrame;
        public FeedImageView photoImage;
        public CellTextView photoText;
        public LinearLayout praiseLayout;
        public View praiseImage;
        public TextView praiseText;
        public LinearLayout commentLayout;
        public View commentImage;
        public TextView commentText;
        public ImageView gifIcon;
        public ImageView longIcon;
        public TextView durationText;

        public QZBigPhotoHolder() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }
}
