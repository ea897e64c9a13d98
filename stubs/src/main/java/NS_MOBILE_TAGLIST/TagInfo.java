// Stand-in for a server protocol struct (no registry serves it): one friend tag (id, name, member uins).
package NS_MOBILE_TAGLIST;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TagInfo extends JceStruct {
    public long id;
    public String name = "";
    public ArrayList<Long> uinList;

    static ArrayList<Long> cache_uinList;

    static {
        ArrayList<Long> c_uinList_1 = new ArrayList<Long>();
        c_uinList_1.add(0L);
        cache_uinList = c_uinList_1;
    }

    public TagInfo() {
    }

    public TagInfo(long id, String name, ArrayList<Long> uinList) {
        this.id = id;
        this.name = name;
        this.uinList = uinList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(id, 0);
        if (name != null) {
            os.write(name, 1);
        }
        if (uinList != null) {
            os.write(uinList, 2);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        id = is.read(id, 0, false);
        name = is.readString(1, false);
        uinList = (ArrayList<Long>) is.read(cache_uinList, 2, false);
    }
}
