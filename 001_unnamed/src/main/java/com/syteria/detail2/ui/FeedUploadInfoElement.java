/*
 * Builds a one-line horizontal strip that reports how many photos a feed uploaded and, for some
 * app ids, adds a clickable album label after the count. getView uses hasContent to decide whether
 * anything is shown, creates the strip on first use, then calls refreshViews to rebind both child
 * TextViews from feedData. The strip and its two TextViews are created once and reused, so every
 * bind must reset visibility and text instead of relying on fresh views. Only app ids 311, 6100, 4
 * and 422 produce content.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.util.ViewUtils;

import unnamed.UploadAlbumClickListener;
import android.view.Gravity;
import android.util.TypedValue;

public class FeedUploadInfoElement extends AbstractFeedElement {
    /**
     * Created by bindPictureLink the first time an album label is needed and reused afterwards; it
     * stays null for feeds that never needed one.
     */
    private TextView pictureView;
    private TextView countView;
    /**
     * Root strip returned by getView; null until the first feed with content is shown.
     */
    private LinearLayout infoLayout;

    public FeedUploadInfoElement(Context context) {
        super(context);
    }

    private void refreshViews() {
        // Count text is bound first, so when both views are created in the same bind, countView is
        // added ahead of pictureView and sits to its left.
        bindCountText(this.infoLayout);
        bindPictureLink(this.infoLayout);
    }

    private void bindPictureLink(LinearLayout layout) {
        CellPictureInfo pictureInfo;
        switch (this.feedData.getFeedCommInfo().appId) {
            case 311:
            case 6100:
                if (this.feedData.getPictureInfo() == null)
                    break;
                if (this.pictureView == null)
                    break;
                // An element reused from an earlier 4/422 feed may still show an album label, so
                // it is hidden for these app ids.
                this.pictureView.setVisibility(View.GONE);
                break;
            case 4:
            case 422:
                if (this.feedData.getPictureInfo() == null)
                    break;
                pictureInfo = this.feedData.getPictureInfo();
                if (this.pictureView == null) {
                    this.pictureView = new TextView(this.context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layout.addView(this.pictureView, layoutParams);
                }
                // Visibility is restored on every bind because the 311/6100 branch may have hidden
                // this view earlier.
                this.pictureView.setVisibility(View.VISIBLE);
                this.pictureView.setSingleLine(true);
                this.pictureView.setEllipsize(TextUtils.TruncateAt.END);
                this.pictureView.setTextColor(this.context.getResources().getColor(2131427917));
                this.pictureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(2131494097));
                this.pictureView.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(2130841178), null, null, null);
                this.pictureView.setCompoundDrawablePadding(ViewUtils.dpToPx(3.0F));
                // Label is the album name followed by the count in parentheses; for example,
                // albumName "Trip" and albumNum 12 give "Trip(12)".
                this.pictureView.setText(pictureInfo.albumName + "(" + pictureInfo.albumNum + ")");
                // The click listener receives this element and the picture info bound here.
                this.pictureView.setOnClickListener(new UploadAlbumClickListener(this, pictureInfo));
                break;
        }
    }

    private void bindCountText(LinearLayout layout) {
        String str;
        if (this.countView == null) {
            this.countView = new TextView(this.context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.addView(this.countView, layoutParams);
        }
        this.countView.setSingleLine(true);
        this.countView.setTextColor(this.context.getResources().getColor(2131427761));
        this.countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(2131494097));
        // Any other app id would leave the old text in place, but getView only reaches here when
        // hasContent is true, and that limits the switch to the four ids below.
        switch (this.feedData.getFeedCommInfo().appId) {
            case 311:
            case 6100:
                if (this.feedData.getPictureInfo() == null)
                    break;
                this.countView.setText("共上传" + this.feedData.getPictureInfo().uploadNum + "张照片");
                break;
            case 4:
            case 422:
                if (this.feedData.getPictureInfo() == null)
                    break;
                CellPictureInfo pictureInfo = this.feedData.getPictureInfo();
                // The leading word is "转载" when the remark starts with it and "上传" otherwise; the
                // text ends with "到", which leads into the album label placed after it.
                if ((!TextUtils.isEmpty(this.feedData.getRemarkInfo().remark)) && (this.feedData.getRemarkInfo().remark.startsWith("转载")))
                    str = "转载";
                else
                    str = "上传";
                this.countView.setText(str + pictureInfo.uploadNum + "张照片到");
                return;
        }
    }

    @Override
    public View getView() {
        // With nothing to show, an existing strip is hidden and returned; before the first build
        // this returns null.
        if (!hasContent()) {
            if (this.infoLayout != null)
                this.infoLayout.setVisibility(View.GONE);
            return this.infoLayout;
        }
        if (this.infoLayout == null) {
            this.infoLayout = new LinearLayout(this.context);
            this.infoLayout.setOrientation(LinearLayout.HORIZONTAL);
            this.infoLayout.setGravity(Gravity.CENTER_VERTICAL);
            // Padding and orientation are set only when the strip is created; later calls only
            // switch visibility and rebind.
            this.infoLayout.setPadding(0, ViewUtils.dpToPx(4.0F), 0, ViewUtils.dpToPx(4.0F));
        }
        this.infoLayout.setVisibility(View.VISIBLE);
        refreshViews();
        return this.infoLayout;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ViewUtils.dpToPx(8.0F);
        return layoutParams;
    }

    @Override
    public boolean hasContent() {
        // True only when feedData is set and either the app id is 311/6100 with more than nine
        // uploads (uploadNum 9 gives false, 10 gives true), or it is 4/422 with albumNum of at
        // least 1.
        boolean show = false;
        if (this.feedData != null)
            switch (this.feedData.getFeedCommInfo().appId) {
                case 311:
                case 6100:
                    if ((this.feedData.getPictureInfo() == null) || (this.feedData.getPictureInfo().uploadNum <= 9))
                        break;
                    show = true;
                    break;
                case 4:
                case 422:
                    if ((this.feedData.getPictureInfo() == null) || (this.feedData.getPictureInfo().albumNum <= 0))
                        break;
                    show = true;
                    break;
                default:
            }
        return show;
    }
}
