/*
 * Renders one goods cell or activity-ad cell inside a feed: a main picture, a name, a description,
 * a price split into integer and decimal parts, a right-hand price text and a button. Callers
 * store data through the setters. When onActivate runs, it re-inflates the layout, choosing a
 * half-width side-by-side form or a full-width stacked one from the current data. It then binds
 * either the ad or the picture and goods fields. The touch, click and image listeners are built
 * once and attached again after each inflation. The click path reads the x position recorded by
 * the touch path to decide which element was hit.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.AdapterConst;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.CellActiveAdv;
import com.syteria.proxy.feedcomponent.model.CellGoods;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.widget.AsynAutoGifImageView;
import com.syteria.widget.AsyncImageable;
import com.tencent.component.media.image.processor.ScaleProcessor;

import mqq.app.MobileQQ;

import unnamed.FeedGoodsClickListener;
import unnamed.FeedGoodsImageListener;
import unnamed.FeedGoodsTouchListener;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.widget.AsyncImageable.AsyncImageListener;
import android.view.MotionEvent;
import com.syteria.R;

/**
 * 商品可以占满一整行，也可以只占半个屏幕宽度。
 */
public class FeedGoods extends BaseFeedView implements AsynAutoGifImageView.AsynAutoGifImageViewCallback
{
    private static final String TAG = "FeedGoods";
    private AsynAutoGifImageView pictureView;//商品主图
    private TextView goodsNameView;//商品名
    private TextView descView;//描述
    private TextView priceIntegerView;//实际售价(整数部分/含小数点)
    private TextView priceDecimalView;//实际售价(小数部分)
    private TextView rightPriceView;//右侧价格信息
    private TextView buttonView;//按钮
    private ViewGroup goodsContainer;//商品信息容器

    private static final String WHITE_TEXT_COLOR = "#ffffffff";//字体颜色:较浅
    private static final String DARK_TEXT_COLOR = "#ff812a13";//字体颜色：较深

    private FeedPictureInfo goodsPicture;

    private CellGoods goodsData;
    private CellActiveAdv activeAdvData;

    protected CellPictureInfo cellPictureInfo;//原图信息
    private int photoMode = 0;
    private View.OnTouchListener touchListener;
    private View.OnClickListener clickListener;
    private AsyncImageable.AsyncImageListener imageListener;

    /**
     * Static accessors like this one let the listener classes, which hold only a FeedGoods
     * reference, reach private state.
     */
    public static int getCellIndex(FeedGoods goods) {
        return goods.cellIndex;
    }

    /**
     * Returns the value it just stored, so a caller can assign and use the index in one
     * expression.
     */
    public static int setCellIndex(FeedGoods goods, int cellIndex) {
        goods.cellIndex = cellIndex;
        return cellIndex;
    }

    private int cellIndex = -1;

    /** Where the last touch on the picture went down (x in px); -1 when none is pending. */
    private int touchX = -1;

    public static int getTouchX(FeedGoods goods) {
        return goods.touchX;
    }

    public static void setTouchX(FeedGoods goods, int touchX) {
        goods.touchX = touchX;
    }

    public static CellActiveAdv getActiveAdvData(FeedGoods goods) {
        return goods.activeAdvData;
    }

    public static CellGoods getGoodsData(FeedGoods goods) {
        return goods.goodsData;
    }

    public static AsynAutoGifImageView getPictureView(FeedGoods goods) {
        return goods.pictureView;
    }

    public FeedGoods(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The result is discarded; the only effect is to reference the MobileQQ class when the
        // flag is set.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        // Each listener keeps this view and is created only once; initViews attaches them again to
        // the freshly inflated children on every activation.
        touchListener = new FeedGoodsTouchListener(this);
        clickListener = new FeedGoodsClickListener(this);
        imageListener = new FeedGoodsImageListener(this);
    }

    //当前的布局是占满一行还是只占据一半空间
    public void initViews(Context context) {
        // Children are discarded and rebuilt on each call, so the layout always matches the
        // current goodsData, photoMode and activeAdvData. Those must therefore be set before
        // activation.
        removeAllViews();
        ScaleProcessor processor;
        // The side-by-side layout is used for any ad, or for goods with layoutType 2 unless
        // photoMode is 3. Everything else gets the stacked layout; for example, goods with
        // layoutType 2 and photoMode 3 are stacked.
        if ((goodsData != null && photoMode != 3 && goodsData.layoutType == 2)
                || activeAdvData != null) {
                // Here the picture shares the row with the info column, so its processor gets half
                // of AreaManager.sMaxWidth as the second argument instead of the full width as the
                // first.
                processor = new ScaleProcessor(-1, AreaManager.sMaxWidth / 2, true);
                LayoutInflater.from(context).inflate(FeedResources.getLayoutId(R.layout.feed_goods_right), this);
            goodsContainer = (ViewGroup) findViewById(FeedResources.getViewId(R.id.feed_goods_id_container));
            // The container's height is forced to half the maximum width, for example 540 px when
            // sMaxWidth is 1080, overriding what the layout file declares.
            ViewGroup.LayoutParams layoutParams = goodsContainer.getLayoutParams();
            layoutParams.height = AreaManager.sMaxWidth/2;//高度为最大宽度的一半
            goodsContainer.setLayoutParams(layoutParams);
        } else {//默认上下布局
            processor = new ScaleProcessor(AreaManager.sMaxWidth, -1, true);
            LayoutInflater.from(context).inflate(FeedResources.getLayoutId(R.layout.feed_goods), this);
            goodsContainer = (ViewGroup) findViewById(FeedResources.getViewId(R.id.feed_goods_id_container));
        }

        pictureView = (AsynAutoGifImageView) findViewById(FeedResources.getViewId(R.id.feed_goods_id_picture));
        pictureView.setAsyncImageProcessor(processor);
        pictureView.setAsyncImageListener(imageListener);
            // Picture clicks always go to the shared click listener. The touch listener that
            // records touchX is attached only for goods, so touches on an ad's picture do not
            // update touchX.
            pictureView.setOnClickListener(clickListener);
        if (goodsData != null)
            pictureView.setOnTouchListener(touchListener);
        goodsNameView = (TextView) findViewById(FeedResources.getViewId(R.id.feed_goods_id_goodsname));
        descView = (TextView) findViewById(FeedResources.getViewId(R.id.feed_goods_id_desc));

        priceIntegerView = (TextView) findViewById(FeedResources.getViewId(R.id.feed_goods_id_priceinteger));
        rightPriceView = (TextView) findViewById(FeedResources.getViewId(R.id.feed_goods_id_rightprice));
        buttonView = (TextView) findViewById(FeedResources.getViewId(R.id.feed_goods_id_button));
            // The button uses the same click listener as the picture; the listener tells the two
            // apart by view id.
            buttonView.setOnClickListener(clickListener);

        priceDecimalView = (TextView) findViewById(FeedResources.getViewId(R.id.feed_goods_id_pricedecimal));
    }

    /**
     * 是否为活动广告的独享标识,
     * 1表示独享
     */
    public boolean isExclusiveFlag() {
        // busiParam is looked up with an autoboxed int key. A missing key, a null map or no
        // cellPictureInfo all count as false, and only the exact string "1" counts as true.
        return cellPictureInfo != null && cellPictureInfo.busiParam != null && "1".equals(cellPictureInfo.busiParam.get(61));
    }

    /**
     * 是否为活动广告的高级投放标识,
     * 1表示高级投放
     */
    public boolean isPremiumFlag() {
        // Same rule as isExclusiveFlag, with key 15 instead of 61.
        return cellPictureInfo != null && cellPictureInfo.busiParam != null && "1".equals(cellPictureInfo.busiParam.get(15));
    }

    @Override
    protected void onActivate() {
        // Views are inflated before binding because both bind paths write into the fields
        // initViews fills. When an ad is present, the goods data and picture data are ignored
        // entirely.
        initViews(feedContext);
        if (activeAdvData != null) {
            bindActiveAdv();//活动广告
        } else {
                bindPicture();//原图
                bindGoods();//商品区域
        }
    }

    private void bindActiveAdv() {
        // An ad without picData skips all text binding and only hides the picture, leaving the
        // other children as the layout inflated them.
        if (activeAdvData != null && activeAdvData.picData != null) {
            // The ad uses its current URL's own width and height as the clip size.
            loadPicture(activeAdvData.picData.currentUrl.width, activeAdvData.picData.currentUrl.height, activeAdvData.picData.currentUrl.url);

            descView.setText(activeAdvData.copy);
            descView.setMaxLines(4);
            descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            descView.setTextColor(Color.BLACK);
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            buttonView.setText(activeAdvData.buttonText);

            //隐藏商品组件
            hide(goodsNameView);
            hide(priceIntegerView);
            hide(rightPriceView);
            hide(priceDecimalView);

            // Ad buttons always get the no-background shape with white text, unlike goods, whose
            // button look depends on btnColor.
            int buttonBg = FeedResources.getDrawableId(R.drawable.feed_nobg_shape);
            buttonView.setTextColor(Color.parseColor(WHITE_TEXT_COLOR));
            buttonView.setBackgroundResource(buttonBg);
        } else {
            hide(pictureView);
        }
    }

    private void loadPicture(final int width, final int height, final String url) {
        if (pictureView.getBackground() != null) {
            // mutate() gives this view its own copy of the drawable's state, so resizing the
            // placeholder does not change other views that share the same background.
            GradientDrawable placehoder = (GradientDrawable) pictureView.getBackground().mutate();
            // The placeholder keeps IMAGE_WIDTH as its width and scales the height by
            // goodsPicture.height / goodsPicture.count, multiplying first in integer math. For
            // example, width 600, height 300 and count 400 give 600*300/400 = 450. The count > 0
            // check avoids division by zero. When it fails, or the passed height is not positive,
            // the height falls back to half the width. The ratio always comes from goodsPicture,
            // even while an ad is loading.
            if (height > 0 && goodsPicture != null && goodsPicture.count > 0) {
                placehoder.setSize(AdapterConst.UI.IMAGE_WIDTH, AdapterConst.UI.IMAGE_WIDTH * goodsPicture.height / goodsPicture.count);
            } else {
                placehoder.setSize(AdapterConst.UI.IMAGE_WIDTH, AdapterConst.UI.IMAGE_WIDTH/2);
            }
        }
        // With an empty or null url, only the clip size is set and no load starts.
        pictureView.setAsyncClipSize(width, height);
        if (!TextUtils.isEmpty(url)) {
            pictureView.setAsyncImage(url);
        }
    }

    private void bindPicture() {
        // photoMode 3 hides the picture even when one is set.
        if (photoMode == 3 || goodsPicture == null)
            hide(pictureView);
        else {
            // A null getUrl() or an empty url becomes null, which loadPicture treats as nothing to
            // load while still sizing the placeholder.
            String url = goodsPicture.getUrl() != null && !TextUtils.isEmpty(goodsPicture.getUrl().url) ?
                    goodsPicture.getUrl().url : null;
            // count is passed as the width argument, the same field loadPicture divides by for the
            // placeholder ratio.
            loadPicture(goodsPicture.count, goodsPicture.height, url);
            // For a GIF shown as a thumbnail, the thumbnail URL is also handed to the GIF loader,
            // with this view as the callback, after the still load above.
            if (FeedPictureInfo.ImageType.IMAGE_GIF == goodsPicture.getImageType() && goodsPicture.isThumbnail()) {
                pictureView.setAsynGifImage(goodsPicture.getThumbUrl().url, this);
            }
            show(pictureView);
        }
    }

    private void bindGoods() {
        // Without goods, the info container and description are hidden; the picture keeps whatever
        // state bindPicture gave it.
        if (goodsData == null) {
            hide(goodsContainer);
            hide(descView);
        } else {
            int buttonBg = FeedResources.getDrawableId(R.drawable.feed_nobg_shape);
            String buttonTextColor = WHITE_TEXT_COLOR;
            // btnColor sets the button look. Value 0 and any unlisted value keep the no-background
            // shape with white text. Value 1 switches to the goods11 shape with the darker text
            // colour, and value 2 to the blue background with white text.
            switch (goodsData.btnColor) {
                case 0:
                    buttonBg = FeedResources.getDrawableId(R.drawable.feed_nobg_shape);
                    break;
                case 1:
                    buttonBg = FeedResources.getDrawableId(R.drawable.feed_shape_goods11);
                    buttonTextColor = DARK_TEXT_COLOR;
                    break;
                case 2:
                    buttonBg = FeedResources.getDrawableId(R.drawable.feed_goods_button_bg_blue);
                    break;
            }

            // Every goodsType, listed or not, ends in the same bindGoodsInfo call.
            switch (goodsData.goodsType) {
                case 1:
                case 2:
                case 3:
                    bindGoodsInfo(buttonBg, buttonTextColor);
                    break;
                default:
                    bindGoodsInfo(buttonBg, buttonTextColor);
                    break;
            }
            show(goodsContainer);
        }
    }

    private void bindGoodsInfo(int buttonBg, String buttonTextColor) {
        // Each text field is shown only when its value is non-empty and hidden otherwise.
        if (TextUtils.isEmpty(goodsData.goodsName))
            hide(goodsNameView);
        else {
            goodsNameView.setText(goodsData.goodsName);
            show(goodsNameView);
        }
        if (TextUtils.isEmpty(goodsData.goodsDesc))
            hide(descView);
        else {
            descView.setText(goodsData.goodsDesc);
            show(descView);
        }
        if (TextUtils.isEmpty(goodsData.rightPriceDesc))
            hide(rightPriceView);
        else {
            rightPriceView.setText(goodsData.rightPriceDesc);
            show(rightPriceView);
        }
        if (TextUtils.isEmpty(goodsData.disPrice)) {
            hide(priceIntegerView);
            hide(priceDecimalView);
        }
        else {
            String price = goodsData.disPrice;
            // The price is split at the first dot, and the dot stays in the integer part: "12.50"
            // becomes "12." and "50". A price with no dot, or one starting with it such as ".5"
            // (pos 0), is shown whole in the integer view, and the decimal view is hidden.
            int pos = price.indexOf(".");
            if(pos > 0 && priceDecimalView != null) {
                String priceIntegerTemp = price.substring(0, pos + 1);
                priceIntegerView.setText(priceIntegerTemp);
                String priceDecimalTemp = price.substring(pos + 1);
                priceDecimalView.setText(priceDecimalTemp);
                show(priceDecimalView);
            } else {
                priceIntegerView.setText(price);
                hide(priceDecimalView);
            }
            show(priceIntegerView);
        }

        // An empty btnTitle leaves the button text from the layout; the colour and background are
        // applied either way, and the button is always shown.
        if (!TextUtils.isEmpty(goodsData.btnTitle)) {
            buttonView.setText(goodsData.btnTitle);
        }
        buttonView.setTextColor(Color.parseColor(buttonTextColor));
        buttonView.setBackgroundResource(buttonBg);
        show(buttonView);
    }

    @Override
    public boolean isVisible() {
        return goodsPicture == null && goodsData == null && activeAdvData == null;
    }

    @Override
    public void reset() {
        // Clears the state that drives layout and binding. cellPictureInfo and cellIndex are kept,
        // so isExclusiveFlag and isPremiumFlag still answer from the last picture info until
        // setCellPictureInfo replaces it.
        goodsPicture = null;
        goodsData = null;
        activeAdvData = null;
        photoMode = 0;
    }

    /**
     * Like the other setters here, this only stores the value; nothing changes on screen until
     * onActivate runs again.
     */
    public void setGoodsPicture(FeedPictureInfo goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public void setCellPictureInfo(CellPictureInfo cellPictureInfo) {
        this.cellPictureInfo = cellPictureInfo;
    }

    public void setGoodsData(CellGoods goodsData) {
        this.goodsData = goodsData;
    }

    public void setFeedActiveAdvData(CellActiveAdv data) {
        this.activeAdvData = data;
    }

    public void setPhotoMode(int photoMode) {
        this.photoMode = photoMode;
    }

    public void releasePicture() {
        if (pictureView != null) {
            // Drops the image, the GIF and the element click listener. ClickListener's null check
            // then ignores taps until a new listener is set.
            pictureView.setImageDrawable(null);
            pictureView.releaseGif();
            elementClickListener = null;
        }
    }

    public void pausePicture() {
        if (pictureView != null)
            pictureView.resumeGifIfVisible();
    }

    @Override
    public boolean canDisplay() {
        // Display is allowed only while FeedEnv reports the feed activity as visible.
        return FeedEnv.isFeedActivityVisible();
    }

    public void setAlpha(int alpha) {
        // Only the container's background alpha changes, within Drawable.setAlpha's 0 to 255
        // range; child views are untouched. With no container or no background, the call does
        // nothing.
        if (goodsContainer != null) {
            if (goodsContainer.getBackground() != null) {
                goodsContainer.getBackground().setAlpha(alpha);
            }
        }
    }

/**
 * Sends clicks to elementClickListener. The reported element is chosen from the cell's content
 * and, for goods, from the clicked view's id and the last recorded touch x.
 */
static class ClickListener implements View.OnClickListener
{
	final FeedGoods feedGoods;

	ClickListener(FeedGoods paramFeedGoods)
	{
		this.feedGoods = paramFeedGoods;
	}

	@Override
	public void onClick(View view)
	{
		if (this.feedGoods.elementClickListener != null)
		{
			// For an ad, every click reports FeedElement.NOTHING with the feed position as its
			// payload, whichever view was clicked, and touchX is left as it was.
			if (FeedGoods.getActiveAdvData(this.feedGoods) != null)
			{
				this.feedGoods.elementClickListener.onClick(view, FeedElement.NOTHING, this.feedGoods.feedPosition, new Integer(this.feedGoods.feedPosition));
			}
			else
			{
				if (view.getId() == FeedResources.getViewId(2231))
				{
					boolean inDownloadArea = false;
					// A tap on the right part of the picture starts the app download
					if (this.feedGoods.isExclusiveFlag())
					{
						// With the exclusive flag, a touch whose x lies in the last 22% of the
						// picture's width counts as a download tap; for a 1000 px wide picture,
						// that is x from 780 to 1000. The default touchX of -1 never passes, so a
						// click with no recorded touch is reported as PHOTO.
						int i = FeedGoods.getPictureView(this.feedGoods).getWidth();
						if ((FeedGoods.getTouchX(this.feedGoods) >= i * 0.78D) && (FeedGoods.getTouchX(this.feedGoods) <= i)) {
							inDownloadArea = true;
						}
					}

					if (inDownloadArea)
						this.feedGoods.elementClickListener.onClick(view, FeedElement.DOWNLOAD_APP, this.feedGoods.feedPosition, new ClickedPicture(this.feedGoods.feedPosition, 0, false));
					else
						this.feedGoods.elementClickListener.onClick(view, FeedElement.PHOTO, this.feedGoods.feedPosition, new ClickedPicture(this.feedGoods.feedPosition, 0, false));
				}
				else if (view.getId() == FeedResources.getViewId(2238))
				{
					// This id reports BUY_ACTION with no payload. A click on any other view id
					// reports nothing, but touchX is still reset below.
					this.feedGoods.elementClickListener.onClick(view, FeedElement.BUY_ACTION, this.feedGoods.feedPosition, null);
				}

				// Resetting to -1 keeps one touch's x from deciding a later click that had no
				// touch event of its own.
				FeedGoods.setTouchX(this.feedGoods, -1);
			}
		}
	}
}

/**
 * Once the image has loaded, the placeholder background is shrunk to zero size so it no longer
 * sets the picture's size; the other callbacks do nothing.
 */
static class ImageListener implements AsyncImageable.AsyncImageListener
{
	final FeedGoods feedGoods;

	ImageListener(FeedGoods paramFeedGoods)
	{
		this.feedGoods = paramFeedGoods;
	}

	public void onImageStarted(AsyncImageable paramAsyncImageable)
	{
	}

	public void onImageLoaded(AsyncImageable paramAsyncImageable)
	{
		if (FeedGoods.getPictureView(this.feedGoods) != null)
		{
			GradientDrawable shapeBackground = (GradientDrawable) FeedGoods.getPictureView(this.feedGoods).getBackground().mutate();
			shapeBackground.setSize(0, 0);
		}
	}

	public void onImageFailed(AsyncImageable paramAsyncImageable)
	{
	}

	public void onImageProgress(AsyncImageable paramAsyncImageable, float paramFloat)
	{
	}
}

static class TouchListener implements View.OnTouchListener
{
	final FeedGoods feedGoods;

	TouchListener(FeedGoods paramFeedGoods)
	{
		this.feedGoods = paramFeedGoods;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// Records the x of every touch event, so when the click fires it holds the position of the
		// final event. Returning false leaves the event unconsumed, so the click listener still
		// runs.
		FeedGoods.setTouchX(this.feedGoods, (int)event.getX());
		return false;
	}
}
}
