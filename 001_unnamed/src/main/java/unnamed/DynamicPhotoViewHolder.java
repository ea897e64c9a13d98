/*
 * Caches the child views of one photo item, each looked up once by id from the item view. The
 * position and isAddButton fields are not set here; callers fill them in.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncMarkImageView;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class DynamicPhotoViewHolder {
    public View itemView;
    public boolean isAddButton;
    public int position;
    public AsyncMarkImageView photoView;
    public ViewGroup overlayContainer;
    public ImageView imageView;

    public DynamicPhotoViewHolder( View itemView) {
        // When this flag is set, the MobileQQ class is referenced so it gets loaded, and the
        // returned name is discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        PreciseLogCat_raven.getInstance().traceStatic("xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv8+i272LLU5CHpg/+9MjKRTJRJyVai5hx7/bX/9I/OiD371MvqEqtxWFfoTOxuZ3KbBMxMUHwmbcbIjEtOjHb2I8IlKCjFUxGE35naALpc/Q==");
        this.itemView = itemView;
        // These casts assume the views at these ids have these types. A mismatch throws
        // ClassCastException, and a missing id leaves the field null.
        this.photoView = (AsyncMarkImageView) itemView.findViewById(2131304205);
        this.overlayContainer = (ViewGroup) itemView.findViewById(2131304206);
        this.imageView = (ImageView) itemView.findViewById(2131304207);
    }
}
