/*
 * Grid adapter showing face items as an avatar loaded by URL and a nickname. New items are
 * appended by addFaceItems, skipping any whose targetuin the list already holds. With load-more
 * on, binding the last position posts message 1000073 to the hosting BaseActivity's handler. The
 * first getView call registers a CoverFaceLayoutListener on the parent and requests one layout
 * pass.
 */
package com.syteria.album.ui.activity;

import NS_MOBILE_FEEDS.stFaceItem;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AvatarImageView;
import com.tencent.widget.AdapterView;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.CoverFaceLayoutListener;
import com.syteria.R;

/**
 * 封面人脸
 */
public class QZonePersonalPhotoListCoverFaceAdapter extends BaseAdapter {
	private ArrayList<stFaceItem> faceItems = null;
	private LayoutInflater inflater = null;
	private Context context;
	private boolean loadMoreEnabled;

	/**
	 * One-shot flag, cleared on the first getView call whether or not a listener gets registered.
	 */
	private boolean needLayout = true;

	public QZonePersonalPhotoListCoverFaceAdapter(Context context, ArrayList<stFaceItem> faceItems) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.faceItems = faceItems;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
	}

	/**
	 * Only items present before the call are checked, since lastIndex is fixed. Existing [A,B]
	 * plus [B,C,C] gives [A,B,C,C]. Observers are not notified here.
	 */
	public void addFaceItems(ArrayList<stFaceItem> items) {
		if (items == null || items.isEmpty()) {
			return;
		}
		int lastIndex = faceItems.size() - 1;
		for (stFaceItem item : items) {
			int index;
			for (index = lastIndex; index >= 0; index--) {
				if (item.targetuin == faceItems.get(index).targetuin) {
					break;
				}
			}
			if (index < 0) {
				faceItems.add(item);
			}
		}
	}

	@Override
	public int getCount() {
		return faceItems.size();
	}

	@Override
	public Object getItem(int position) {
		return faceItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Runs each time the last row is bound, so scrolling back to it posts the message again.
		if (loadMoreEnabled && position == getCount() - 1 && context instanceof BaseActivity) {
			Message msg = Message.obtain();
			msg.what = 1000073;
			((BaseActivity) context).getHandler().sendMessage(msg);
		}
		CoverFaceViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qz_qzone_personal_photo_list_cover_face_grid, null);
			viewHolder = new CoverFaceViewHolder();
			viewHolder.avatarView = (AvatarImageView) convertView.findViewById(R.id.cover_face_grid_item_avatar);
			viewHolder.nickView = (TextView) convertView.findViewById(R.id.cover_face_grid_item_nick);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CoverFaceViewHolder) convertView.getTag();
		}
		stFaceItem facItem = faceItems.get(position);
		String faceUrl = facItem.faceUrl;
		viewHolder.avatarView.loadAvatarByUrl(faceUrl);
		String nick = facItem.targetnick;
		viewHolder.nickView.setText(nick);
		if (needLayout) {
			// The parent must be an AdapterView or the cast fails.
			requestInitialLayout((AdapterView) parent);
		}
		return convertView;
	}

	private void requestInitialLayout(final AdapterView<ListAdapter> listView) {
		if (needLayout) {
			needLayout = false;
			// With an empty list the flag is still cleared, so a later non-empty bind registers no
			// listener.
			if (getCount() == 0) {
				return;
			}
			ViewTreeObserver observer = listView.getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new CoverFaceLayoutListener(this, listView));
			listView.requestLayout();
		}
	}

	static class CoverFaceViewHolder {
		AvatarImageView avatarView;
		TextView nickView;

		CoverFaceViewHolder() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}
	}
}
