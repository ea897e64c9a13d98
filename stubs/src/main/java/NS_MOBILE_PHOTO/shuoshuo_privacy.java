// Stand-in for a server protocol struct (no registry serves it): who may see a post (permission, allowed uins).
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class shuoshuo_privacy extends JceStruct {
    public String mood_permission = "";
    public ArrayList<Long> mood_allowuins;

    static ArrayList<Long> cache_mood_allowuins;

    static {
        ArrayList<Long> c_mood_allowuins_1 = new ArrayList<Long>();
        c_mood_allowuins_1.add(0L);
        cache_mood_allowuins = c_mood_allowuins_1;
    }

    public shuoshuo_privacy() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (mood_permission != null) {
            os.write(mood_permission, 0);
        }
        if (mood_allowuins != null) {
            os.write(mood_allowuins, 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        mood_permission = is.readString(0, false);
        mood_allowuins = (ArrayList<Long>) is.read(cache_mood_allowuins, 1, false);
    }
}
