// Stand-in for a server protocol struct (no registry serves it): one comment flying over a video:
// who, what, background and jump target.
package NS_MOBILE_BULLET_CURTAIN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class single_bullet extends JceStruct {
    public long uin;
    public String nickname = "";
    public String content = "";
    public Map<Integer, String> background;
    public int jump_type;
    public String jump_schema = "";
    public String jump_keyword = "";

    static Map<Integer, String> cache_background;

    public single_bullet() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (nickname != null) {
            os.write(nickname, 1);
        }
        if (content != null) {
            os.write(content, 2);
        }
        if (background != null) {
            os.write(background, 3);
        }
        os.write(jump_type, 4);
        if (jump_schema != null) {
            os.write(jump_schema, 5);
        }
        if (jump_keyword != null) {
            os.write(jump_keyword, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        nickname = is.readString(1, false);
        content = is.readString(2, false);
        if (cache_background == null) {
            cache_background = new HashMap<Integer, String>();
            cache_background.put(0, "");
        }
        background = (Map<Integer, String>) is.read(cache_background, 3, false);
        jump_type = is.read(jump_type, 4, false);
        jump_schema = is.readString(5, false);
        jump_keyword = is.readString(6, false);
    }
}
