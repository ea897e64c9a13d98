package com.syteria.Facade.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syteria.Facade.QzoneFacadeService;
import com.syteria.Facade.Region;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.tencent.component.media.image.ImageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a facade: its picture filling the view and, over it, one view per area (text, picture,
 * or a text the owner may edit), placed where the area sits on the picture and scaled with it.
 * A click on an area that carries a scheme opens it when jumping is allowed.
 */
public class FacadeView extends FrameLayout {

    private static final String TAG = "FacadeView";

    /** The owner looks at the own facade as the splash on entering the home page. */
    public static final int MODE_VIEW_SELF = 1;
    /** Someone else's facade, seen by a visitor. */
    public static final int MODE_VIEW_GUEST = 2;
    /** The owner edits the texts of the own facade. */
    public static final int MODE_EDIT = 3;

    private int mode = MODE_VIEW_GUEST;
    private int facadeStyle;
    private boolean jumpBySchemeAllow;
    private boolean canVisit = true;
    private Runnable fixedJump;
    private Activity editRequest;
    private int editRequestCode;

    private final AsyncImageView imageView;
    private int imageWidth;
    private int imageHeight;
    private final ArrayList<Region> regions = new ArrayList<Region>();
    private final ArrayList<View> regionViews = new ArrayList<View>();

    public FacadeView(Context context) {
        this(context, null);
    }

    public FacadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageView = new AsyncImageView(context);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(this.imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getMode() {
        return this.mode;
    }

    public void setModeAsViewSelf() {
        this.mode = MODE_VIEW_SELF;
    }

    public void setModeAsViewGuest() {
        this.mode = MODE_VIEW_GUEST;
    }

    /** Edit mode: texts the owner may write in become editable; the activity gets their edits. */
    public void setModeAsEdit(Activity activity, int requestCode) {
        this.mode = MODE_EDIT;
        this.editRequest = activity;
        this.editRequestCode = requestCode;
    }

    public boolean isEditable() {
        return this.mode == MODE_EDIT;
    }

    public Activity getEditRequest() {
        return this.editRequest;
    }

    public int getEditRequestCode() {
        return this.editRequestCode;
    }

    public void setFacadeStyle(int style) {
        this.facadeStyle = style;
    }

    public int getFacadeStyle() {
        return this.facadeStyle;
    }

    public void setJumpBySchemeAllow(boolean allow) {
        this.jumpBySchemeAllow = allow;
    }

    /** Run after a click has opened an area's scheme (e.g. to close the dialog showing the view). */
    public void setFixedJump(Runnable action) {
        this.fixedJump = action;
    }

    /** Whether clicks on areas may take the viewer elsewhere. */
    public void setCanVisit(boolean can) {
        this.canVisit = can;
    }

    /**
     * The picture and its size in pixels, which the areas' positions refer to. In the owner's
     * splash the picture is already on disk and is shown at once.
     */
    public void setFacadeImage(String url, int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
        if (TextUtils.isEmpty(url)) {
            this.imageView.setImageDrawable(null);
            return;
        }
        if (this.mode == MODE_VIEW_SELF) {
            File file = ImageManager.getCacheFile(getContext(), url, QzoneFacadeService.getInstance().getCacheIdentifier());
            if (file != null && file.exists()) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bitmap != null) {
                        this.imageView.setImageBitmap(bitmap);
                        requestLayout();
                        return;
                    }
                } catch (OutOfMemoryError e) {
                    QZLog.w(TAG, "decode facade picture failed: out of memory");
                }
            }
        }
        this.imageView.setAsyncImage(url);
        requestLayout();
    }

    /** Replaces the areas shown over the picture. */
    public void setRegion(List<Region> newRegions) {
        for (View v : this.regionViews) {
            removeView(v);
        }
        this.regionViews.clear();
        this.regions.clear();
        if (newRegions == null) {
            return;
        }
        for (Region region : newRegions) {
            if (region == null) {
                continue;
            }
            View v = region.createView(this);
            if (v == null) {
                continue;
            }
            if (!TextUtils.isEmpty(region.clickUrl) && !isEditable()) {
                v.setOnClickListener(new RegionJump(region.clickUrl));
            }
            this.regions.add(region);
            this.regionViews.add(v);
            addView(v, new LayoutParams(0, 0));
        }
        requestLayout();
    }

    public List<Region> getRegions() {
        return this.regions;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        float sx = (this.imageWidth > 0 && w > 0) ? (float) w / this.imageWidth : 1f;
        float sy = (this.imageHeight > 0 && h > 0) ? (float) h / this.imageHeight : 1f;
        for (int i = 0; i < this.regions.size(); i++) {
            Region region = this.regions.get(i);
            LayoutParams lp = (LayoutParams) this.regionViews.get(i).getLayoutParams();
            lp.leftMargin = Math.round(region.x * sx);
            lp.topMargin = Math.round(region.y * sy);
            lp.width = Math.max(0, Math.round(region.width * sx));
            lp.height = Math.max(0, Math.round(region.height * sy));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Opens an area's scheme, then runs the fixed jump. */
    private final class RegionJump implements View.OnClickListener {
        private final String url;

        RegionJump(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            if (!jumpBySchemeAllow || !canVisit) {
                performClick();
                return;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
                if (!(getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                getContext().startActivity(intent);
            } catch (Exception e) {
                QZLog.w(TAG, "open facade scheme failed: " + e);
                return;
            }
            if (fixedJump != null) {
                fixedJump.run();
            }
        }
    }
}
