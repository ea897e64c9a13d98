package com.syteria.module.feedcomponent.ui;

import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

class FeedContentView$AreaClickListener
		implements
			SubAreaShell$OnAreaClickListener {
	final FeedContentView contentView;

	FeedContentView$AreaClickListener(FeedContentView view) {
		this.contentView = view;
	}

	public void onAreaClicked(SubAreaShell area, TextCell textCell) {
		// A null textCell means the area itself was tapped, and the area type picks the element
		// that is reported. A non-null textCell means a span inside the text was tapped.
		if (textCell == null) {
			if (this.contentView.onFeedElementClickListener != null) {
				boolean isDownloadAppAction;
				switch (area.getType()) {
					case 3 :
						this.contentView.onFeedElementClickListener.onClick(
								this.contentView, FeedElement.COMMENT_PIC,
								this.contentView.feedPosition, area.getData());
						break;
					case 5 :
						this.contentView.onFeedElementClickListener.onClick(
								this.contentView, FeedElement.TITLE,
								this.contentView.feedPosition,
								this.contentView.feedPosition);
						break;
					case 6 :
						this.contentView.onFeedElementClickListener.onClick(
								this.contentView, FeedElement.CONTENT,
								this.contentView.feedPosition,
								this.contentView.feedPosition);
						break;
					case 20 :
						isDownloadAppAction = false;
						SubArea subArea = area.getSubArea();
						if (this.contentView.isDirectAppDownloadFeed()
								&& subArea != null
								&& subArea instanceof FeedSinglePicArea) {
							FeedSinglePicArea picArea = (FeedSinglePicArea) subArea;
							float clickPosX = picArea.getClickPosX();
							int width = picArea.getWidth();
							// the right part of the picture acts as the download button
							if ((double) clickPosX >= 0.78D * (double) width
									&& clickPosX <= (float) width) {
								isDownloadAppAction = true;
							}
						}
						if (isDownloadAppAction) {
							this.contentView.onFeedElementClickListener.onClick(
									this.contentView, FeedElement.DOWNLOAD_APP,
									this.contentView.feedPosition,
									new ClickedPicture(
											this.contentView.feedPosition, 0,
											this.contentView.isShowFowardIcon));
						} else {
							this.contentView.onFeedElementClickListener.onClick(
									this.contentView, FeedElement.PHOTO,
									this.contentView.feedPosition,
									new ClickedPicture(
											this.contentView.feedPosition, 0,
											this.contentView.isShowFowardIcon));
						}
						break;
					case 21 :
						this.contentView.onFeedElementClickListener.onClick(
								this.contentView, FeedElement.PHOTO,
								this.contentView.feedPosition,
								new ClickedPicture(
										this.contentView.feedPosition,
										(Integer) area.getData(),
										this.contentView.isShowFowardIcon));
						break;
					default :
						break;
				}
			}
		} else if (this.contentView.onFeedElementClickListener != null) {
			// These checks are not exclusive, so one cell that matches several types reports each
			// of them.
			if (textCell instanceof UserNameCell) {
				this.contentView.onFeedElementClickListener.onClick(
						this.contentView, FeedElement.FRIEND_NICKNAME,
						this.contentView.feedPosition,
						((UserNameCell) textCell).getUin());
			}
			if (textCell instanceof UrlCell) {
				UrlCell urlCell = (UrlCell) textCell;
				// Action 2 opens the feed content instead of the link.
				if (urlCell.getAction() == 2) {
					this.contentView.onFeedElementClickListener.onClick(
							this.contentView, FeedElement.CONTENT,
							this.contentView.feedPosition,
							this.contentView.feedPosition);
				} else {
					this.contentView.onFeedElementClickListener.onClick(
							this.contentView, FeedElement.URL,
							this.contentView.feedPosition, new ClickedLink(
									urlCell.getUrl(), urlCell.post,
									this.contentView.feedPosition));
				}
			}
			if (textCell instanceof ColorTextCell
					&& textCell.getType() == 5) {
				this.contentView.onFeedElementClickListener.onClick(
						this.contentView, FeedElement.CONTENT,
						this.contentView.feedPosition,
						this.contentView.feedPosition);
			}
		}

	}
}
