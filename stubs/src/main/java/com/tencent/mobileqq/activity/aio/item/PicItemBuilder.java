// Stand-in for the host messenger app's picture message row of the chat screen.
package com.tencent.mobileqq.activity.aio.item;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.mobileqq.data.MessageRecord;

/**
 * Builds and opens picture message rows.
 */
public class PicItemBuilder {

    /**
     * Opens the picture of {@code message}, shown by {@code view}, full screen; a tap closes it.
     *
     * @param source where the chat was opened from (for the host's statistics)
     */
    public static void openPicture(Context context, View view, MessageRecord message, int source) {
        Drawable picture = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        if (picture == null || picture.getConstantState() == null) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView full = new ImageView(context);
        full.setImageDrawable(picture.getConstantState().newDrawable());
        full.setScaleType(ImageView.ScaleType.FIT_CENTER);
        full.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
