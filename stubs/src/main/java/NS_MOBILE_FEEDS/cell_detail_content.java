// Stand-in for a server protocol struct (no registry serves it): the detail content cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_detail_content extends JceStruct {
    public String content = "";
    public ArrayList<s_picdata> picdata;

    static ArrayList<s_picdata> cache_picdata;

    public cell_detail_content() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (content != null) {
            os.write(content, 0);
        }
        if (picdata != null) {
            os.write(picdata, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_picdata == null) {
            cache_picdata = new ArrayList<s_picdata>();
            cache_picdata.add(new s_picdata());
        }
        content = is.readString(0, false);
        picdata = (ArrayList<s_picdata>) is.read(cache_picdata, 1, false);
    }
}
