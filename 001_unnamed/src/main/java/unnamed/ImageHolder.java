/*
 * Groups an index, a URL string and an AsyncImageView; the constructor sets none, so they start as
 * 0 and null.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncImageView;

import mqq.app.MobileQQ;

public class ImageHolder {
    public int index;
    public String url;
    public AsyncImageView image;
    
    public ImageHolder() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
    }
}
