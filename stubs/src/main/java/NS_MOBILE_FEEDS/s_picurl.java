// Stand-in for a server protocol struct (no registry serves it): one url of a picture and its size.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_picurl extends JceStruct {
    public int height;
    public int width;
    public String url = "";

    public s_picurl() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(height, 0);
        os.write(width, 1);
        if (url != null) {
            os.write(url, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        height = is.read(height, 0, false);
        width = is.read(width, 1, false);
        url = is.readString(2, false);
    }
}
