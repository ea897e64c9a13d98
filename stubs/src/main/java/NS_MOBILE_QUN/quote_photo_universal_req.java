// Stand-in for a server protocol struct (no registry serves it): copies chat pictures from a source
// to a destination album.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class quote_photo_universal_req extends JceStruct {
    static final quote_photo_src cache_quote_src = new quote_photo_src();
    static final quote_photo_dst cache_quote_dst = new quote_photo_dst();
    static final ArrayList<s_quote_photo_info> cache_photos = new ArrayList<s_quote_photo_info>(Collections.singletonList(new s_quote_photo_info()));

    public quote_photo_src quote_src;
    public quote_photo_dst quote_dst;
    public ArrayList<s_quote_photo_info> photos;

    public quote_photo_universal_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (quote_src != null) {
            os.write(quote_src, 0);
        }
        if (quote_dst != null) {
            os.write(quote_dst, 1);
        }
        if (photos != null) {
            os.write(photos, 2);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        quote_src = (quote_photo_src) is.read(cache_quote_src, 0, false);
        quote_dst = (quote_photo_dst) is.read(cache_quote_dst, 1, false);
        photos = (ArrayList<s_quote_photo_info>) is.read(cache_photos, 2, false);
    }
}
