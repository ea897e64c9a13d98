package com.syteria.preview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.syteria.preview.business.BasePicureViewController;

import cooperation.qzone.model.FaceData;
import cooperation.qzone.model.ImageTagInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.PictureFaceCallback;

/**
 * A picture of the viewer (loaded from its address, zoomable) that also shows the faces marked on
 * it: a frame around each face and the name of the person. The faces are placed with the picture's
 * matrix (its zoom and pan), scaled by the layout's vertical scale; a tap on a face tells the face
 * label listener.
 */
public class PictureImageView extends AsyncMultiTransformImageView {

    private BasePicureViewController controller;
    /** The faces drawn now; null when none are shown. */
    private List<FaceData> faceMarker;
    private BasePicureViewController.IFaceLabelClickListener faceLabelClickListener;
    private final Matrix imageMatrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float scale = 1.0f;
    /** Show bitmaps at the screen's density instead of their own. */
    private boolean defaultDensity;

    public PictureImageView(Context context) {
        super(context);
        init();
    }

    public PictureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PictureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setColor(Color.WHITE);
        this.framePaint.setStrokeWidth(2.0f * getResources().getDisplayMetrics().density);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(12.0f * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Pictures are drawn at the screen's density (true) rather than at the density they carry. */
    public void setDefaultDensity(boolean defaultDensity) {
        this.defaultDensity = defaultDensity;
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        if (this.defaultDensity && drawable instanceof android.graphics.drawable.BitmapDrawable) {
            ((android.graphics.drawable.BitmapDrawable) drawable).setTargetDensity(getResources().getDisplayMetrics());
        }
        super.setImageDrawable(drawable);
    }

    public static BasePicureViewController getViewController(PictureImageView view) {
        return view.controller;
    }

    public static List<FaceData> getFaceMarker(PictureImageView view) {
        return view.faceMarker;
    }

    /** The list whose faces are shown; the view hears when they are known or change. */
    public void setController(BasePicureViewController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.setMarkFaceCallBack(new PictureFaceCallback(this));
        }
    }

    public void setFaceLabelClickListener(BasePicureViewController.IFaceLabelClickListener listener) {
        this.faceLabelClickListener = listener;
    }

    /** The faces to show (null or empty: none). The caller redraws. */
    @SuppressWarnings("unchecked")
    public void setFaceData(List faces) {
        if (faces == null || faces.isEmpty()) {
            this.faceMarker = null;
            return;
        }
        ArrayList<FaceData> list = new ArrayList<FaceData>();
        for (Object o : faces) {
            if (o instanceof FaceData) {
                list.add((FaceData) o);
            }
        }
        this.faceMarker = list.isEmpty() ? null : list;
    }

    /** The tags of the picture (ImageTagInfo); null when it has none. */
    private List<ImageTagInfo> tagData;
    /** 0 shows the tags, 1 hides them (the viewer's tag state). */
    private int tagState;

    /** The tags to show on the picture (null or empty: none). */
    public void setTagData(List<ImageTagInfo> tags) {
        this.tagData = tags == null || tags.isEmpty() ? null : tags;
        invalidate();
    }

    /** Shows (0) or hides (1) the tags, as the viewer's tag state says. */
    public void applyTagState(int state) {
        this.tagState = state;
        invalidate();
    }

    /** The layout's vertical scale, applied to the faces' places. */
    public void setScale(float scale) {
        this.scale = scale > 0 ? scale : 1.0f;
        invalidate();
    }

    /**
     * Takes the picture's matrix of this touch; a tap on a face tells the listener (the person,
     * and whether to open them) and is consumed.
     */
    public boolean handleTouch(MotionEvent event, Matrix matrix) {
        if (matrix != null) {
            this.imageMatrix.set(matrix);
        }
        if (this.faceMarker == null || event == null || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        for (FaceData face : this.faceMarker) {
            if (faceRect(face).contains(event.getX(), event.getY())) {
                if (this.faceLabelClickListener != null) {
                    this.faceLabelClickListener.onLabelClick(face.targetUin, face.targetUin > 0);
                }
                invalidate();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTags(canvas);
        if (this.faceMarker == null) {
            return;
        }
        for (FaceData face : this.faceMarker) {
            RectF r = faceRect(face);
            canvas.drawRect(r, this.framePaint);
            String name = !TextUtils.isEmpty(face.targetNick) ? face.targetNick : face.name;
            if (!TextUtils.isEmpty(name)) {
                canvas.drawText(name, r.left, r.bottom + this.textPaint.getTextSize(), this.textPaint);
            }
        }
    }

    /**
     * Draws each tag's text where it sits on the picture: x and y are its place in ten-thousandths
     * of the picture's width and height (the server's scale), mapped by the picture's matrix.
     */
    private void drawTags(Canvas canvas) {
        if (this.tagData == null || this.tagState != 0 || getDrawable() == null) {
            return;
        }
        float w = getDrawable().getIntrinsicWidth();
        float h = getDrawable().getIntrinsicHeight();
        Matrix matrix = this.imageMatrix.isIdentity() ? getImageMatrix() : this.imageMatrix;
        float[] point = new float[2];
        for (ImageTagInfo tag : this.tagData) {
            if (tag == null || TextUtils.isEmpty(tag.text)) {
                continue;
            }
            point[0] = w * tag.x / 10000f;
            point[1] = h * tag.y / 10000f;
            matrix.mapPoints(point);
            canvas.drawText(tag.text, point[0], point[1], this.textPaint);
        }
    }

    private RectF faceRect(FaceData face) {
        this.rect.set(face.x, face.y, face.x + face.width, face.y + face.height);
        Matrix matrix = this.imageMatrix.isIdentity() ? getImageMatrix() : this.imageMatrix;
        matrix.mapRect(this.rect);
        if (this.scale != 1.0f) {
            float cy = getHeight() / 2.0f;
            this.rect.top = cy + (this.rect.top - cy) * this.scale;
            this.rect.bottom = cy + (this.rect.bottom - cy) * this.scale;
        }
        return new RectF(this.rect);
    }
}
