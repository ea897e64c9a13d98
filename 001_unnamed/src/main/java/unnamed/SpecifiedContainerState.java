/*
 * Shared constant state for SpecifiedDrawable that adds a specified width and height to the base
 * ContainerState. The copy constructor carries both sizes over, and newDrawable creates a
 * SpecifiedDrawable bound to this state with null Resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.syteria.component.drawable.SpecifiedDrawable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.component.media.image.drawable.DrawableContainer;

public class SpecifiedContainerState extends DrawableContainer.ContainerState {
    /**
     * Both sizes start at 0 and are public, so they are assigned directly rather than through a
     * constructor.
     */
    public int specifiedHeight;
    public int specifiedWidth;

    public SpecifiedContainerState(Drawable drawables, DrawableContainer drawableContainer) {
        super(drawables, drawableContainer);
    }

    public SpecifiedContainerState(SpecifiedContainerState orig, DrawableContainer drawableContainer, Resources res) {
        super(orig, drawableContainer, res);
        this.specifiedHeight = orig.specifiedHeight;
        this.specifiedWidth = orig.specifiedWidth;
    }

    @Override // com.tencent.mobileqq.widget.DrawableContainer.ContainerState
    public Drawable newDrawable() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBk+CBD5wvyz6RF0pHTdm1QKK84qD9HiIiJeF/cqLJkNhRF0pHTdm1QKK84qD9HiIiMSgrn3IHCcseawTo50uP+FNkv9ojkcLtQ==", 0);
        return new SpecifiedDrawable(this, null, null);
    }
}
