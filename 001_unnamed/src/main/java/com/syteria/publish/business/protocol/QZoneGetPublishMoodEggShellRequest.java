package com.syteria.publish.business.protocol;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.syteria.common.protocol.request.QZoneRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the mood page's "egg shells": the key words that, typed in a mood, make the page show
 * an animation (mapKeyWord, mapKeyWordEggs: key word to the animation's resource), whether the
 * toolbar's web-picture entry is open, and when the set last changed.
 */
public class QZoneGetPublishMoodEggShellRequest extends QZoneRequest {
    public static final String CMD = "getPublishMoodEggShell";

    /** The request: whose mood page. */
    public static final class Req extends JceStruct {
        public long uin;

        public Req() {
        }

        public Req(long uin) {
            this.uin = uin;
        }

        @Override
        public void writeTo(JceOutputStream os) {
            os.write(uin, 0);
        }

        @Override
        public void readFrom(JceInputStream is) {
            uin = is.read(uin, 0, false);
        }
    }

    /** The answer: the key words and their animations, the entry switch and the update time. */
    public static final class Rsp extends JceStruct {
        public Map<String, String> mapKeyWord = new HashMap<String, String>();
        public Map<String, String> mapKeyWordEggs = new HashMap<String, String>();
        public int ifOpenEntrance;
        public long updatetime;

        static Map<String, String> cache_map;

        @Override
        public void writeTo(JceOutputStream os) {
            if (mapKeyWord != null) {
                os.write(mapKeyWord, 0);
            }
            if (mapKeyWordEggs != null) {
                os.write(mapKeyWordEggs, 1);
            }
            os.write(ifOpenEntrance, 2);
            os.write(updatetime, 3);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void readFrom(JceInputStream is) {
            if (cache_map == null) {
                cache_map = new HashMap<String, String>();
                cache_map.put("", "");
            }
            mapKeyWord = (Map<String, String>) is.read(cache_map, 0, false);
            mapKeyWordEggs = (Map<String, String>) is.read(cache_map, 1, false);
            ifOpenEntrance = is.read(ifOpenEntrance, 2, false);
            updatetime = is.read(updatetime, 3, false);
        }
    }

    public QZoneGetPublishMoodEggShellRequest(long uin) {
        super(CMD);
        req = new Req(uin);
    }

    /** The answer, once it has arrived; null before. */
    public Rsp getRsp() {
        return rsp instanceof Rsp ? (Rsp) rsp : null;
    }

    @Override
    public String getCmdString() {
        return CMD;
    }
}
