/*
 * Holds the views of one photo group row, all looked up once in the constructor, so binding code
 * can reuse them without searching the view tree again. Six AsyncImageView slots are filled in a
 * fixed index order. Every field except position is final, so a holder stays tied to the item view
 * it was built from, while position stays writable for whoever uses the holder.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncImageView;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
 * 照片分组列表项的 ViewHolder
 */
public class PhotoGroupViewHolder {

    // 常量定义
    public static final int PHOTO_COUNT = 6;
    public static final int COLUMN_COUNT = 3;

    // 布局与状态
    public final View itemView;
    public final TextView titleView;
    public final TextView dateView;
    public final View headerView;
    public final View tagView;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final View selectView;

    // 图片容器
    public final AsyncImageView[] photoViews = new AsyncImageView[PHOTO_COUNT];
    public final FrameLayout coverContainer;
    public final ImageView coverIcon;

    // 信息区域
    public final TextView countText;
    public final Button shareButton;
    public final Button deleteButton;

    // 状态标记
    public int position;

    /**
     * position is stored as given. itemView must be the inflated row, because every lookup below
     * dereferences it.
     */
    public PhotoGroupViewHolder(int position, View itemView) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        PreciseLogCat_raven.getInstance().arxVerifyStatic("xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPtRRPp/9VkfOainqn3NavqSdKnZ/CnRNL1MlEnJVqLmHDfIUcDQQoAQDaz8k/008JRq6I1XBCO60alu/BvfIDa0IlB/H+gB/Is=");
        // 存储传入的位置
        this.position = position;

        // 根布局和状态视图
        this.itemView = itemView;
        // Each findViewById searches itemView's subtree, and a null result is stored without a
        // check.
        this.headerView = itemView.findViewById(2131303711);
        // A view found under the id but of a different class makes the cast throw
        // ClassCastException here in the constructor.
        this.titleView = (TextView) itemView.findViewById(2131303713);
        this.dateView = (TextView) itemView.findViewById(2131303715);
        this.tagView = itemView.findViewById(2131303731);
        this.leftLayout = (LinearLayout) itemView.findViewById(2131303716);
        this.rightLayout = (LinearLayout) itemView.findViewById(2131303720);

        // 前6张图片
        this.photoViews[0] = (AsyncImageView) itemView.findViewById(2131303717);
        // The index order here fixes which picture each slot shows, and the ids are not in a
        // simple sequence; keep the indexes when changing the ids.
        this.photoViews[1] = (AsyncImageView) itemView.findViewById(2131303718);
        this.photoViews[2] = (AsyncImageView) itemView.findViewById(2131303719);
        this.photoViews[3] = (AsyncImageView) itemView.findViewById(2131303721);
        this.photoViews[4] = (AsyncImageView) itemView.findViewById(2131303722);
        this.photoViews[5] = (AsyncImageView) itemView.findViewById(2131303724);

        // 封面容器
        this.coverContainer = (FrameLayout) itemView.findViewById(2131303723);
        // coverIcon and coverContainer are looked up separately, so either can be missing on its
        // own.
        this.coverIcon = (ImageView) itemView.findViewById(2131303725);
        this.selectView = itemView.findViewById(2131303726);
        this.countText = (TextView) itemView.findViewById(2131303728);

        // 操作按钮组
        this.shareButton = (Button) itemView.findViewById(2131303729);
        // Both buttons are cast to Button, so the layout must use Button or a subclass for them.
        this.deleteButton = (Button) itemView.findViewById(2131303730);
    }
}
