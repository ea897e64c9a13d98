/*
 * Stacks up to three drawables into one icon, drawing layer C first, then A, then B, so B ends on
 * top. Each layer's bounds are merged into this drawable's bounds when the layer is set, and the
 * intrinsic width and height keep the largest union seen. The layers live in an IconState that
 * also serves as the ConstantState, so newDrawable builds another drawable over the same layer
 * objects.
 */
package com.syteria.module.vipcomponent.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 钻石头像框
 */
public class DiamondIconDrawable extends Drawable {

    private IconState state;

    private int intrinsicWidth = -1;
    private int intrinsicHeight = -1;

    public DiamondIconDrawable() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        state = new IconState();
    }

    /**
     * 生成DiamondIconDrawable实例
     *
     * @param state 节点数据
     */
    public DiamondIconDrawable(IconState state) {
        // The given state is kept, not copied, so drawables built from one state share its layers;
        // a null state makes draw and the setters do nothing.
        this.state = state;
        if (state != null) {
            // 计算自适应边界范围
            expandBounds(state.layerC);
            expandBounds(state.layerA);
            expandBounds(state.layerB);
        }
    }

    /**
     * Each layer draws at its own bounds, and this drawable's bounds are not passed down to them,
     * so a layer's bounds should be set before it is added for the union to include them.
     */
    @Override
    public void draw(Canvas canvas) {
        if (state == null) {
            return;
        }
        // 依次绘制 C、A、B 三层
        if (state.layerC != null) {
            state.layerC.draw(canvas);
        }
        if (state.layerA != null) {
            state.layerA.draw(canvas);
        }
        if (state.layerB != null) {
            state.layerB.draw(canvas);
        }
    }

    /**
     * Alpha and colour filter are not forwarded to the layers.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Bounds only grow: replacing or clearing a layer never shrinks them.
     */
    public void setLayerA(Drawable frameA) {
        if (state != null) {
            state.layerA = frameA;
            expandBounds(frameA);
        }
    }

    public void setLayerB(Drawable frameB) {
        if (state != null) {
            state.layerB = frameB;
            expandBounds(frameB);
        }
    }

    public void setLayerC(Drawable layerC) {
        if (state != null) {
            state.layerC = layerC;
            expandBounds(layerC);
        }
    }

    /**
     * Example: with bounds at the default empty rect (0,0,0,0) and a layer at (10,10,50,60), the
     * union is (0,0,50,60), so the origin stays inside and the intrinsic size becomes 50 by 60.
     */
    private void expandBounds(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        Rect tmp = drawable.getBounds();
        Rect gBnds = getBounds();
        if (gBnds == null || tmp == null) {
            return;
        }
        gBnds.left = Math.min(tmp.left, gBnds.left);
        gBnds.right = Math.max(tmp.right, gBnds.right);
        gBnds.top = Math.min(tmp.top, gBnds.top);
        gBnds.bottom = Math.max(tmp.bottom, gBnds.bottom);
        setBounds(gBnds);
        // Starting at -1, the intrinsic size reads as unset until a non-null layer with readable
        // bounds is merged.
        intrinsicWidth = Math.max(intrinsicWidth, (gBnds.right - gBnds.left));
        intrinsicHeight = Math.max(intrinsicHeight, (gBnds.bottom - gBnds.top));
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public final ConstantState getConstantState() {
        // Writes the current changing configurations into the shared state before handing it out.
        state.changingConfigs = getChangingConfigurations();
        return state;
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations() | state.changingConfigs;
    }

    public ConstantState getIconState() {
        return state;
    }


    /**
     * 钻石头像框资源参数
     */
    static final class IconState extends ConstantState {

        int changingConfigs;

        Drawable layerA = null;

        Drawable layerB = null;

        Drawable layerC = null;


        IconState() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /**
         * Copies layer references only, so the copy draws the same drawable objects.
         */
        IconState(IconState orig) {
            layerA = orig.layerA;
            layerB = orig.layerB;
            layerC = orig.layerC;
            changingConfigs = orig.changingConfigs;
        }

        @Override
        public Drawable newDrawable() {
            return new DiamondIconDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            return changingConfigs;
        }
    }
}
