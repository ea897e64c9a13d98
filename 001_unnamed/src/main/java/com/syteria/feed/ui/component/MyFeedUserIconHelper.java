/*
 * Shows a feed author's avatar and reports taps on it as USER_AVATAR with the uin tagged on the
 * view. bind must run first to set that tag.
 */
package com.syteria.feed.ui.component;

import android.view.View;

import com.syteria.common.business.model.User;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AvatarImageView;
import com.syteria.R;

public class MyFeedUserIconHelper extends BaseFeedHelper implements
		View.OnClickListener {
	private int screenWidth;
	private AvatarImageView avatarView;

	public MyFeedUserIconHelper(FeedView feedView, View view) {
		super(feedView, view);
		avatarView = (AvatarImageView) view;
		avatarView.setOnClickListener(this);
		screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
	}

	private void bindAvatar(User user, boolean isOwnerUser) {
		Long uin = user.uin;
		avatarView.setTag(R.id.icon_iv, uin);
		// Only the owner's avatar is loaded: by uin for types 0 and 1 (the default if the uin is
		// not positive), by URL for type 2. Others get the default image.
		if (isOwnerUser) {
			switch (user.userType) {
			case 0:
			case 1:
				if (uin > 0) {
					avatarView.loadAvatar(uin);
				} else {
					avatarView.loadDefaultAvatar();
				}
				break;
			case 2:
				avatarView.loadAvatarUrl(user.avatarUrl);
				break;
			}
		} else {
			avatarView.loadDefaultAvatar();
		}
		ViewUtils.setAvatarContentDescription(user, avatarView);
	}


	public void bind(User uploader, boolean isOwnerUser) {
		refresh();
		visible = true;
		if (uploader != null) {
			bindAvatar(uploader, isOwnerUser);
		}
	}

	@Override
	public void refresh() {
	}

	@Override
	public void onClick(View v) {
		OnFeedElementClickListener mp = getClickListener();
		if (mp == null)
			return;
		switch (v.getId()) {
		case R.id.icon_iv:
            mp.onElementClick(FeedElement.USER_AVATAR, v.getTag(R.id.icon_iv), v);
			break;
		}
	}
}
