/*
 * Turns a feed's detail content into list rows, one per element, and builds each row's view when
 * asked. bindDataWithTheme picks the content list, preferring the original info's list, and may
 * swap its picture urls for a theme photo. It then passes the list to setItems, which records the
 * pictures for the viewer and splits multi-line text into one row per line. getView wraps each row
 * in a vertical container holding a text, picture, video, music or url image view, with a bottom
 * margin set by the kinds of this row and the next. Text layout writes the horizontal margins into
 * fields that image layouts read, and a loaded picture resizes to its real size.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.module.feedcomponent.util.ImageCalculateUtil;
import com.syteria.widget.FeedImageView;
import com.syteria.proxy.feedcomponent.adapter.AdapterConst;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.detail.AbsFeedDetailRichContentAdapter;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellTheme;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.TextInfo;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.component.media.image.view.AspectAsyncImageView;
import com.syteria.widget.AsyncImageable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.FeedDetailMusicClickListener;
import unnamed.FeedDetailRichTextCellListener;
import unnamed.FeedDetailVideoClickListener;

public class FeedDetailRichContentAdapter extends AbsFeedDetailRichContentAdapter {

    private static final int DEFAULT_TEXT_MARGIN = 10;
    private static final int DEFAULT_IMAGE_MARGIN = 10;
    /**
     * Read once when the class loads. Every dp-to-pixel conversion here multiplies by it and adds
     * 0.5 before truncating, so 15 dp at density 1.5 gives (int) 23.0 = 23 px.
     */
    protected static float density = GlobalEnv.getDensity();
    /**
     * Horizontal margins in pixels for every view built here. They stay 0 until updateItem runs,
     * and applyTextLayout runs it each time it lays out a text row.
     */
    protected int leftMargin;
    protected int rightMargin;
    private String logTag;
    private final int topSpacing;
    private final int bottomSpacing;
    private final int innerSpacing;
    private final int outerSpacing;
    protected final int placeholderIndex;
    protected final int lineSpacingBase;
    /**
     * Bottom margin in dp under the last row when that row is a picture, video or music view; a
     * last text row gets 0 instead.
     */
    protected final int lastItemBottomMargin;
    /**
     * Bottom margin in dp that createLayoutParams gives to video and music views that are not
     * last; getView's local variable of the same name does not reach them.
     */
    private final int itemBottomMargin;
    private final int lineSpacingScale;
    protected final int lastBottomMargin;
    /**
     * Rows after splitTextItems, so a text with two lines counts as two rows; null makes getCount
     * return 0.
     */
    private List<Object> items;
    /**
     * Pictures of the list as given to setItems, before text splitting and in their order;
     * PictureClickListener looks up the clicked picture's index here.
     */
    private ArrayList<PictureItem> pictureItems;
    private OnFeedElementClickListener elementClickListener;
    /**
     * Set by setLoading; when true, getView pads each row by the content margin and gives it a
     * background drawable.
     */
    private boolean highlightEnabled;
    /**
     * Set through setFooterVisible; when true, getView paints each container with a background
     * color.
     */
    boolean hasBackground;
    protected TextCellLayout.OnCellClickListener cellClickListener;
    private View.OnClickListener videoClickListener;
    private View.OnClickListener musicClickListener;
    private int linkColor;
    private int leftPadding;
    private int rightPadding;
    protected Context context;
    private long uin;


    /**
     * Lets the inner click listener reach the listener passed to the constructor.
     */
    public static OnFeedElementClickListener getElementClickListener(FeedDetailRichContentAdapter adapter) {
        return adapter.elementClickListener;
    }

    /** The uin of the feed's owner, for the picture viewer. */
    public static long getUin(FeedDetailRichContentAdapter adapter) {
        return adapter.uin;
    }

    /** The pictures of the rich content, in their order. */
    public static ArrayList<PictureItem> getPictureItems(FeedDetailRichContentAdapter adapter) {
        return adapter.pictureItems;
    }
    /**
     * Hands this adapter to the three click listeners and converts the 10 dp side paddings to
     * pixels once; those paddings are subtracted from the screen width whenever pictures are
     * sized.
     */
    public FeedDetailRichContentAdapter(Context context, long uin, OnFeedElementClickListener elementClickListener) {

        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.logTag = "FeedDetailRichContentAdapter";
        this.topSpacing = DEFAULT_TEXT_MARGIN;
        this.bottomSpacing = DEFAULT_TEXT_MARGIN;
        this.innerSpacing = 15;
        this.outerSpacing = 20;
        this.placeholderIndex = 7;
        this.lineSpacingBase = 10;
        this.lastItemBottomMargin = 25;
        this.itemBottomMargin = 8;
        this.lineSpacingScale = 2;
        this.lastBottomMargin = 25;
        this.hasBackground = false;
        this.cellClickListener = new FeedDetailRichTextCellListener(this);
        this.videoClickListener = new FeedDetailVideoClickListener(this);
        this.musicClickListener = new FeedDetailMusicClickListener(this);
        this.context = context;
        this.elementClickListener = elementClickListener;
        this.uin = uin;
        this.linkColor = FeedResources.getColor(3);
        this.leftPadding = FeedUIHelper.dpToPx(10.0F);
        this.rightPadding = FeedUIHelper.dpToPx(10.0F);
    }

    @Override
    public void setLoading(boolean isLoading) {

        // Only flips the highlight flag read by getView and redraws every row.
        this.highlightEnabled = isLoading;
        notifyDataSetChanged();
    }

    @Override
    public void bindData(BusinessFeedData feedData) {

        // Uses the feed's own theme; bindDataWithTheme also accepts a null theme, which skips the
        // photo swap.
        bindDataWithTheme(feedData, feedData.getCellTheme());
    }

    @Override
    public void bindDataWithTheme(BusinessFeedData feedData, CellTheme theme) {

        boolean hasOriginalInfo = false;
        ArrayList<Object> richcontent = ImageCalculateUtil.getDetailContentList(feedData);
        ArrayList<Object> newestContent = ImageCalculateUtil.getDetailContentList(feedData.getOriginalInfo());
        // When the original info yields a list, that list replaces the feed's own and highlighting
        // is turned on; otherwise highlighting is switched off.
        if (newestContent != null) {

            richcontent = newestContent;
            hasOriginalInfo = true;
        }
        setLoading(hasOriginalInfo);
        // The swap needs content, a theme that is not isOptPalette and at least one photo entry;
        // otherwise the list goes to setItems unchanged.
        if (richcontent != null && theme != null && !theme.isOptPalette && theme.mapPhotoUrl != null && !theme.mapPhotoUrl.isEmpty()) {

            // The first theme photo with a url replaces the picture urls in the content
            Iterator mapIterator = theme.mapPhotoUrl.entrySet().iterator();
            while (mapIterator.hasNext()) {

                Map.Entry entry = (Map.Entry) mapIterator.next();
                PictureUrl picUrl = (PictureUrl) entry.getValue();
                // Entries with an empty url are skipped, and if none has a url the content keeps
                // its own pictures. Example: content [text, urlA, urlB] with theme photo urlT
                // becomes [text, urlT].
                if (!TextUtils.isEmpty(picUrl.url)) {

                    // The list is walked from the end, so removing at i does not shift any
                    // element that is still to be checked.
                    for (int i = richcontent.size() - 1; i >= 0; i--) {

                        if (richcontent.get(i) instanceof PictureUrl) {

                            richcontent.remove(i);
                        }
                    }
                    // The theme photo is appended at the end, not where the removed urls stood,
                    // and the break stops later entries from adding a second one.
                    richcontent.add(picUrl);
                    break;
                }
            }
        }
        setItems(richcontent);
    }


    @Override
    public void setItems(List<Object> items) {

        collectPictureItems(items);
        List<Object> elems = splitTextItems(items);
        // A null or empty input, or a failure while splitting, leaves items null and the list
        // empty.
        this.items = elems;
        notifyDataSetChanged();
    }

    private void collectPictureItems(List<Object> items) {
        // On null input the earlier pictureItems list stays in place.
        if (items == null) return;
        // Each call builds a new list; PictureClickListener objects made earlier read this field
        // at click time and so see the newest pictures.
        pictureItems = new ArrayList<>();
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i) instanceof PictureItem) {
                pictureItems.add((PictureItem) items.get(i));
            }
        }
    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        // Only a null list is guarded; getView asks for position + 1 only after checking that it
        // is below the size.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so ids do not tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new container is built on every call and convertView is not used, so each row reflects
        // the current flags and margins.
        LinearLayoutBg container = new LinearLayoutBg(context);
        container.setId(FeedResources.getViewId(2260));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(FeedEnv.buildLayoutParams(-1, -2));
        if (hasBackground) {

            container.setBackgroundColor(FeedResources.getColor(20));
        }

        Object item = getItem(position);
        // A null row still returns the container, with the footer background if set but without
        // content or highlight.
        if (item == null) {

            return container;
        }
        if (highlightEnabled) {

            // The horizontal padding becomes the content margin while the vertical padding is
            // kept.
            container.setPadding(AreaManager.contentHorizontalMargin, container.getPaddingTop(), AreaManager.contentHorizontalMargin, container.getPaddingBottom());
            container.setBgDrawable(new ColorDrawable(FeedResources.getColor(12)));
        }
        // Bottom margin in dp, chosen from this row's kind and the next one's. A text row keeps
        // 10, a non-text row before text gets 15, two non-text rows get 20, and on the last row
        // the text and picture builders use their own values. Example: [picture, text] gives the
        // picture 15.
        int itemBottomMargin = DEFAULT_IMAGE_MARGIN;
        if (items != null && position + 1 < items.size()) {

            Object nextItem = getItem(position + 1);
            boolean isCurrentText = item instanceof TextInfo;
            boolean isNextText = nextItem instanceof TextInfo;
            if (isCurrentText && isNextText || (isCurrentText && !isNextText)) {

                // a text item keeps the default margin
            } else if (!isCurrentText && isNextText) {

                itemBottomMargin = 15;
            } else {

                itemBottomMargin = 20;
            }
        } else {

            itemBottomMargin = 20;
        }
        // Only text and picture rows take the computed margin. Video and music rows get theirs
        // from createLayoutParams, and a url row gets none.
        if (item instanceof TextInfo) {

            CellTextView textView = this.createTextView(position, itemBottomMargin, (TextInfo) item);
            if (textView != null) {

                container.addView(textView);
                textView.setLongclickable(true);
            }
        } else if (item instanceof PictureItem) {

            FeedImageView imageView = this.createPictureView(position, itemBottomMargin, (PictureItem) item);
            if (imageView != null) {

                container.addView(imageView);
            }
        } else if (item instanceof VideoInfo) {

            FeedImageView thumbImageView = this.createVideoView(position, (VideoInfo) item);
            if (thumbImageView != null) {

                container.addView(thumbImageView);
            }
        } else if (item instanceof MusicInfo) {

            FeedImageView imageView = createMusicView(position, (MusicInfo) item);
            if (imageView != null) {

                container.addView(imageView);
            }
        } else if (item instanceof PictureUrl) {

            // A bare PictureUrl, such as the theme photo swapped in by bindDataWithTheme, fills
            // the width and keeps its aspect ratio through adjustViewBounds, with no margins or
            // click listener.
            AspectAsyncImageView imageView = new AspectAsyncImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setAdjustViewBounds(true);
            imageView.setAsyncImage(((PictureUrl) item).url);
            container.addView(imageView);
        }

        return container;
    }

    private FeedImageView createMusicView(int index, MusicInfo musicInfo) {

        FeedImageView ret = null;
        // Without a cover url this returns null and getView adds nothing to the row. The cover is
        // laid out and cropped at the fixed music cover size, and the MusicInfo is kept as the
        // view's tag.
        if (musicInfo != null && musicInfo.coverUrl != null) {

            ret = new FeedImageView(context, null);
            ret.setImageType(FeedImageView.ImageType.VIDEO);
            ret.setLayoutParams(createLayoutParams(index, AdapterConst.UI.MUSIC_COVER_WIDTH, AdapterConst.UI.MUSIC_COVER_HEIGHT));
            ret.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(AdapterConst.UI.MUSIC_COVER_WIDTH, AdapterConst.UI.MUSIC_COVER_HEIGHT));
            ret.setBackgroundResource(FeedResources.getDrawableResId(7));
            ret.setTag(musicInfo);
            ret.setOnClickListener(musicClickListener);
            ret.setAsyncImage(musicInfo.coverUrl.url);
        }
        return ret;
    }

    private FeedImageView createVideoView(int index, VideoInfo videoInfo) {

        FeedImageView ret = null;
        // A missing video, cover or cover url gives null and an empty row.
        PictureUrl cover = videoInfo == null ? null : videoInfo.currentUrl;
        if (cover != null && cover.url != null) {

            ret = new FeedImageView(context, null);
            ret.setImageType(FeedImageView.ImageType.VIDEO);
            int width = cover.width;
            int height = cover.height;
            // A cover lacking either dimension falls back to preset sizes, using the single-column
            // pair when ImageCalculateUtil reports that mode. The crop processor gets the same
            // width and height as the layout.
            if (width == 0 || height == 0) {

                boolean isSingleMode = ImageCalculateUtil.isSingleColumnMode(context);
                width = isSingleMode ? AdapterConst.UI.SINGLE_VIDEO_WIDTH : AdapterConst.UI.DEFAULT_VIDEO_WIDTH;
                height = isSingleMode ? AdapterConst.UI.SINGLE_VIDEO_HEIGHT : AdapterConst.UI.DEFAULT_VIDEO_HEIGHT;
            }
            ret.setLayoutParams(createLayoutParams(index, width, height));
            ret.setBackgroundResource(FeedResources.getDrawableResId(7));
            ret.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(width, height));
            ret.setTag(videoInfo);
            ret.setOnClickListener(videoClickListener);
            ret.setAsyncImage(cover.url);
        }
        return ret;
    }

    /**
     * Layout for video and music views. The given size is used as is, in pixels, with the field
     * margins at the sides. The bottom margin is itemBottomMargin (8 dp) except on the last row,
     * which gets lastItemBottomMargin (25 dp). Example at density 2: 8 dp gives 16 px.
     */
    protected LinearLayout.LayoutParams createLayoutParams(int index, int width, int height) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (index < getCount() - 1) {

            layoutParams.bottomMargin = (int) (itemBottomMargin * density + 0.5F);
        } else {
            layoutParams.bottomMargin = (int) (lastItemBottomMargin * density + 0.5F);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        return layoutParams;
    }

    private FeedImageView createPictureView(int index, int bottomMargin, PictureItem pictureItem) {

        FeedImageView picView = null;
        // Needs a currentUrl on the item, and ImageCalculateUtil.getCurrentUrl must also return
        // one; otherwise null is returned and the row stays empty.
        if (pictureItem != null && pictureItem.currentUrl != null) {

            picView = new FeedImageView(context);
            PictureUrl currentUrl = ImageCalculateUtil.getCurrentUrl(context, pictureItem);
            if (currentUrl != null) {

                // Type 2 gets the GIF image type; every other type is shown as a normal image.
                if (pictureItem.type == 2) {

                    picView.setImageType(FeedImageView.ImageType.IMAGE_GIF);
                } else {

                    picView.setImageType(FeedImageView.ImageType.NORMAL);
                }
                ViewGroup.LayoutParams layoutParams = createPictureLayoutParams(index, bottomMargin, picView, currentUrl);
                picView.setLayoutParams(layoutParams);
                // The tag is the url string of the chosen size, whereas video and music views hold
                // their info objects.
                picView.setTag(currentUrl.url);
                picView.setBackgroundResource(FeedResources.getDrawableResId(7));
                picView.setAsyncPriority(true);
                // Once the image arrives, the load listener rescales the view to the decoded
                // image's own size.
                picView.setAsyncImageListener(new FeedDetailRichContentAdapter.ImageLoadListener());
                picView.setAsyncClipSize(((LinearLayout.LayoutParams) layoutParams).width, ((LinearLayout.LayoutParams) layoutParams).height);
                picView.setAsyncImage(currentUrl.url);
                // Each view gets its own listener holding this item, so a click opens the viewer
                // at this picture's position.
                picView.setOnClickListener(new FeedDetailRichContentAdapter.PictureClickListener(pictureItem));
            } else {

                picView = null;
            }
        }

        return picView;
    }

    protected LinearLayout.LayoutParams createPictureLayoutParams(int index, int bottomMargin, FeedImageView imageView, PictureUrl currentUrl) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // CENTER scaling holds until the load listener switches the view to FIT_XY.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // The width available for pictures is the screen width minus the two 10 dp paddings, with
        // the row margins passed separately.
        Pair<Integer, Integer> sizePairs = ImageCalculateUtil.calculateImageSize(GlobalEnv.getScreenWidth() - leftPadding - rightPadding, currentUrl, false, leftMargin, rightMargin);
        // The margin comes from the bottomMargin parameter or, on the last row, from
        // lastItemBottomMargin.
        layoutParams.width = sizePairs.first == 0 ? 400 : sizePairs.first;
        layoutParams.height = sizePairs.second == 0 ? 400 : sizePairs.second;

        if (index < getCount() - 1) {

            layoutParams.bottomMargin = (int) (bottomMargin * density + 0.5F);
        } else {

            layoutParams.bottomMargin = (int) (lastItemBottomMargin * density + 0.5F);
        }
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        FLog.logLocal(logTag, FLog.LEVEL_ERROR, "left margin = " + layoutParams.leftMargin + ", right margin = " + layoutParams.rightMargin);
        return layoutParams;
    }



    private CellTextView createTextView(int index, int bottomMargin, final TextInfo textInfo) {

        CellTextView textView = new CellTextView(context);
        // applyTextLayout also sets the shared margin fields, so any image row built afterwards
        // uses the content margin.
        applyTextLayout(index, bottomMargin, textView);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        int linkColor = FeedResources.getColor(3);
        int textColor = FeedResources.getColor(1);
        // A link row is drawn wholly in the link color; other rows use the text color.
        textView.setTextColor(textInfo.isLink ? linkColor : textColor);
        textView.setClickable(true);
        textView.setParseUrl(true);
        textView.setUrlColorRes(linkColor);
        textView.setOnCellClickListener(cellClickListener);
        String text = "";
        // A link row reaches the view as a {url:...,text:...} string with each part URL-encoded,
        // plus post when it is not empty; a link missing url or text ends up as an empty string.
        // Example: url "a b" and text "hi" give {url:a+b,text:hi}.
        if (textInfo.isLink) {

            if (textInfo.url != null && textInfo.text != null) {

                if (!TextUtils.isEmpty(textInfo.post)) {

                    text = "{url:" + URLEncoder.encode(textInfo.url) + ",text:" + URLEncoder.encode(textInfo.text) + ",post:" + URLEncoder.encode(textInfo.post) + "}";
                } else {

                    text = "{url:" + URLEncoder.encode(textInfo.url) + ",text:" + URLEncoder.encode(textInfo.text) + "}";
                }
            }
        } else {
            // Plain rows pass their text unchanged; rows from splitTextItems hold no newline.
            text = textInfo.text;
        }

        textView.setRichText((CharSequence) text);
        return textView;
    }

    protected void applyTextLayout(int index, int bottomMargin, CellTextView textView) {


        // Line spacing is 2 dp rounded to pixels.
        textView.setLineSpace((int) (lineSpacingScale * density + 0.5F));
        textView.setTextSize(AreaManager.contentTextSize);
        // Writes the content margin into leftMargin and rightMargin on every text row, a side
        // effect that the picture, video and music layouts read later.
        updateItem(AreaManager.contentHorizontalMargin, AreaManager.contentHorizontalMargin);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Rows before the last get the caller's margin below them; the last text row gets none.
        if (index < getCount() - 1) {

            ((LinearLayout.LayoutParams) layoutParams).topMargin = 0;
            ((LinearLayout.LayoutParams) layoutParams).bottomMargin = (int) (bottomMargin * density + 0.5F);
        } else {
            ((LinearLayout.LayoutParams) layoutParams).bottomMargin = 0;
        }
        ((LinearLayout.LayoutParams) layoutParams).leftMargin = rightMargin;
        ((LinearLayout.LayoutParams) layoutParams).rightMargin = rightMargin;
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Called after a picture loads. It edits the view's current LayoutParams in place, keeping the
     * bottom margin set earlier, and sizes them from the drawable's intrinsic size within the same
     * available width, where a zero result again becomes 400 px. The view must already hold
     * LinearLayout.LayoutParams, as createPictureLayoutParams gives it.
     */
    public LinearLayout.LayoutParams resizeImageLayoutParams(FeedImageView imageView, int intrinsicWidth, int intrinsicHeight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        Pair<Integer, Integer> sizePairs = ImageCalculateUtil.calculateScaledSize(GlobalEnv.getScreenWidth() - leftPadding - rightPadding, intrinsicWidth, intrinsicHeight, false, leftMargin, rightMargin);
        params.width = sizePairs.first == 0 ? 400 : sizePairs.first;
        params.height = sizePairs.second == 0 ? 400 : sizePairs.second;
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        FLog.logLocal(logTag, FLog.LEVEL_ERROR, "left margin = " + params.leftMargin + ", right margin = " + params.rightMargin);
        return params;

    }


    /**
     * Null or empty input gives null. Null entries are dropped and non-text entries are kept as
     * they are. Each TextInfo becomes one row per line, every row copying isLink, post and url.
     * Example: "a\n\nb" gives rows "a", "" and "b"; String.split drops trailing empty parts, so
     * "a\n" gives only "a".
     */
    private List<Object> splitTextItems(List<Object> items) {

        ArrayList<Object> ret = null;
        try {

            if (items != null && items.size() > 0) {

                ret = new ArrayList();

                for (int item = 0; item < items.size(); ++item) {

                    Object ex = items.get(item);
                    if (ex != null) {

                        if (ex instanceof TextInfo) {

                            TextInfo textInfo = (TextInfo) ex;
                            // A TextInfo with null text yields no rows.
                            String[] texts = textInfo.text == null ? new String[0] : textInfo.text.split("\n");
                            int count = texts.length;

                            for (int j = 0; j < count; ++j) {

                                String text = texts[j];
                                if (text.length() >= 0) {

                                    TextInfo info = new TextInfo();
                                    info.text = text;
                                    info.isLink = textInfo.isLink;
                                    info.post = textInfo.post;
                                    info.url = textInfo.url;
                                    ret.add(info);
                                }
                            }
                        } else {

                            ret.add(ex);
                        }
                    }
                }
            }
        } catch (Exception e) {

            // Any exception discards the whole result, leaving the list empty rather than partly
            // split.
            com.syteria.proxy.feedcomponent.adapter.FLog.warnWithThrowable(logTag, "renewRichcontentList call fail", e);
            ret = null;
        }

        return ret;
    }

    @Override
    public void updateItem(int left, int right) {

        leftMargin = left;
        rightMargin = right;
    }


    @Override
    public void setFooterVisible(boolean visible) {

        // Only stored; the background appears on rows built by later getView calls.
        this.hasBackground = visible;
    }

    // Scales the size to the available width, enlarging at most twice
    protected Pair<Integer, Integer> computeScaledSize(int width, int height, int marginLeft, int marginRight) {
        // Example with screen width 1080 and margins of 30, so 1020 px are available: 300x200
        // would be enlarged 3.4 times and is capped at 600x400, while 2040x1000 shrinks to
        // 1020x500. A non-positive width or height gives (0, 0).
        float scale = 2.0F;
        if (width > 0 && height > 0) {
            float scaledWidth = GlobalEnv.getScreenWidth() - marginLeft - marginRight;
            float ratio = scaledWidth / width;
            if (ratio > 2.0F) {
                scaledWidth = width * 2.0F;
            } else {
                scale = ratio;
            }
            float scaledHeight = height * scale;
            if (scaledWidth > 0.0F && scaledHeight > 0.0F) {
                return new Pair<>((int) scaledWidth, (int) scaledHeight);
            }
        }
        return new Pair<>(0, 0);
    }


    /**
     * Attached to picture views only. Once an image loads into a FeedImageView, it switches the
     * view to FIT_XY and resizes it from the drawable's intrinsic size through
     * resizeImageLayoutParams; failure, progress and start are ignored.
     */
    class ImageLoadListener implements AsyncImageable.AsyncImageListener {

        private ImageLoadListener() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public void onImageFailed(AsyncImageable asyncImageable) {
        }


        @Override
        public void onImageProgress(AsyncImageable asyncImageable, float v) {
        }

        @Override
        public void onImageLoaded(AsyncImageable asyncImageable) {
            if (asyncImageable != null && asyncImageable instanceof FeedImageView) {
                FeedImageView imageView = (FeedImageView) asyncImageable;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Drawable drawable = imageView.getDrawable();
                // Without a drawable the view keeps the size it was given before loading.
                if (drawable != null) {
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    imageView.setLayoutParams(resizeImageLayoutParams(imageView,intrinsicWidth,intrinsicHeight));
                }
            }
        }

        @Override
        public void onImageStarted(AsyncImageable asyncImageable) {

        }
    }

    /**
     * Opens the picture viewer on the clicked picture, passing the whole pictureItems list as read
     * at click time, along with the adapter's uin and the album flag off.
     */
    class PictureClickListener implements View.OnClickListener {

        private PictureItem pictureItem;

        public PictureClickListener(PictureItem pictureItem) {

            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.pictureItem = pictureItem;
        }

        @Override
        public void onClick(View v) {

            CellPictureInfo info = new CellPictureInfo();
            info.uin = uin;
            info.balbum = false;
            info.pictures = pictureItems;
            // indexOf compares with equals; a picture no longer in the list, for example after new
            // items were set, opens the viewer at index 0.
            int indexOf = pictureItems.indexOf(pictureItem);
            Object params = FeedEnv.buildPhotoData(info, indexOf == -1 ? 0 : indexOf);
            getElementClickListener(FeedDetailRichContentAdapter.this).onElementClick(null, FeedElement.OPEN_PICTURE_VIEWER, 0, params);
        }
    }


}
