// Stand-in for a server protocol struct (no registry serves it): the pictures offered for one key
// word.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Writes the picture list at tag 0, leaving it out when null.
 */
public final class ImageSummaryList extends JceStruct {
    public ArrayList<ImageSummary> vecImageSummary;

    static ArrayList<ImageSummary> cache_vecImageSummary;

    public ImageSummaryList() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vecImageSummary != null) {
            os.write(vecImageSummary, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_vecImageSummary == null) {
            cache_vecImageSummary = new ArrayList<ImageSummary>();
            cache_vecImageSummary.add(new ImageSummary());
        }
        vecImageSummary = (ArrayList<ImageSummary>) is.read(cache_vecImageSummary, 0, false);
    }
}
