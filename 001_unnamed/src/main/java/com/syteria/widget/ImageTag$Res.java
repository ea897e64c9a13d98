package com.syteria.widget;

// 所有有关资源的,不混淆
public class ImageTag$Res {
    public static final int[] NINE_PATCH_RES = new int[]{R.drawable.qz_bg_photo_name_day_left, R.drawable.qz_bg_photo_name_day_right, R.drawable.qz_bg_photo_name_night_left, R.drawable.qz_bg_photo_name_night_right};
    public static final int ICON = R.drawable.sh;
    public static final int CIRCLE_COLOR = R.color.feed_ad_layout_shadow;
    public static final int TEXT_COLOR = R.color.qz_color_white_tr;
}
