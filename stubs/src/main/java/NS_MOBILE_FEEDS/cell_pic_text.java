// Stand-in for a server protocol struct (no registry serves it): the picture-and-text cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_pic_text extends JceStruct {
    public int data_num;
    public ArrayList<st_pic_text> data_list;

    static ArrayList<st_pic_text> cache_data_list;

    static {
        ArrayList<st_pic_text> c_data_list_1 = new ArrayList<st_pic_text>();
        c_data_list_1.add(new st_pic_text());
        cache_data_list = c_data_list_1;
    }

    public cell_pic_text() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(data_num, 0);
        if (data_list != null) {
            os.write(data_list, 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        data_num = is.read(data_num, 0, false);
        data_list = (ArrayList<st_pic_text>) is.read(cache_data_list, 1, false);
    }
}
