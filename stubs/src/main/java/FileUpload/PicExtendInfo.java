// Stand-in for a server protocol struct (no registry serves it): extra picture data sent with an
// upload: its EXIF values and other parameters.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PicExtendInfo extends JceStruct {
    static final Map<String, String> cache_mapExif = new HashMap<String, String>(Collections.singletonMap("", ""));
    static final Map<String, Object> cache_mapParams = new HashMap<String, Object>(Collections.singletonMap("", ""));

    public Map<String, String> mapExif;
    public Map<String, Object> mapParams;

    public PicExtendInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (mapExif != null) {
            os.write(mapExif, 0);
        }
        if (mapParams != null) {
            os.write(mapParams, 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        mapExif = (Map<String, String>) is.read(cache_mapExif, 0, false);
        mapParams = (Map<String, Object>) is.read(cache_mapParams, 1, false);
    }
}
