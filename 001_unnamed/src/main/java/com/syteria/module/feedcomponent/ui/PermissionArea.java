/*
 * A single-line text area for a feed's visibility setting. setPermission picks an icon from the
 * visit value and stores the description text, and drawContent paints the icon followed by the
 * text. Every tap-up is reported to the shell as a click on this area.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.CellPermissionInfo;

import mqq.app.MobileQQ;

public class PermissionArea extends LightSingleLineTextArea {
    private Drawable permissionIcon;

	public PermissionArea(int align) {
		super(align);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

    public void setPermission(CellPermissionInfo permission) {
        // permission must be non-null. The old icon is cleared first, so a value without an icon
        // (resource id 0) shows text only. Otherwise a square icon of side height - dp2 is loaded;
        // for example, height 40 with dp2 at 4 px gives 36 px.
        permissionIcon = null;
        int icon = FeedEnv.getPermissionIconResId(permission.permission_visit);
        if (icon != 0) {
            int iconSize = height - AreaManager.dp2;
            permissionIcon = GlobalEnv.getContext().getResources().getDrawable(icon);
            permissionIcon.setBounds(0, 0, iconSize, iconSize);
        } else {
            int iconSize = height;
        }
        setText2(permission.permission_info);
    }

    /** Whether the permission's icon shows before its text, and whether the area opens a menu (arrow). */
    private boolean showIcon = true;
    private boolean showArrow;

    public void setShowIcon(boolean show) {
        this.showIcon = show;
    }

    public void setShowArrow(boolean show) {
        this.showArrow = show;
    }

    public boolean isShowArrow() {
        return this.showArrow;
    }

    /**
     * A tap on the entry is its area's click (the title's area 15, the permission element); its
     * text is no cell of the text layout, which takes the touches of the other text areas.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event, SubAreaShell shell, boolean intercepted) {
        if (event.getAction() == MotionEvent.ACTION_UP && shell != null) {
            shell.onAreaClicked(this, null);
        }
        return true;
    }

    @Override
    public boolean drawContent(Canvas canvas, Paint paint) {
        // The icon is drawn 1 dp lower, and the text moves right by the icon's width plus
        // smallPaddingPx. With showIcon false, the text starts at 0 even when an icon is loaded.
        if (permissionIcon != null && showIcon) {
            canvas.save();

            canvas.save();
            canvas.translate(0, AreaManager.dp1);
            permissionIcon.draw(canvas);
            canvas.restore();

            canvas.translate(permissionIcon.getBounds().right + FeedTextAreaEx.smallPaddingPx, 0);
            textCell.draw(canvas, textPaint, height, textColor, AreaManager.sColorMinor, 0);
            canvas.restore();
        } else {
            textCell.draw(canvas, textPaint, height, textColor, AreaManager.sColorMinor, 0);
        }
        return true;
    }
}
