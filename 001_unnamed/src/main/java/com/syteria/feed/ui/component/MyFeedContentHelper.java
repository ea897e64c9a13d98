/*
 * Binds one feed item's body. Pictures go into a grid sized by how many there are. The comment
 * layout and the comment-picture flow are shown or hidden, the rich text gets an optional
 * click-through, an optional remark is shown, and one audio bubble is built per audio entry.
 * bindContent is the entry point and runs these steps in a fixed order. bindAudioList comes last
 * because, when pictures are shown, it overrides the grid bottom padding that bindContent has just
 * restored. The grid adapter is created once and reused, while a new image processor supplier is
 * built on each bind that shows pictures.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.R;
import com.syteria.common.business.model.AudioInfo;
import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellRemarkInfo;
import com.syteria.feed.ui.component.FeedViewBuilder.PhotoMode;
import com.syteria.widget.AsyncImageable.AsyncImageListener;
import com.syteria.widget.ExtendGridView;
import com.syteria.widget.FlowLayout;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.util.Pair;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentImageProcessorSupplier;
import unnamed.ContentTextClickListener;
import unnamed.GridImageListener;
import unnamed.ImageAdapterClickListener;
import unnamed.SingleImageListener;

public class MyFeedContentHelper extends BaseCommentHelper implements View.OnClickListener {
   private CellTextView contentText;
   private LinearLayout pictureContainer;
   private FlowLayout pictureFlowLayout;
   public ExtendGridView pictureGrid;
   public FeedImagesAdapter imagesAdapter;
   private LinearLayout audioContainer;
   private TextView remarkView;
   /**
    * 评论内容区的左右padding
    */
   public int commentPaddingLeft = -1;
   /**
    * -1 means the value has not been read yet; the constructor then fills both sides from
    * dimension resources. getHorizontalPadding and getItemSpacing also return these values.
    */
   public int commentPaddingRight = -1;
   /**
    * Static, so the top margin of the first commentLayout read is cached for every later instance;
    * -1 means it has not been read yet.
    */
   private static int commentLayoutMarginTop = -1;
   private boolean hasRemark;
   private boolean hasCoverInfo;
   private int photoMode;
   private ImageProcessorSupplier imageProcessorSupplier;
   private PictureInfo[] pictureInfos;
   private int imageSpacing;
   private int gridPaddingBottom;

   private View.OnClickListener textClickListener = new ContentTextClickListener(this);
   /**
    * The single-image listener goes to the adapter only when exactly one valid picture is shown;
    * the grid listener below is used for every other count.
    */
   private AsyncImageListener imageListener = new SingleImageListener(this);
   private AsyncImageListener imageLoadListener = new GridImageListener(this);

   /**
    * Looks up each child view once. The grid's current bottom padding is captured so that
    * bindContent can restore it after bindAudioList has enlarged it for an earlier item.
    */
   public MyFeedContentHelper(FeedView feedView, View parent) {
       super(feedView, parent);
       contentText = (CellTextView) findViewById(R.id.my_feed_content);
       contentText.setOnCellClickListener(cellClickListener);
       contentText.setLongclickable(true);
       pictureContainer = (LinearLayout) findViewById(R.id.my_album_container);

       pictureFlowLayout = (FlowLayout) findViewById(R.id.my_commentvideoflow_pic);
       if (commentLayoutMarginTop == -1) {
           // The cast requires commentLayout's layout params to carry margins.
           commentLayoutMarginTop = ((ViewGroup.MarginLayoutParams) commentLayout.getLayoutParams()).topMargin;
       }
       pictureGrid = (ExtendGridView) findViewById(R.id.my_album_commentimageflow_pic);
       remarkView = (TextView) findViewById(R.id.my_album_description);
       imageSpacing = getContext().getResources().getDimensionPixelOffset(R.dimen.my_feedcontent_image_grid_spacing);

       if (commentPaddingLeft == -1) {
           commentPaddingLeft = getContext().getResources().getDimensionPixelOffset(R.dimen.qz_feed_comment_only_padding_left);
           commentPaddingRight = getContext().getResources().getDimensionPixelOffset(R.dimen.qz_feed_comment_only_padding_right);
       }
       gridPaddingBottom = pictureGrid.getPaddingBottom();
       audioContainer = (LinearLayout) parent.findViewById(R.id.my_feed_content_audio_list);
   }

   /**
    * feedImages[0] is read only when at least one valid picture was counted. showAll starts true
    * if any of the four click flags is set, and it is forced back to false later when content is
    * empty.
    */
   public void bindContent(Context context, BusinessFeedData feedData, String content, PictureInfo[] feedImages, List<?> commentImages
                                                                       , int commentImageSize, int photoMode, CellRemarkInfo cellRemarkInfo) {
       int validPicturesCount = countValidPictures(feedImages);
       // Pictures are shown only when the mode allows photos and at least one picture counts as
       // valid.
       boolean shouldShowImages = photoMode != PhotoMode.NO_PHOTO && validPicturesCount > 0;
       showAll = (feedData.getFeedFlags().clickToDetail || feedData.getFeedFlags().clickToFullText || feedData.getFeedFlags().clickToOriginal || feedData.getFeedFlags().clickToLink);

       if (shouldShowImages) {
           //设置flag，显示Images
           visible = true;
           // Both flags are reset on every bind so that a previous item's remark or cover does not
           // carry into the size calculation.
           hasRemark = false;
           hasCoverInfo = false;
           if (feedData.getRemarkInfo() != null) {
               hasRemark = true;
           }

           if (feedData.getCoverInfo() != null) {
               hasCoverInfo = true;
           }
           // 生成图片布局的ImageProcessorSupplier
           ImageProcessorSupplier imageSupplier = createCollapseView();
           this.setImageProcessorSupplier(imageSupplier);
           this.setPhotoMode(photoMode);
           // 显示图片布局
           MyFeedContentHelper.this.show(pictureGrid);
           this.setPictureInfos(feedImages);
           // The pair's first and second values are unboxed below as the cell width and cell
           // height.
           Pair photoSize = calcPhotoSize(
                   screenWidth, validPicturesCount, photoMode, hasRemark, hasCoverInfo,
                   feedImages[0], commentPaddingLeft, commentPaddingRight, imageSpacing);

           int dwAlbumW = (Integer) photoSize.first;
           int dwAlbumH = (Integer) photoSize.second;
           // A zero width falls back to a full-screen-width cell with a 16:9 height. For example,
           // a screenWidth of 1080 gives 1080 x 9720/16 = 1080 x 607 after integer division.
           if (dwAlbumW == 0) {
               dwAlbumW = screenWidth;
               dwAlbumH = dwAlbumW * 9 / 16;
           }
           int columnCount;
           AsyncImageListener listener = imageLoadListener;
           // The column count follows the number of valid pictures. One picture gets one column,
           // the full processor and the single-image listener. Two or four get two columns, and
           // any other count gets three; both of these use thumbnail processors.
           switch (validPicturesCount) {
               case 1:
                   if (imageSupplier != null) {
                       if (feedImages[0] != null) {
                           feedImages[0].setImageProcessor(imageSupplier.getProcessor(photoMode, feedImages[0], dwAlbumW, dwAlbumH));
                       }
                   }
                   columnCount = 1;
                   listener = imageListener;
                   break;
               case 2:
               case 4:
                   if (imageSupplier != null) {
                       // Walks every array entry, not only the counted ones, and skips nulls.
                       for (PictureInfo pic : feedImages) {
                           if (pic != null) {
                               pic.setImageProcessor(imageSupplier.getThumbnailProcessor(photoMode, pic, dwAlbumW, dwAlbumH));
                           }
                       }
                   }
                   columnCount = 2;
                   break;
               default:
                   if (imageSupplier != null) {
                       for (PictureInfo pic : feedImages) {
                           if (pic != null) {
                               pic.setImageProcessor(imageSupplier.getThumbnailProcessor(photoMode, pic, dwAlbumW, dwAlbumH));
                           }
                       }
                   }
                   columnCount = 3;
                   break;
           }
           // 根据图片数量计算列高
           int rowCount = (validPicturesCount + 2) / 3;
           int gridViewHeight = rowCount * dwAlbumH;

           pictureGrid.setNumColumns(columnCount);
           pictureGrid.setColumnWidth(dwAlbumW);
           pictureGrid.setGravity(Gravity.LEFT);
           pictureGrid.getLayoutParams().height = gridViewHeight;
           pictureGrid.setHorizontalSpacing(imageSpacing);
           pictureGrid.setVerticalSpacing(imageSpacing);

           // The adapter is created and attached only once; later binds refresh its listeners and
           // data.
           if (imagesAdapter == null) {
               imagesAdapter = new FeedImagesAdapter();
               pictureGrid.setAdapter(imagesAdapter);
           }
           imagesAdapter.setItemClickListener(adapterClickListener);
           imagesAdapter.setEmptyClickListener(MyFeedContentHelper.this);
           imagesAdapter.setItemLayoutParams(null);
           pictureGrid.setHorizontalSpacing(imageSpacing);
           pictureGrid.setVerticalSpacing(imageSpacing);
           imagesAdapter.setContext(getContext());
           imagesAdapter.setData(feedImages, listener, dwAlbumW, dwAlbumH);
           // Restores the bottom padding captured in the constructor, undoing the 24dp value that
           // bindAudioList may have set for an earlier item.
           pictureGrid.setPadding(pictureGrid.getPaddingLeft(), pictureGrid.getPaddingTop(), pictureGrid
                   .getPaddingRight(), gridPaddingBottom);
       } else {
           this.hide(pictureGrid);
       }

       // The comment layout is shown when there are comment images and hidden when there are none.
       if (commentImages != null && commentImages.size() > 0) {
           this.setVisibilityIfChanged(View.VISIBLE, commentLayout);
       } else {
           this.setVisibilityIfChanged(View.GONE, commentLayout);
       }
       // Comment pictures come from the main comment, not from commentImages. A null main comment
       // passes null, which hides the flow layout.
       bindCommentPictures(context, feedData.getCommentInfo().mainComment != null ? feedData.getCommentInfo().mainComment.pictures : null);
       //显示feed文字部分
       if (!isEmpty(content)) {
           visible = true;
           show(contentText);
           contentText.setRichText(content);
           contentText.setContentDescription(content);
           // The click listener and the clickable background are applied only when showAll is set.
           if (showAll) {
               contentText.setOnClickListener(textClickListener);
               contentText.setClickable(true);
               contentText.setBackgroundResource(R.drawable.my_feed_text_clickable_background);
           } else {
               contentText.setClickable(false);
               contentText.setBackgroundResource(0);
           }
       } else {
           this.hide(contentText);
           contentText.setClickable(false);
           contentText.setBackgroundResource(0);
           // With no text, showAll is cleared regardless of the feed flags.
           showAll = false;
       }
       // cellRemarkInfo must be non-null; a null or empty remark hides the view.
       if (!TextUtils.isEmpty(cellRemarkInfo.remark)) {
           remarkView.setVisibility(View.VISIBLE);
           remarkView.setText(cellRemarkInfo.remark);
       } else {
           remarkView.setVisibility(View.GONE);
       }
       // Runs last because, when pictures are shown, it rewrites the grid's bottom padding.
       bindAudioList(feedData.getAudioList(), feedData.getFeedCommInfo().feedsKey, shouldShowImages);
   }
   /**
    * Null or empty lists hide the flow layout. Otherwise CommentText lays the pictures out using
    * the content text, the picture container and the flow layout.
    */
   private void bindCommentPictures(Context ctx, ArrayList commentPictures) {
       if (commentPictures == null || commentPictures.isEmpty()) {
           pictureFlowLayout.setVisibility(View.GONE);
           return;
       }
       pictureFlowLayout.setVisibility(View.VISIBLE);

       CommentText.configCommentPictrueLayout(ctx, contentText, pictureContainer, pictureFlowLayout, commentPictures);
   }
   @Override
   public void refresh() {

   }
   @Override
   protected int getCommentLayoutId() {
       return R.id.my_feed_content_comment_layout;
   }
    public void setPhotoMode(int photoMode) {
        this.photoMode = photoMode;
    }
    public void setPictureInfos(PictureInfo[] pictureInfos) {
        this.pictureInfos = pictureInfos;
    }
    /**
     * Rebuilds the list from scratch on each call. removeAllViews runs first so bubbles from an
     * earlier bind do not pile up, then one AudioFeedBubble is added per entry, and every entry
     * must be an AudioInfo.
     */
    public void bindAudioList(ArrayList audioList, String feedKey, boolean isWithPicAlbum) {
        audioContainer.removeAllViews();
        if (audioList == null || audioList.size() == 0) {
            hide(audioContainer);
            return;
        }
        int size = audioList.size();
        for (int i = 0; i < size; i++) {
            AudioInfo audioInfo = (AudioInfo) audioList.get(i);
            AudioFeedBubble audioFeedBubble = new AudioFeedBubble(getContext());
            audioFeedBubble.setIsWithPic(isWithPicAlbum);
            audioFeedBubble.setAudioInfo(audioInfo);
            // The key is feedKey, index, "notF" and url joined by underscores; for example,
            // feedKey abc, index 0 and url u give abc_0_notF_u.
            audioFeedBubble.setUniKey(feedKey + "_" + i + "_notF_" + audioInfo.url);
            // When this key equals the current playable's key, the bubble gets state 1 if
            // playState is 1 and 0 otherwise. Bubbles with no match keep their default state.
            if (AudioMediaPlayer.getInstance(1).getSoundPlayable() != null &&
                    audioFeedBubble.getUniKey().equals(AudioMediaPlayer.getInstance(1).getSoundPlayable().getKey())) {
                int state = AudioMediaPlayer.playState;
                if (state == 1)
                    audioFeedBubble.setCurrentState(1);
                else
                    audioFeedBubble.setCurrentState(0);
            }
            audioContainer.addView(audioFeedBubble);
        }
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) audioContainer.getLayoutParams();
        // The left margin is 10dp rounded when pictures are shown and 0 otherwise; at density 3
        // that is (int)(30 + 0.5) = 30 px.
        param.leftMargin = (int) ((isWithPicAlbum ? 10 : 0) * density + 0.5f);
        audioContainer.setLayoutParams(param);
        show(audioContainer);
        // Audio together with pictures raises the grid's bottom padding to 24dp (72 px at density
        // 3); bindContent resets it on the next bind.
        if (isWithPicAlbum) {
            pictureGrid.setPadding(pictureGrid.getPaddingLeft(), pictureGrid.getPaddingTop(), pictureGrid
                    .getPaddingRight(), (int) (24 * density + 0.5f));
        }
    }
    /**
     * Set as the adapter's empty-area click listener. An Integer tag on the clicked view gives the
     * picture index, and any other tag gives 0. feedView's tag must be an Integer for the cast.
     */
    @Override
    public void onClick(View v) {

        OnFeedElementClickListener listener = getClickListener();
        int pic = 0;
        if (v.getTag() instanceof Integer) {
            pic = (Integer) v.getTag();
        }
        ClickedPicture p = new ClickedPicture((Integer) feedView.getTag(), pic, null, false);
        if (listener != null) {
            listener.onElementClick(FeedElement.PHOTO, p, v);
        }
    }
    /**
     * The left comment padding serves as the horizontal padding, and the right padding below
     * serves as the item spacing.
     */
    @Override
    protected int getHorizontalPadding() {
        return commentPaddingLeft;
    }
    @Override
    protected int getItemSpacing() {
        return commentPaddingRight;
    }
    private View.OnClickListener adapterClickListener = new ImageAdapterClickListener(this);

    /**
     * Returns a new supplier on each call; bindContent stores it with setImageProcessorSupplier.
     */
    private ImageProcessorSupplier createCollapseView() {
        return new ContentImageProcessorSupplier(this);
    }

    public ImageProcessorSupplier getImageProcessorSupplier() {
        return imageProcessorSupplier;
    }

    public void setImageProcessorSupplier(ImageProcessorSupplier imageProcessorSupplier) {
        this.imageProcessorSupplier = imageProcessorSupplier;
    }

    /**
     * bindContent calls getProcessor for a single picture and getThumbnailProcessor for grid
     * cells, passing the cell width and height it computed to both.
     */
    public interface ImageProcessorSupplier {
        public ImageProcessor getProcessor(int photoMode, PictureInfo pictureInfo, int screenWidth, int screenHeight);
        public ImageProcessor getThumbnailProcessor(int photoMode, PictureInfo pictureInfo, int definedThumbWidth, int definedThumbHeight);
    }
}
