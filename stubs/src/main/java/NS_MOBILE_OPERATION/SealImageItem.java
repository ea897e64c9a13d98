// Stand-in for a server protocol struct (no registry serves it): one size of a seal picture: url
// and size.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SealImageItem extends JceStruct {
    public String url = "";
    public long width;
    public long height;

    public SealImageItem() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (url != null) {
            os.write(url, 0);
        }
        os.write(width, 1);
        os.write(height, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        url = is.readString(0, false);
        width = is.read(width, 1, false);
        height = is.read(height, 2, false);
    }
}
