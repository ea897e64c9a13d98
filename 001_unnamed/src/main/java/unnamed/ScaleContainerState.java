/*
 * Holds the shared constant state for ScaleDrawable, which is the base ContainerState plus a
 * scaleMode. The scaleMode is carried over when the state is cloned for another container or
 * another Resources. Each newDrawable call builds a fresh ScaleDrawable that shares this state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.ScaleDrawable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.component.media.image.drawable.DrawableContainer;

public class ScaleContainerState extends DrawableContainer.ContainerState {
    public int scaleMode;

    public ScaleContainerState(Drawable source, ScaleDrawable drawableContainer) {
        super(source, drawableContainer);
    }

    /**
     * This copy constructor copies scaleMode explicitly, because the superclass constructor only
     * handles the base state.
     */
    public ScaleContainerState(ScaleContainerState orig, ScaleDrawable drawableContainer, Resources res) {
        super(orig, drawableContainer, res);
        this.scaleMode = orig.scaleMode;
    }

    @Override // com.tencent.mobileqq.widget.DrawableContainer.ContainerState
    public Drawable newDrawable() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2SlxeVmyw/7/A+Dg5vsYWce2OPWNLaQSC+fFtQuxQrt0=", 0);
        return new ScaleDrawable(this, null, null);
    }

    @Override // com.tencent.mobileqq.widget.DrawableContainer.ContainerState
    public Drawable newDrawable(Resources res) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QLAXjIeyC7vJLaOcTJ82yw2SlxeVmyw/7/A+Dg5vsYWce2OPWNLaQSCOclkdky9CDtEv2tIFXLwkS7CGq1gjpVH", 0);
        // Passes the given Resources through, whereas the no-argument form passes null.
        return new ScaleDrawable(this, res, null);
    }
}
