// Stand-in for a server protocol struct (no registry serves it): the pictures of a seal: its sizes
// and its rich and feed pictures.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SealImage extends JceStruct {
    public SealImageItem original;
    public SealImageItem big;
    public SealImageItem middle;
    public SealImageItem small;
    public SealImageRich rich;
    public SealImageRich recommend;

    static SealImageItem cache_original;
    static SealImageItem cache_big;
    static SealImageItem cache_middle;
    static SealImageItem cache_small;
    static SealImageRich cache_rich;
    static SealImageRich cache_recommend;

    public SealImage() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (original != null) {
            os.write(original, 0);
        }
        if (big != null) {
            os.write(big, 1);
        }
        if (middle != null) {
            os.write(middle, 2);
        }
        if (small != null) {
            os.write(small, 3);
        }
        if (rich != null) {
            os.write(rich, 4);
        }
        if (recommend != null) {
            os.write(recommend, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_original == null) {
            cache_original = new SealImageItem();
        }
        original = (SealImageItem) is.read(cache_original, 0, false);
        if (cache_big == null) {
            cache_big = new SealImageItem();
        }
        big = (SealImageItem) is.read(cache_big, 1, false);
        if (cache_middle == null) {
            cache_middle = new SealImageItem();
        }
        middle = (SealImageItem) is.read(cache_middle, 2, false);
        if (cache_small == null) {
            cache_small = new SealImageItem();
        }
        small = (SealImageItem) is.read(cache_small, 3, false);
        if (cache_rich == null) {
            cache_rich = new SealImageRich();
        }
        rich = (SealImageRich) is.read(cache_rich, 4, false);
        if (cache_recommend == null) {
            cache_recommend = new SealImageRich();
        }
        recommend = (SealImageRich) is.read(cache_recommend, 5, false);
    }
}
