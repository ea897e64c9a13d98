// Stand-in for a server protocol struct (no registry serves it): the photo layer cell of a feed (mask, title, text, button).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_photo_layer extends JceStruct {
    public int opmask;
    public String layer_title = "";
    public String layer_text = "";
    public String button_text = "";

    public cell_photo_layer() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(opmask, 0);
        if (layer_title != null) {
            os.write(layer_title, 1);
        }
        if (layer_text != null) {
            os.write(layer_text, 2);
        }
        if (button_text != null) {
            os.write(button_text, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        opmask = is.read(opmask, 0, false);
        layer_title = is.readString(1, false);
        layer_text = is.readString(2, false);
        button_text = is.readString(3, false);
    }
}
