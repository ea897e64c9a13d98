// Stand-in for a server protocol struct (no registry serves it): one picture offered for a key word
// while writing a post.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ImageSummary extends JceStruct {
    public String imageId = "";
    public String url = "";
    public String bubbleUrl = "";

    public ImageSummary() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (imageId != null) {
            os.write(imageId, 0);
        }
        if (url != null) {
            os.write(url, 1);
        }
        if (bubbleUrl != null) {
            os.write(bubbleUrl, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        imageId = is.readString(0, false);
        url = is.readString(1, false);
        bubbleUrl = is.readString(2, false);
    }
}
