/*
 * Fills the left-thumbnail header of a feed item and routes taps on the header, the two texts and
 * the image. The header holds a title, a summary, an optional thumbnail or gift image and an
 * action tip. bindThumb first resets the fields and copies the data into them through fillFields,
 * where a gift overrides the summary and forces type 4. It then may put the user's nickname cell
 * in front, picks default titles and colours by type, and sets line limits. onClick reads the same
 * fields, so taps reflect the last bind.
 */
package com.syteria.feed.ui.component;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.R;
import com.syteria.common.business.model.PictureItem;
import com.syteria.common.business.model.User;
import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.feed.business.model.CellGiftInfo;
import com.syteria.feed.business.model.CellLeftThumb;
import com.syteria.util.NickUtil;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.CellTextView.OnCellClickListener;
import com.syteria.widget.textwidget.ColorTextCell;

import java.util.ArrayList;

import unnamed.LeftThumbCellClickListener;

public class MyFeedLeftThumbHelper extends BaseFeedHelper implements View.OnClickListener {
    private String actionText; //动作说明文本
    private boolean isGift; //是否是礼物
    private PictureItem thumbPicture; //缩略图数据
    private String subtitle; // 副标题文字
    private String mainText; //小标题文字（第一行）
    private String giftName;
    private String linkUrl; //链接地址
    private boolean hasClickTag;
    /**
     * The click tag string as bytes in the platform default charset. When hasClickTag is set,
     * these bytes replace the tag of the clicked view before a URL click.
     */
    private byte [] clickTagBytes;
    private boolean thumbClickable;
    /**
     * fillFields does not reset these two. With a null thumb and no gift, the type and flag from
     * the previous bind remain.
     */
    private int thumbType = 0;
    private int thumbFlag = 0;

    private View headerView;
    private CellTextView mainTextView;
    private CellTextView subTextView;
    private TextView tipView;
    private FeedImageView thumbImage;

    private OnCellClickListener cellClickListener = new LeftThumbCellClickListener(this);

    /**
     * The header, both texts and the thumbnail all use this helper as their click listener. The
     * two text views also get a cell listener for taps on single cells.
     */
    public MyFeedLeftThumbHelper(FeedView feedView, View parent) {
        super(feedView, parent);

        headerView = findViewById(R.id.leftthumb_header_view);
        headerView.setOnClickListener(this);

        mainTextView = (CellTextView)findViewById(R.id.feed_left_thumb_maintext);
        mainTextView.setOnClickListener(this);
        mainTextView.setOnCellClickListener(cellClickListener);
        mainTextView.setTextBold(true);

        subTextView = (CellTextView)findViewById(R.id.feed_left_thumb_subtext);
        subTextView.setOnCellClickListener(cellClickListener);
        subTextView.setOnClickListener(this);

        tipView = (TextView)findViewById(R.id.feed_left_thumb_tip);

        thumbImage = (FeedImageView)findViewById(R.id.feed_left_thumb_image);
        thumbImage.setOnClickListener(this);
    }

    @Override
    public void refresh() {
    }

    public void bindThumb(CellLeftThumb thumb, CellGiftInfo cellGiftInfo) {

        fillFields(thumb, cellGiftInfo);

        boolean hasGiftImage = false;
        // Holds the nickname cell, if there is one. Title or summary cells are appended after it,
        // so the name shows inline before the text.
        ArrayList cellItem = new ArrayList();
        if(thumb != null)
        {
            appendUserCell(thumb, cellItem);
        }
         // With a null thumb and no gift, all four are null, so nothing is bound and visible keeps
         // its value.
         if(!isEmpty(linkUrl) || !isEmpty(subtitle) || !isEmpty(mainText) || thumbPicture != null) //URL链接、标题或缩略图有一个不同空，则显示标题区域
        {
            // hasGiftImage is true for a thumbnail with a non-empty thumb URL or for any non-empty
            // gift image URL. thumbPicture.thumbUrl must be non-null when thumbPicture is set.
            visible = true;
            //标题显示
            hasGiftImage = (thumbPicture != null && !isEmpty(thumbPicture.thumbUrl.url)) || !TextUtils.isEmpty(giftName);


            // Type 4 is also forced by a gift in fillFields.
            if (thumbType == 4) {
                // Type 4 falls back to a fixed link-sharing title when both texts are empty, and
                // it always uses the first colour resource.
                if(isEmpty(mainText) && isEmpty(subtitle)) {
                    mainText = "分享了一个链接";
                }
                mainTextView.setTextColor(getContext().getResources().getColor(2131362002));
            } else {
                // For other types, a default title exists only for types 1, 2 and 3. The colour
                // depends on whether a link URL is present.
                if(isEmpty(mainText) && isEmpty(subtitle)) {// 设置文字内容
                    if (thumbType == 1) {
                        mainText = "分享照片";
                    } else if (thumbType == 2) {
                        mainText = "分享音乐";
                    } else if (thumbType == 3) {
                        mainText = "分享视频";
                    }
                }
                if (isEmpty(linkUrl)) {
                    mainTextView.setTextColor(getContext().getResources().getColor(2131362002));
                } else {
                    mainTextView.setTextColor(getContext().getResources().getColor(2131362003));
                }
            }

            // When a nickname cell exists, the title's parsed cells follow it in one cell list;
            // otherwise the title is set as rich text.
            if (!isEmpty(mainText)) {
                //加上用户名的处理
                if(cellItem.size() > 0){
                    cellItem.addAll(mainTextView.parseCells(mainText));
                    mainTextView.setText(cellItem);
                } else {
                    mainTextView.setRichText(mainText);
                }
                show(mainTextView);
                mainTextView.setMaxLine(1);
            } else {
                hide(mainTextView);
            }
            // Without a summary the title may take 3 lines, overriding the 1 set above. With both
            // texts the title gets 1 line and the summary 2, and a summary alone gets 3.
            if (isEmpty(subtitle)) {
                hide(subTextView);
                mainTextView.setMaxLine(3);
            } else {
                // The nickname goes in front of the summary only when there is no title, because
                // otherwise it is already on the title. The summary is parsed with mainTextView's
                // parser.
                show(subTextView);
                // 设置副内容
                if(cellItem.size() > 0 && TextUtils.isEmpty(mainText)) {
                    cellItem.addAll(mainTextView.parseCells(subtitle));
                    subTextView.setText(cellItem);
                } else {
                    subTextView.setRichText(subtitle);
                }

                if (isEmpty(mainText)) {
                    subTextView.setMaxLine(3);
                } else {
                    subTextView.setMaxLine(2);
                }
            }

            // Type 5 reaches applyThumbImage even without a picture or gift, which keeps the image
            // view shown.
            if (hasGiftImage || thumbType == 5) { // 设置特征图片
                applyThumbImage();
            } else {
                hide(thumbImage);
            }
            if (!TextUtils.isEmpty(actionText)) {
                show(tipView);
                //set_tip_text
                tipView.setText(actionText);
            } else {
                hide(tipView);
            }
        }
    }

    /**
     * Adds a nickname cell cut to 20 by NickUtil.substring, coloured like a linked title and
     * carrying the user's uin as data. It adds nothing when the user or the nickname is empty.
     */
    private void appendUserCell(CellLeftThumb thumb, ArrayList cellItem) {
        CellTextView mTextView = new CellTextView(getContext());
        mTextView.setLongclickable(true);
        int len = 20;
        ColorTextCell contentColorCell;
        contentColorCell = new ColorTextCell(3);
        User userItem = thumb.user;
        if(userItem != null && !TextUtils.isEmpty(userItem.nickname)) {
            contentColorCell.text = NickUtil.substring(userItem.nickname,len);
            contentColorCell.setTextColor(getContext().getResources().getColor(2131362003));
            contentColorCell.setData(Long.valueOf(userItem.uin));
            cellItem.add(contentColorCell);
        }
    }

    /**
     * Clears the per-bind fields, then copies the thumb. A gift then sets giftName and replaces
     * the summary, and forces type 4 and flag 0 whether or not a thumb exists.
     */
    private void fillFields(CellLeftThumb thumb, CellGiftInfo cellGiftInfo) {
        thumbPicture = null;
        linkUrl = null;
        subtitle = null;
        mainText = null;
        giftName = null;
        actionText = null;
        clickTagBytes = null;
        hasClickTag = false;
        thumbClickable = false;
        isGift = false;
        if (thumb != null) {
            thumbPicture = thumb.pictureItem;
            linkUrl = thumb.actionUrl;
            subtitle = thumb.summary;
            mainText = thumb.title;
            thumbFlag = thumb.flag;
            thumbType = thumb.mediaType;
            actionText = thumb.actionText;
            if(thumb.clickTag != null) {
                clickTagBytes = thumb.clickTag.getBytes();
            }
            hasClickTag = thumb.hasClickTag;
            thumbClickable = thumb.clickable;
        }
        if (cellGiftInfo != null) {
            isGift = true;
            giftName = cellGiftInfo.giftUrl1;
            subtitle = cellGiftInfo.giftDesc;
            thumbFlag = 0;
            thumbType = 4;
        } else {
            isGift = false;
        }
    }

    /**
    * 设置缩略图片
    */
    private void applyThumbImage() {
        // The type is reset to NORMAL before the switch because the view is reused. Types 2 and 3
        // then set an icon type at the bottom left, type 5 sets one at the centre, and any other
        // type stays NORMAL.
        show(thumbImage);
        thumbImage.setDefaultImage(R.drawable.album_bg_squre);
        thumbImage.setFailImage(R.drawable.album_bg_load_fail);
        thumbImage.setScaleType(ImageView.ScaleType.CENTER);
        thumbImage.setImageType(FeedImageView.ImageType.NORMAL);
        thumbImage.setNoCheckChangtu(true);
        switch (thumbType)
        {
            case 2:
                thumbImage.setImageType(FeedImageView.ImageType.MYMUSIC.ordinal(), false);
                thumbImage.setIconPosition(FeedImageView.IconPosition.BOTTOM_LEFT.ordinal());
                break;
            case 3:
                thumbImage.setImageType(FeedImageView.ImageType.MYVIDEO.ordinal(), false);
                thumbImage.setIconPosition(FeedImageView.IconPosition.BOTTOM_LEFT.ordinal());
                break;
             case 5:
                thumbImage.setImageType(FeedImageView.ImageType.MYVOICE.ordinal(), false);
                thumbImage.setIconPosition(FeedImageView.IconPosition.CENTER.ordinal());
                 break;
        }
        // Loads the image as a 69dp square, for example 207 px at density 3. A gift loads
        // giftName; otherwise the thumb URL is loaded.
        if (thumbPicture != null || isGift) {
            int roolwidth = (int) (69 * density);
            thumbImage.setAsyncImageProcessor(new SpecifiedSizeProcessor(roolwidth, roolwidth));
            thumbImage.setAsyncClipSize(roolwidth, roolwidth);
            thumbImage.setMaxWidth(roolwidth);
            thumbImage.setMaxHeight(roolwidth);
            if (isGift) {
                thumbImage.setAsyncImage(giftName, null);
            } else {
                thumbImage.setAsyncImage(thumbPicture.thumbUrl.url, null);
            }
        } else if (thumbType != 5) {
            // Reached only when there is neither a picture nor a gift, so type 5 stays visible and
            // any other type is hidden.
            hide(thumbImage);
        }
    }

    /**
     * A non-empty action tip turns any tap into a URL click. Without one, every tap reports
     * NOTHING with the feed tag.
     */
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(actionText) ) {
            handleUrlClick(v);
        } else {
            OnFeedElementClickListener listener = getClickListener();
            if (listener != null) {
                listener.onElementClick(FeedElement.NOTHING, feedView.getTag(), v);
            }
        }
    }

    private void handleUrlClick(View v) {
        OnFeedElementClickListener listener = getClickListener();
        // Flag 11 skips the URL even when one is set and falls back to NOTHING.
        if ((!isEmpty(linkUrl)) && (thumbFlag != 11)) { // url不为空
            if (listener != null) {
                if(hasClickTag) {
                    // The click tag bytes replace the clicked view's own tag before the dispatch.
                    v.setTag(clickTagBytes);
                }
                listener.onElementClick(FeedElement.URL, linkUrl, v);
            }
        } else {
            if (listener != null) {
                listener.onElementClick(FeedElement.NOTHING, feedView.getTag(), v);
            }
        }
    }
}
