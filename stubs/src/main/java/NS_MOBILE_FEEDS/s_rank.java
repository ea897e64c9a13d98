// Stand-in for a server protocol struct (no registry serves it): a star rank (maximum, half stars).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_rank extends JceStruct {
    public int max;
    public int half_star_num;

    public s_rank() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(max, 0);
        os.write(half_star_num, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        max = is.read(max, 0, false);
        half_star_num = is.read(half_star_num, 1, false);
    }
}
