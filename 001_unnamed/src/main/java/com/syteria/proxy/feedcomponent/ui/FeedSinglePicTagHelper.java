/*
 * Builds an off-screen, transparent RelativeLayout holding one TagView per photo tag of a single
 * feed picture, and passes it to a listener. The constructor supplies the tag list and picture
 * size; layoutTags makes the container larger than the picture by dividing by scale, measures and
 * lays it out, adds each tag, lays everything out again and calls the listener. The container is
 * built at most once while its height is nonzero. Any exception during the build is logged, and
 * the listener is then not called.
 */
package com.syteria.proxy.feedcomponent.ui;

import NS_MOBILE_FEEDS.stPhotoTag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.widget.TagView;

import cooperation.qzone.model.ImageTagInfo;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class FeedSinglePicTagHelper {
    private RelativeLayout container;
    /**
     * The container is the picture size divided by this, so a 400x300 picture gives a 500x375
     * container.
     */
    private float scale;
    /**
     * Elements are cast to stPhotoTag in layoutTags; a different element type throws there and is
     * caught and logged.
     */
    private ArrayList photoTags;
    private int containerWidth;
    private int containerHeight;
    private OnDrawFeedSinglePicTaListener drawListener;
    private int picWidth;
    private int picHeight;

    /**
     * Leaves the tag list unset and the picture size at 0.
     */
    public FeedSinglePicTagHelper() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        this.scale = 0.8f;
        this.containerWidth = 0;
        this.containerHeight = 0;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up in a later build.
     */
    public FeedSinglePicTagHelper(ArrayList photoTags, int picWidth, int picHeight) {
        this.scale = 0.8f;
        this.containerWidth = 0;
        this.containerHeight = 0;
        this.photoTags = photoTags;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
    }

    /**
     * The listener receives the finished container; without one, layoutTags still builds it but
     * delivers it nowhere.
     */
    public void setOnDrawListener(OnDrawFeedSinglePicTaListener drawListener) {
        this.drawListener = drawListener;
    }

    public void layoutTags(Context context) {
        try {
            if (context != null) {
                // A picture height under 1 makes containerHeight 0, so the container is rebuilt on
                // every call.
                if (this.container == null || this.containerHeight == 0) {
                    this.container = new RelativeLayout(context);
                    // The int cast truncates, so a 401 px wide picture gives 501.25, stored as
                    // 501.
                    this.containerWidth = (int) (((float) this.picWidth) / this.scale);
                    this.containerHeight = (int) (((float) this.picHeight) / this.scale);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.containerWidth, this.containerHeight);
                    lp.addRule(13, -1);
                    // Alpha 00 makes the container fully transparent.
                    this.container.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    // Each tag gets the container bounds so it can place itself inside the
                    // container's area.
                    Rect containerRect = new Rect(0, 0, this.containerWidth, this.containerHeight);
                    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                    this.container.setLayoutParams(lp);
                    this.container.measure(widthMeasureSpec, heightMeasureSpec);
                    int vheight = this.container.getMeasuredHeight();
                    int vwidth = this.container.getMeasuredWidth();
                    this.container.layout(0, 0, vwidth, vheight);
                    if (this.container != null) {
                        for (int i = 0; i < this.photoTags.size(); i++) {
                            ImageTagInfo imageTagInfo = new ImageTagInfo((stPhotoTag) this.photoTags.get(i));
                            if (imageTagInfo != null) {
                                // Tags are made non-clickable and non-touchable, so they are for
                                // display only.
                                TagView tagView = new TagView(context, null);
                                tagView.setContainerRect(containerRect);
                                tagView.setData(imageTagInfo, true);
                                tagView.setOnClickable(false);
                                tagView.setOnTouchable(false);
                                // A tag whose tag container is null is not added to the container
                                // at all.
                                if (tagView.getTagContainer() != null) {
                                    int widthMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
                                    int heightMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
                                    RelativeLayout.LayoutParams lp_tag = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    tagView.setLayoutParams(lp_tag);
                                    // The tag is measured and laid out before the width check
                                    // because a view's width is 0 until it has been through a
                                    // layout pass.
                                    tagView.measure(widthMeasureSpec2, heightMeasureSpec2);
                                    tagView.layout(0, 0, tagView.getMeasuredWidth(), tagView.getMeasuredHeight());
                                    this.container.addView(tagView);
                                    RelativeLayout.LayoutParams lp_txt = (RelativeLayout.LayoutParams) tagView.getTagContainer().getLayoutParams();
                                    // If the text box plus its left margin reaches the container
                                    // width, its usable width is cut to what remains: a 400 px box
                                    // with a 120 px margin in a 500 px container gets 380.
                                    if (tagView.getTagContainer().getWidth() + lp_txt.leftMargin >= this.containerWidth) {
                                        tagView.setTagContainerWidthAvaliable(tagView.getTagContainer().getWidth(), this.containerWidth - lp_txt.leftMargin, 1.0f);
                                    }
                                    // The container is not attached to any window here, so no
                                    // layout pass would trigger the tag container's global layout
                                    // listeners; this fires them right away.
                                    tagView.getTagContainer().getViewTreeObserver().dispatchOnGlobalLayout();
                                }
                            }
                        }
                    }
                    // The second pass runs after all tags are added, so the container's size and
                    // its children's positions include the tags.
                    int widthMeasureSpec3 = View.MeasureSpec.makeMeasureSpec(0, 0);
                    int heightMeasureSpec3 = View.MeasureSpec.makeMeasureSpec(0, 0);
                    this.container.setLayoutParams(lp);
                    this.container.measure(widthMeasureSpec3, heightMeasureSpec3);
                    int vheight3 = this.container.getMeasuredHeight();
                    int vwidth3 = this.container.getMeasuredWidth();
                    this.container.layout(0, 0, vwidth3, vheight3);
                    if (this.drawListener != null) {
                        this.drawListener.onDrawFeedSinglePicTa(this.container);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions, including a null tag list, end here; the container may be partly built
            // and is not delivered.
            QZLog.e("FeedSinglePicTagHelper", " ", e);
        }
    }
}
