// Stand-in for a server protocol struct (no registry serves it): the urls of the copied pictures.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class quote_photo_universal_rsp extends JceStruct {
    static final ArrayList<String> cache_url = new ArrayList<String>(Collections.singletonList(""));

    public ArrayList<String> url;

    public quote_photo_universal_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (url != null) {
            os.write(url, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        url = (ArrayList<String>) is.read(cache_url, 0, false);
    }
}
