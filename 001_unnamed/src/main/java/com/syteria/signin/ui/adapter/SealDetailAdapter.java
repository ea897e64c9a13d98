/*
 * Feeds a grid of seal cells. Each cell has a thumbnail, and in display mode 1 it also gets a
 * title with a category icon plus VIP and new badges. setItems and appendItems load the list and
 * rebuild an id-to-position map for dynamic seals, which replaceItems uses to swap updated entries
 * in place. In mode 1 each cell also gets a white background rounded only at the corners of the
 * whole grid, which relies on the column count set through setNumColumns.
 */
package com.syteria.signin.ui.adapter;

import NS_MOBILE_OPERATION.SealCategory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.signin.business.model.SealInfo;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AsyncImageView;

import java.util.ArrayList;

import unnamed.SealViewHolder;

public class SealDetailAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Every entry is cast to SealInfo when read, so only SealInfo objects may be stored.
	 */
	private ArrayList sealInfos = new ArrayList();
	private SparseIntArray sealIdToPosition = new SparseIntArray();
	//显示模式 0:无标题，1:有标题
	private int displayMode;
	/**
	 * Used as a modulus in createItemBackground, so it must be positive before cells are drawn in
	 * display mode 1.
	 */
	private int numColumns;
	
	public SealDetailAdapter(Context context){
		this.context = context;
	}
	
	public SparseIntArray getSealIdToPosition(){
		return sealIdToPosition;
	}
	
	/**
	 * Each info whose seal id is already indexed replaces the entry at that position, so the list
	 * length and the index stay valid. Unindexed ids, including every non-dynamic seal, are
	 * skipped, and a null list does nothing.
	 */
	public void replaceItems(ArrayList infos) {
		if(infos != null){
			for(Object object : infos){
				SealInfo tmp = (SealInfo)object;
				int position = sealIdToPosition.get(tmp.getSealId(), -1);
				if(position >= 0){
					sealInfos.remove(position);
					sealInfos.add(position, tmp);
				}
			}
		}
	}
	
	/**
	 * The index is rebuilt so appended dynamic seals become findable by replaceItems.
	 */
	public void appendItems(ArrayList infos) {
		sealInfos.addAll(infos);
		buildIdIndex();
	}

	/**
	 * Maps seal id to list position for dynamic seals only. The index is cleared and rebuilt on
	 * every call, so it always matches the current list.
	 */
	private void buildIdIndex() {
		sealIdToPosition.clear();
		int count = sealInfos.size();
		for(int p = 0; p < count; p++){
			SealInfo sealInfo = (SealInfo)sealInfos.get(p);
			if(((SealInfo)sealInfos.get(p)).isDynamicSeal()){
				sealIdToPosition.put(sealInfo.getSealId(), p);
			}
		}
	}

	public void setItems(ArrayList infos) {
		sealInfos.clear();
		sealInfos.addAll(infos);
		buildIdIndex();
	}


	@Override
	public int getCount() {
		return sealInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return sealInfos.get(position);
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}
	
	/**
	 * Radii come in pairs for the top-left, top-right, bottom-right and bottom-left corners. With
	 * 3 columns and 7 items, position 0 gets top-left and position 2 gets top-right. Positions 4
	 * to 6 count as the last row since 4+3 > 6; of those, 6 gets bottom-left as 6 % 3 == 0 and
	 * bottom-right as the last item.
	 */
	private Drawable createItemBackground(int position){
		float[] outerR = new float[8];
		int radius = ViewUtils.dip2px(6);
		if(position == 0){
			outerR[0] = radius;
			outerR[1] = radius;
		}else{
			if(position < numColumns){
				if(position % numColumns == numColumns - 1){
					outerR[2] = radius;
					outerR[3] = radius;
				}
			}
		}
		if(position + numColumns > sealInfos.size() - 1){
			if(position % numColumns == 0){
				outerR[6] = radius;
				outerR[7] = radius;
			}
			// The bottom-right radius is set only for the last item, which is always in the last row.
			if(position == sealInfos.size() - 1){
				outerR[4] = radius;
				outerR[5] = radius;
			}
		}
		RoundRectShape rr = new RoundRectShape(outerR, null, null);
		ShapeDrawable drawable = new ShapeDrawable(rr);
		drawable.getPaint().setColor(Color.WHITE);
		return drawable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SealViewHolder viewHolder = null;
		SealInfo sealInfo = (SealInfo)sealInfos.get(position);	
		// The holder is made once per inflated view and kept in its tag, so recycled views skip
		// the view lookups.
		if(convertView == null) {
			viewHolder = new SealViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(2130903928, null);
			viewHolder.imageView = (AsyncImageView) convertView.findViewById(2131299823);
			viewHolder.titleView = (TextView) convertView.findViewById(2131299830);
			viewHolder.vipIcon = (ImageView)convertView.findViewById(2131299824);
			viewHolder.newIcon = (ImageView)convertView.findViewById(2131299827);			
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (SealViewHolder)convertView.getTag();
		}
		
		// Every field is set in each branch because a recycled view still shows the state of its
		// previous seal.
		if(displayMode == 1){
			convertView.setBackgroundDrawable(createItemBackground(position));
			viewHolder.titleView.setVisibility(View.VISIBLE);
			viewHolder.titleView.setText(sealInfo.getTitle());
			if(sealInfo.getCategory() == SealCategory.music.value()){
				viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(2130840394, 0, 0, 0);
				viewHolder.titleView.setCompoundDrawablePadding(ViewUtils.dip2px(4));
			}else if(sealInfo.getCategory() == SealCategory.video.value()){
				viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(2130840395, 0, 0, 0);
				viewHolder.titleView.setCompoundDrawablePadding(ViewUtils.dip2px(4));
			}else{
				viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			if(sealInfo.isQzoneVip()){
				viewHolder.vipIcon.setVisibility(View.VISIBLE);
			}else{
				viewHolder.vipIcon.setVisibility(View.INVISIBLE);
			}
			if(sealInfo.getShowNewIcon() == 1){
				viewHolder.newIcon.setVisibility(View.VISIBLE);
			}else{
				viewHolder.newIcon.setVisibility(View.INVISIBLE);
			}
		}else{
			// INVISIBLE keeps the hidden title and badge in the layout, so the cell keeps its
			// size.
			viewHolder.titleView.setVisibility(View.INVISIBLE);
			viewHolder.vipIcon.setVisibility(View.INVISIBLE);
		}
		
		viewHolder.imageView.setDefaultImage(2130840396);
		viewHolder.imageView.setFailImage(2130840396);
		//动态印章并且没有被启用
        if(sealInfo.isDynamicSeal() && !sealInfo.isEnabled()){
			// No picture address is given here, so no small picture is loaded for this seal.
			viewHolder.imageView.setAsyncImage(null);
        }else{
			viewHolder.imageView.setAsyncPriority(false);
            viewHolder.imageView.setAsyncImage(sealInfo.getSmallPicture().imageUrl.url);
        }
		return convertView;
	}
	
	public void setNumColumns(int numColumns){
		this.numColumns = numColumns;
	}
	
	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}
}
