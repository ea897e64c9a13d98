// Stand-in for a server protocol struct (no registry serves it): the summary cell of a feed (text, pictures, more, action).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_summary extends JceStruct {
    public String summary = "";
    public int hasmore;
    public int actiontype;
    public String more_info = "";
    public ArrayList<s_picdata> summarypic;

    static ArrayList<s_picdata> cache_summarypic;

    static {
        ArrayList<s_picdata> c_summarypic_1 = new ArrayList<s_picdata>();
        c_summarypic_1.add(new s_picdata());
        cache_summarypic = c_summarypic_1;
    }

    public cell_summary() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (summary != null) {
            os.write(summary, 0);
        }
        os.write(hasmore, 1);
        os.write(actiontype, 2);
        if (more_info != null) {
            os.write(more_info, 3);
        }
        if (summarypic != null) {
            os.write(summarypic, 4);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        summary = is.readString(0, false);
        hasmore = is.read(hasmore, 1, false);
        actiontype = is.read(actiontype, 2, false);
        more_info = is.readString(3, false);
        summarypic = (ArrayList<s_picdata>) is.read(cache_summarypic, 4, false);
    }
}
