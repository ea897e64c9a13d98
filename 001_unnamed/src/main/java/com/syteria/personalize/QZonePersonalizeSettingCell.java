/*
 * A self-inflating list cell that shows a title, an optional new-item flag, a detail line and an
 * image. Each constructor inflates the same layout into this view and then caches the children in
 * bindViews. bind fills them from a PersonalizeCacheData and gives the whole cell a
 * CellSchemaClickListener built with the entry's schema URL and cell id. The page-level listener
 * set through setClickListener is held here and read through the static getClickListener.
 */
package com.syteria.personalize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.personalize.model.PersonalizeCacheData;
import com.syteria.util.ViewUtils;

import unnamed.CellSchemaClickListener;
import com.syteria.R;

/**
 * 个性化设置条目
 */
public class QZonePersonalizeSettingCell extends RelativeLayout {
	
    // 标题
    private TextView titleView;
    // 新增标签
    private ImageView newFlagView;
    // 二级文字说明
    private TextView detailView;
    // 图片
    private DynamicAsyncImageView imageView;

    // 回调
    private QZonePersonalizeCellClickListener clickListener;

    public QZonePersonalizeSettingCell(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with this view as its root, so bindViews can find the children
        // directly.
        inflater.inflate(R.layout.qz_layout_personalize_setting_cell, this);
        bindViews();
    }
    
    public QZonePersonalizeSettingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.qz_layout_personalize_setting_cell, this);
        bindViews();
    }
    
    public QZonePersonalizeSettingCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.qz_layout_personalize_setting_cell, this);
        bindViews();
    }

    /**
     * 设置点击回调
     * 
     * @param listener
     */
    public void setClickListener(QZonePersonalizeCellClickListener listener) {
        this.clickListener = listener;
    }

    /** The listener the settings page set for this cell's clicks, or null. */
    public static QZonePersonalizeCellClickListener getClickListener(QZonePersonalizeSettingCell cell) {
        return cell.clickListener;
    }

    /**
     * 获取所有View的引用
     */
    public void bindViews() {
        // Must run after inflation; the image in the layout must be a DynamicAsyncImageView, or
        // the cast fails.
        titleView = (TextView) findViewById(R.id.personalize_setting_cell_title);
        newFlagView = (ImageView) findViewById(R.id.personalize_setting_new_flag);
        detailView = (TextView) findViewById(R.id.personalize_setting_cell_detail);
        imageView = (DynamicAsyncImageView) findViewById(R.id.personalize_setting_icon);     
    }

    /**
     * 绑定数据
     * 
     * @param data
     */
    public void bind(PersonalizeCacheData data) {
        // A null entry leaves the cell showing whatever it showed before.
        if (data == null) {
            return;
        }
        titleView.setText(data.strTitle);
        // Only the value 1 shows the flag; every other value hides it and frees its space.
        if(data.iHasNewFlag == 1){
            newFlagView.setVisibility(View.VISIBLE);
        }
        else{
            newFlagView.setVisibility(View.GONE);
        }
        detailView.setText(data.strDetail);
        imageView.setAsyncImage(data.strImageUrl);
        // With this set to true, the DynamicAsyncImageView sizes its height from its width and the
        // picture's aspect ratio.
        imageView.setAdjustViewBounds(true);
        // 设置cell监听器
        String schemaUrl = data.strSchemaUrl;
        Integer identifier = data.iCellId;
        // Each bind replaces the cell's previous click listener with one for the new entry.
        setOnClickListener(new CellSchemaClickListener(this, schemaUrl, identifier));
    }
    
    /**
     * 设置边距
     * 
     * @param left dp
     * @param top dp
     * @param right dp
     * @param bottom dp
     */
    public void setMargin(int left, int top, int right, int bottom) {
        // Copies the image's current size into LinearLayout params, so the image is expected to
        // sit in a LinearLayout. Each dp value is converted to pixels, such as the 20, 10, 20, 0
        // that the settings page passes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageView.getLayoutParams());
        int leftPixel = ViewUtils.dpToPx(left);
        int topPixel = ViewUtils.dpToPx(top);
        int rightPixel = ViewUtils.dpToPx(right);
        int bottomPixel = ViewUtils.dpToPx(bottom);
        params.setMargins(leftPixel , topPixel, rightPixel, bottomPixel);
        imageView.setLayoutParams(params);
    }

}
