/*
 * Lays out the source-content block of a feed item: an image grid, the body text with the user's
 * name, an optional remark line and a row of audio bubbles. bind is the entry point. It resets the
 * video and music flags and decides from the photo mode and picture count whether the grid shows.
 * It then sizes the cells, gives each picture an image processor and hands the array to a
 * FeedImagesAdapter, before filling the text, remark and audio rows in that order. bindAudio runs
 * last because it may replace the grid's bottom padding. Picture taps come back through onClick,
 * which forwards the tapped index to the feed's click listener.
 */
package com.syteria.feed.ui.component;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.business.model.AudioInfo;
import com.syteria.common.business.model.User;
import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellRemarkInfo;
import com.syteria.feed.ui.component.FeedViewBuilder.PhotoMode;
import com.syteria.widget.AsyncImageable.AsyncImageListener;
import com.syteria.widget.ExtendGridView;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.util.Pair;

import java.util.ArrayList;
import java.util.List;

import unnamed.DefaultImageProcessorSupplier;
import unnamed.MultiImageListener;
import unnamed.SingleImageListener;
import com.syteria.R;
import android.view.Gravity;

public class MyFeedSourceContentHelper extends BaseCommentHelper implements
		View.OnClickListener {

	/**
	 * Created on the first bind that shows the grid and reused by later binds, so the grid's
	 * adapter is set only once.
	 */
	public FeedImagesAdapter adapter;

	/**
	 * -1 means the size has not been read yet; the constructor then loads both sizes from
	 * dimension resources, and calcPhotoSize receives them as its base sizes.
	 */
	public int imageWidth = -1;
	public int imageHeight = -1;
	private int imageSpacing;
	/**
	 * The grid's bottom padding as inflated, saved so each bind can restore it after bindAudio has
	 * enlarged it.
	 */
	private int gridPaddingBottom;

	private int bottomPaddingWithPic;
	private int bottomPaddingNoPic;

	/** 是否显示视频浮层 */
	private boolean hasVideo;

	/** 是否显示音乐摇摇浮层 */
	private boolean hasMusic;

	private int photoMode;
	private PictureInfo[] pictures;

	private AsyncImageListener singleImageListener = new SingleImageListener(
			this);
	private AsyncImageListener multiImageListener = new MultiImageListener(this);

	// A tap on a picture goes to onClick, which reports it with the picture's index (its tag).
	private View.OnClickListener photoClickListener = this;

	public MyFeedSourceContentHelper(FeedView feedView, View view) {
		super(feedView, view);
		contentView = (CellTextView) findViewById(R.id.content_tv);
		contentView.setCellClickable(true);
		contentView.setOnCellClickListener(cellClickListener);
		contentView.setLongclickable(true);
		imageGrid = (ExtendGridView) findViewById(R.id.feed_images_gv);
		remarkView = (TextView) findViewById(R.id.feed_myops_remark_tv);
		imageSpacing = getContext().getResources().getDimensionPixelOffset(
				R.dimen.feed_images_space);
		// Always true on a fresh instance, because the field initialisers run before the
		// constructor body.
		if (imageWidth == -1) {
			imageWidth = getContext().getResources().getDimensionPixelOffset(
					R.dimen.feed_image_single_width);
			imageHeight = getContext().getResources().getDimensionPixelOffset(
					R.dimen.feed_image_width);
		}
		gridPaddingBottom = imageGrid.getPaddingBottom();

		bottomPaddingWithPic = getContext()
				.getResources()
				.getDimensionPixelOffset(R.dimen.feed_feed_area_bottomPadding_with_pic);
		bottomPaddingNoPic = getContext().getResources()
				.getDimensionPixelOffset(
						R.dimen.feed_feed_area_bottomPadding_no_pic);
		audioContainer = (LinearLayout) view
				.findViewById(R.id.feed_audio_container);
	}

	@Override
	protected int getCommentLayoutId() {
		return 0;
	}

	private TextView remarkView;
	public ExtendGridView imageGrid;
	private LinearLayout audioContainer;
	private CellTextView contentView;

	private ImageProcessorSupplier createCollapseView() {
		return new DefaultImageProcessorSupplier(this);
	}

	public void bind(BusinessFeedData KKfeeddata, User user,
			String strDisplayText, PictureInfo[] pictures,
			List summarys, int isSpecialFriend, List paths,
			int photoMode, CellRemarkInfo cellRemarkInfo) {
		// The helper is reused across feeds, so the flags are cleared before the current feed's
		// video and music are checked.
		hasVideo = false;
		hasMusic = false;
		// --------------------------------初始化图片------------------------------------
		boolean needShowGrid = true;
		int realPicCount = countValidPictures(pictures);
		// The grid shows only when the photo mode allows photos and countValidPictures finds at
		// least one picture.
		if (photoMode == PhotoMode.NO_PHOTO || realPicCount <= 0) {
			needShowGrid = false;
		}
		if (needShowGrid) {
			visible = true;
			if (KKfeeddata.getOriginalFeed().getVideo() != null)
				hasVideo = true;
            if (KKfeeddata.getOriginalFeed().getMusic() != null)
                hasMusic = true;

			// A new supplier is installed on every bind, before the switch below asks it for
			// processors.
			ImageProcessorSupplier photoWindowView = createCollapseView();
			setImageProcessorSupplier(photoWindowView);
			setPhotoMode(photoMode);
			show(imageGrid);
			setPictures(pictures);

			Pair<Integer, Integer> photoSizeInfo = calcPhotoSize(screenWidth, realPicCount, photoMode, hasVideo, hasMusic, pictures[0],
					imageWidth, imageHeight, imageSpacing);
			int finalPhotoW = photoSizeInfo.first;
			int finalPhotoH = photoSizeInfo.second;
			// A zero width from calcPhotoSize falls back to a full-width 16:9 cell, for example
			// 1080 px wide gives (1080 * 9) / 16 = 607 px high.
			if (finalPhotoW == 0) {
				finalPhotoW = screenWidth;
				finalPhotoH = (screenWidth * 9) / 16;// 16:9 变量写死
			}

			int collumNums = 3;
			AsyncImageListener usedImageListener = multiImageListener;
			// A single picture gets the single processor, the single-image listener and one
			// column; 2 or 4 pictures use two columns, so 4 forms a 2x2 block; every other count
			// uses three columns.
			switch (realPicCount) {
			case 1:
				//single
				if (imageProcessorSupplier != null && pictures[0] != null) {
					ImageProcessor processor = imageProcessorSupplier.getSingleProcessor(photoMode, pictures[0], finalPhotoW, finalPhotoH);
					pictures[0].setImageProcessor(processor);
				}
				usedImageListener = singleImageListener;
				collumNums = 1;
				break;
			case 2:
			case 4:
				//2x4
				collumNums = 2;
				if (imageProcessorSupplier != null) {
					for (PictureInfo picInfo : pictures) {	
						if (picInfo != null) {
							picInfo.setImageProcessor(imageProcessorSupplier.getMultiProcessor(photoMode, picInfo, finalPhotoW, finalPhotoH));
						}
					}
				}
				break;
			case 3 :
				//3x3
				collumNums = 3;
				if (imageProcessorSupplier != null) {
					for (PictureInfo picInfo : pictures) {	
						if (picInfo != null) {
							picInfo.setImageProcessor(imageProcessorSupplier.getMultiProcessor(photoMode, picInfo, finalPhotoW, finalPhotoH));
						}
					}
				}
				break;
			default:
				collumNums = 3;
				if (imageProcessorSupplier != null) {
					for (PictureInfo picInfo : pictures) {	
						if (picInfo != null) {
							picInfo.setImageProcessor(imageProcessorSupplier.getMultiProcessor(photoMode, picInfo, finalPhotoW, finalPhotoH));
						}
					}
				}
				break;
			}
			// Adding 2 before dividing by 3 rounds the row count up: 1 picture gives 3 / 3 = 1
			// row, 4 gives 6 / 3 = 2 rows and 9 gives 11 / 3 = 3 rows, each row finalPhotoH high.
			realPicCount += 2;
			int sqrt = 3;
			int size = ((realPicCount / sqrt) * (finalPhotoH));
			imageGrid.setNumColumns(collumNums);
			imageGrid.setColumnWidth(finalPhotoW);
			imageGrid.setGravity(Gravity.LEFT);
			imageGrid.getLayoutParams().height = size;
			imageGrid.setHorizontalSpacing(imageSpacing);
			imageGrid.setVerticalSpacing(imageSpacing);

			if (adapter == null) {
				adapter = new FeedImagesAdapter();
				imageGrid.setAdapter(adapter);
			}

			adapter.setItemClickListener(photoClickListener);
			adapter.setEmptyClickListener(this);
			adapter.setItemLayoutParams((ViewGroup.LayoutParams) null);
			imageGrid.setHorizontalSpacing(imageSpacing);
			imageGrid.setVerticalSpacing(imageSpacing);
			adapter.setContext(getContext());
			// The adapter receives the same cell size used for the processors, so the loaded
			// images and the cells agree.
			adapter.setData(pictures, usedImageListener, finalPhotoW, finalPhotoH);
			// Restoring the saved bottom padding undoes the larger padding that bindAudio may have
			// set during an earlier bind of this recycled view.
			imageGrid.setPadding(imageGrid.getPaddingLeft(), imageGrid.getPaddingTop(), imageGrid.getPaddingRight(), gridPaddingBottom);
		} else {
			hide(imageGrid);
		}
		// --------------------------------初始化正文------------------------------------
		boolean textIsEmpty = isEmpty(strDisplayText);
		// The text area is hidden only when there is neither text nor a grid. If pictures show but
		// the text is empty, the check below still hides the text view.
		if (textIsEmpty && !needShowGrid) {
			setVisibilityIfChanged(View.GONE, contentView);
		} else {
			visible = true;
			StringBuilder sourceContentTextStr = new StringBuilder();
			String userName = "";
			// userName stays empty unless the user has a non-empty nickname.
			if (user != null
					&& (user.nickname != null && !TextUtils.isEmpty(user.nickname))) {
				if (!TextUtils.isEmpty(user.nickname)) {
					userName = user.nickname;
				} else {
					userName += user.uin;
				}
			}
			if (!textIsEmpty) {
				sourceContentTextStr.append(strDisplayText);
			}
			if (!isEmpty(sourceContentTextStr.toString())) {
				View parent = (View) contentView.getParent();
				// The parent's bottom padding depends on whether pictures sit under the text.
				if (!needShowGrid) {
					parent.setPadding(parent.getPaddingLeft(),
							parent.getPaddingTop(), parent.getPaddingRight(),
							bottomPaddingNoPic);
				} else {
					parent.setPadding(parent.getPaddingLeft(),
							parent.getPaddingTop(), parent.getPaddingRight(),
							bottomPaddingWithPic);
				}
				setVisibilityIfChanged(View.VISIBLE, contentView);
				// With a user, bindUserName lays out the name together with the text. Without one,
				// only the text is bound, and it also becomes the accessibility description.
				if (user != null) {
					bindUserName(userName, sourceContentTextStr.toString(),
							user.uin, contentView);
				} else {
					bindText(sourceContentTextStr.toString(), contentView);
					contentView
							.setContentDescription(sourceContentTextStr
									.toString());
				}
			} else {
				setVisibilityIfChanged(View.GONE, contentView);
			}
		}
		// cellRemarkInfo is dereferenced directly, so callers must pass a non-null object.
		if (!TextUtils.isEmpty(cellRemarkInfo.remark)) {
			remarkView.setVisibility(View.VISIBLE);
			remarkView.setText(cellRemarkInfo.remark);
		} else {
			remarkView.setVisibility(View.GONE);
		}
		// 语音消息
		ArrayList<AudioInfo> audios = KKfeeddata.getOriginalFeed().getAudioList();
		// needShowGrid is passed as hasPic, which sets each bubble's layout and the container's
		// margin.
		bindAudio(audios, KKfeeddata.getIdInfo().cellId, needShowGrid);
	}

	@Override
	protected int getHorizontalPadding() {
		return imageWidth;
	}

	@Override
	protected int getItemSpacing() {
		return imageHeight;
	}

	public void setPhotoMode(int photoMode) {
		this.photoMode = photoMode;
	}

	public void setPictures(PictureInfo[] pictures) {
		this.pictures = pictures;
	}

	public void bindAudio(ArrayList<AudioInfo> audios, String unikey,
			boolean hasPic) {
		// Bubbles are rebuilt from scratch on every bind, so none from a previous feed survive in
		// a recycled view.
		audioContainer.removeAllViews();
		if (audios != null && audios.size() != 0) {
			visible = true;
			int index = 0;
			for (AudioInfo info : audios) {
				AudioFeedBubble bubble = new AudioFeedBubble(getContext());
				bubble.setIsWithPic(hasPic);
				bubble.setAudioInfo(info);
				// The key combines feed key, position and audio url, giving for example
				// "abc_0_notF_7". The player's current item is matched against it below.
				bubble.setUniKey(unikey + "_" + index + "_notF" + "_"
						+ info.url);
				index++;
				// Only the bubble whose key equals the key of the player's current playable gets a
				// state, taken from AudioMediaPlayer.playState; the others keep their default.
				if ((AudioMediaPlayer.getInstance(1).getSoundPlayable() != null)
						&& (bubble.getUniKey().equals((AudioMediaPlayer
								.getInstance(1).getSoundPlayable().getKey()))))
					if (AudioMediaPlayer.playState == 1)
						bubble.setCurrentState(1);
					else
						bubble.setCurrentState(0);
				audioContainer.addView(bubble);
			}
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) audioContainer
					.getLayoutParams();
			int leftMargin = 0;
			if (hasPic) {
				leftMargin = 10;
			}
			// 10 dp is converted to pixels and rounded, so at density 2.0 the margin is 20 px;
			// without pictures it stays 0.
			params.leftMargin = ((int) (0.5F + leftMargin * density));
			audioContainer.setLayoutParams(params);

			show(audioContainer);
			// This replaces the padding set in bind with 24 dp, so audio bubbles beside a grid get
			// extra space below it.
			if (hasPic) {
				imageGrid.setPadding(imageGrid.getPaddingLeft(),
						imageGrid.getPaddingTop(), imageGrid.getPaddingRight(),
						(int) (density * 24.0F + 0.5F));
			}
		} else {
			hide(audioContainer);
		}
	}

	@Override
	public void onClick(View v) {
		OnFeedElementClickListener mp = getClickListener();
		int photoIndex = 0;
		// A view without an Integer tag reports index 0.
		if ((v.getTag() instanceof Integer))
			photoIndex = ((Integer) v.getTag()).intValue();
		// The feed view's tag is cast to Integer, so it must hold an Integer or null.
		ClickedPicture picture = new ClickedPicture((Integer) feedView.getTag(), photoIndex, null, true);
		if (mp != null)
			mp.onElementClick(FeedElement.PHOTO, picture, v);
	}

	public ImageProcessorSupplier getImageProcessorSupplier() {
		return imageProcessorSupplier;
	}

	private ImageProcessorSupplier imageProcessorSupplier;

	public void setImageProcessorSupplier(
			ImageProcessorSupplier imageProcessorSupplier) {
		this.imageProcessorSupplier = imageProcessorSupplier;
	}

    @Override
    public void refresh() {
    }

	/**
	 * bind calls getSingleProcessor for a single picture and getMultiProcessor for each picture in
	 * every other layout; both receive the photo mode and the final cell size.
	 */
	public interface ImageProcessorSupplier {
		ImageProcessor getSingleProcessor(int mode, PictureInfo pic, int photoW, int photoH);
		ImageProcessor getMultiProcessor(int mode, PictureInfo pic, int photoW, int photoH);
	}
}
