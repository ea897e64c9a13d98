// Stand-in for a server protocol struct (no registry serves it): one text tag put on a photo (place per mille, text, direction).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class stPhotoTag extends JceStruct {
    public int x_scale;
    public int y_scale;
    public String content = "";
    public int direction;

    public stPhotoTag() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(x_scale, 0);
        os.write(y_scale, 1);
        if (content != null) {
            os.write(content, 2);
        }
        os.write(direction, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        x_scale = is.read(x_scale, 0, false);
        y_scale = is.read(y_scale, 1, false);
        content = is.readString(2, false);
        direction = is.read(direction, 3, false);
    }
}
