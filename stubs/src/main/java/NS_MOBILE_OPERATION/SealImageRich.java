// Stand-in for a server protocol struct (no registry serves it): a seal picture in big, middle and
// small sizes.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SealImageRich extends JceStruct {
    public SealImageItem big;
    public SealImageItem middle;
    public SealImageItem small;

    static SealImageItem cache_big;
    static SealImageItem cache_middle;
    static SealImageItem cache_small;

    public SealImageRich() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (big != null) {
            os.write(big, 0);
        }
        if (middle != null) {
            os.write(middle, 1);
        }
        if (small != null) {
            os.write(small, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_big == null) {
            cache_big = new SealImageItem();
        }
        big = (SealImageItem) is.read(cache_big, 0, false);
        if (cache_middle == null) {
            cache_middle = new SealImageItem();
        }
        middle = (SealImageItem) is.read(cache_middle, 1, false);
        if (cache_small == null) {
            cache_small = new SealImageItem();
        }
        small = (SealImageItem) is.read(cache_small, 2, false);
    }
}
