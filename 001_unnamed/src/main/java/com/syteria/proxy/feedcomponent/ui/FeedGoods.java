/*
 * Binds a feed item's goods picture and goods details onto an inflated layout of one image view
 * and several text views. Callers store a FeedPictureInfo, CellGoods and CellPictureInfo through
 * the setters, and onActivate then runs bindPicture followed by bindGoodsInfo, hiding whichever
 * part has no data. The picture view and the action button share one click listener, and the
 * picture also gets touch and image-load listeners, all built around this view. Picture memory is
 * released on request through clearPicture and releasePicture.
 */
package com.syteria.proxy.feedcomponent.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.module.feedcomponent.ui.BaseFeedView;
import com.tencent.component.media.image.processor.ScaleProcessor;
import com.syteria.proxy.feedcomponent.adapter.AsynAutoGifImageView;
import com.syteria.proxy.feedcomponent.model.CellGoods;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.widget.AsyncImageable;

import unnamed.GoodsTouchListener;
import unnamed.GoodsClickListener;
import unnamed.GoodsImageListener;

/**
 * <br /> Feed内容中的商品控件
 */
public class FeedGoods extends BaseFeedView implements AsynAutoGifImageView.AsynAutoGifImageViewCallback {
	private static final String BROWN_COLOR = "#ff812a13";
	private static final String TAG = "FeedGoods";
	private static final String WHITE_COLOR = "#ffffffff";
	private AsynAutoGifImageView pictureView;
	private ViewGroup container;
	private TextView titleText;
	private TextView descText;
	private TextView tagText;
	private TextView priceText;
	private TextView originalPriceText;
	private TextView subText;
	private TextView secondaryText;
	private TextView actionButton;
	/**
	 * Holds the busiParam map read by hasDiscountTag and hasCoupon; reset leaves this field
	 * untouched.
	 */
	protected CellPictureInfo cellPictureInfo;
	private FeedPictureInfo goodsPicture;
	private CellGoods goodsData;
	private int pictureIndex = -1;
	/**
	 * Field initializers run before the constructor body, so these listeners already exist when
	 * initViews attaches them.
	 */
	private View.OnTouchListener touchListener = new GoodsTouchListener(this);
	private View.OnClickListener clickListener2 = new GoodsClickListener(this);
	private AsyncImageable.AsyncImageListener imageListener = new GoodsImageListener(this);

	public FeedGoods(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		// Built with the same AreaManager.TEXT_WIDTH_ALT width that bindPicture later sizes the
		// picture background to.
		ScaleProcessor scaleProcessor = new ScaleProcessor(AreaManager.TEXT_WIDTH_ALT, -1, true);
		// The layout is inflated into this view itself, so the findViewById calls below search its
		// own children.
		LayoutInflater.from(context).inflate(2130904242, this);
		pictureView = ((AsynAutoGifImageView) findViewById(2131301446));
		pictureView.setAsyncImageProcessor(scaleProcessor);
		pictureView.setAsyncImageListener(imageListener);
		pictureView.setOnClickListener(clickListener2);
		pictureView.setOnTouchListener(touchListener);
		container = ((ViewGroup) findViewById(2131301447));
		titleText = ((TextView) findViewById(2131301448));
		originalPriceText = ((TextView) findViewById(2131301452));
		secondaryText = ((TextView) findViewById(2131301453));
		descText = ((TextView) findViewById(2131301449));
		priceText = ((TextView) findViewById(2131301455));
		tagText = ((TextView) findViewById(2131301451));
		subText = ((TextView) findViewById(2131301454));
		actionButton = ((TextView) findViewById(2131301456));
		actionButton.setOnClickListener(clickListener2);
	}

	public boolean hasDiscountTag() {
		// True only when busiParam maps key 61 to the string "1"; a null info, a null map, a
		// missing key or any other value gives false.
		return (cellPictureInfo != null) && (cellPictureInfo.busiParam != null)
				&& ("1".equals(cellPictureInfo.busiParam.get(61)));
	}
	
	/**
	 * Same check as hasDiscountTag, applied to key 15.
	 */
	public boolean hasCoupon() {
		return (cellPictureInfo!=null) && (cellPictureInfo.busiParam!=null) 
				&& ("1".equals(cellPictureInfo.busiParam.get(15)));
	}
	
	@Override
	protected void onActivate() {
		// Picture and text block are bound independently, so either one can be hidden while the
		// other still shows.
		bindPicture();
		bindGoodsInfo();
	}

	private void bindPicture() {
		if (goodsPicture == null) {
			hide(pictureView);
			return;
		}
		// mutate() gives this view its own drawable state, so resizing it does not change other
		// views sharing the same background; the cast requires the layout's background to be a
		// GradientDrawable.
		GradientDrawable localGradientDrawable = (GradientDrawable) pictureView.getBackground().mutate();
		// Missing or zero dimensions fall back to a 2:1 box; otherwise the aspect ratio is kept,
		// e.g. with a width of 400 and a 600x300 picture the height is 400*300/600 = 200,
		// multiplying before the integer division.
		if ((goodsPicture.height <= 0) || (goodsPicture.width <= 0)) {
			localGradientDrawable.setSize(AreaManager.TEXT_WIDTH_ALT, AreaManager.TEXT_WIDTH_ALT / 2);
		} else {
			localGradientDrawable.setSize(AreaManager.TEXT_WIDTH_ALT,
					AreaManager.TEXT_WIDTH_ALT * goodsPicture.height / goodsPicture.width);
		}
		pictureView.setAsyncClipSize(goodsPicture.width, goodsPicture.height);
		// Without a URL no load starts, but the view is still sized and shown.
		if ((goodsPicture.getUrl() != null) && (!TextUtils.isEmpty(goodsPicture.getUrl().url))) {
			pictureView.setAsyncImage(goodsPicture.getUrl().url);
		}

		// Passing this as the callback lets the view ask isGifAllowed before playing.
		if ((goodsPicture.getImageType() == FeedPictureInfo.ImageType.IMAGE_GIF) && (goodsPicture.isGifAutoPlay())) {
			pictureView.setAsynGifImage(goodsPicture.getUrl().url, this);
		}
		show(pictureView);
	}

	private void bindGoodsInfo() {
		if (goodsData == null) {
			hide(container);
			return;
		}
		// Any btnColor other than 1 or 2 keeps this default background with white text; 2 swaps
		// only the background.
		int resId = 2130840720;
		String strColor = WHITE_COLOR;
		switch (goodsData.btnColor) {
		case 1:
			resId = 2130840722;
			strColor = BROWN_COLOR;
			break;
		case 2:
			resId = 2130840721;
			break;
		default:
			break;
		}
		// Every layoutType value, listed or not, takes the same binding path.
		switch (goodsData.layoutType) {
		case 1:
		case 2:
		case 3:
		default:
			bindTextsAndButton(resId, strColor);
			break;
		}
		show(container);
	}

	private void bindTextsAndButton(int buttonResId, String color) {
		if (TextUtils.isEmpty(goodsData.goodsName)) {
			hide(titleText);
		} else {
			titleText.setText(goodsData.goodsName);
			show(titleText);
		}
		if (TextUtils.isEmpty(goodsData.goodsDesc)) {
			hide(descText);
		} else {
			descText.setText(goodsData.goodsDesc);
			show(descText);
		}
		if (TextUtils.isEmpty(goodsData.disPrice)) {
			hide(priceText);
		} else {
			priceText.setText(goodsData.disPrice);
			show(priceText);
		}
		if (TextUtils.isEmpty(goodsData.upperPriceDesc)) {
			hide(tagText);
		} else {
			tagText.setText(goodsData.upperPriceDesc);
			show(tagText);
		}
		if (TextUtils.isEmpty(goodsData.underPriceDesc)) {
			hide(subText);
		} else {
			subText.setText(goodsData.underPriceDesc);
			show(subText);
		}
		if (TextUtils.isEmpty(goodsData.price)) {
			hide(originalPriceText);
		} else {
			originalPriceText.setText(goodsData.price);
			// Draws a line through the original price.
			originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			show(originalPriceText);
		}
		if (TextUtils.isEmpty(goodsData.rightPriceDesc)) {
			hide(secondaryText);
		} else {
			secondaryText.setText(goodsData.rightPriceDesc);
			show(secondaryText);
		}
		// An empty btnTitle leaves the button's existing text in place.
		if (!TextUtils.isEmpty(goodsData.btnTitle))
			actionButton.setText(goodsData.btnTitle);
		// parseColor throws on a malformed string; both constants are valid #AARRGGBB values.
		actionButton.setTextColor(Color.parseColor(color));
		actionButton.setBackgroundResource(buttonResId);
		show(actionButton);
	}

	@Override
	public boolean isVisible() {
		return (this.goodsPicture == null) && (this.goodsData == null);
	}

	@Override
	public void reset() {
		this.goodsPicture = null;
		this.goodsData = null;
	}

	public void setGoodsPicture(FeedPictureInfo pic) {
		this.goodsPicture = pic;
	}

	public void setCellPictureInfo(CellPictureInfo info) {
		this.cellPictureInfo = info;
	}

	public void setGoodsData(CellGoods data) {
		this.goodsData = data;
	}

	public void clearPicture() {
		// Guards against being called before initViews has set the view.
		if (pictureView != null) {
			pictureView.setImageDrawable(null);
			pictureView.clearAsyncImage();
		}
	}

	public void releasePicture() {
		if (pictureView != null)
			pictureView.clearGif();
	}

	@Override
	public boolean isGifAllowed() {
		// GIF playback follows the global ImageLoader switch.
		return ImageLoader.isEnabled();
	}

}
