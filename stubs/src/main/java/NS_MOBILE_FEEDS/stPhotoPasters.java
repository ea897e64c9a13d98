// Stand-in for a server protocol struct (no registry serves it): the stickers put on a photo.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class stPhotoPasters extends JceStruct {
    public ArrayList<stPhotoPaster> pasters;

    static ArrayList<stPhotoPaster> cache_pasters;

    static {
        ArrayList<stPhotoPaster> c_pasters_1 = new ArrayList<stPhotoPaster>();
        c_pasters_1.add(new stPhotoPaster());
        cache_pasters = c_pasters_1;
    }

    public stPhotoPasters() {
    }

    public stPhotoPasters(ArrayList<stPhotoPaster> pasters) {
        this.pasters = pasters;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (pasters != null) {
            os.write(pasters, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        pasters = (ArrayList<stPhotoPaster>) is.read(cache_pasters, 0, false);
    }
}
