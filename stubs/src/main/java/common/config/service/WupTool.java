// Stand-in for the host messenger app's encoder of request and response structs.
package common.config.service;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public class WupTool {
    /** The struct in its wire form (UTF-8 strings); null for null. */
    public static byte[] encode(JceStruct struct) {
        if (struct == null) {
            return null;
        }
        JceOutputStream out = new JceOutputStream();
        out.setServerEncoding("utf-8");
        struct.writeTo(out);
        return out.toByteArray();
    }

    /** A struct of the class read from its wire form; null when the bytes do not read as one. */
    public static <T extends JceStruct> T decode(Class<T> type, byte[] data) {
        if (data == null || type == null) {
            return null;
        }
        try {
            T struct = type.newInstance();
            JceInputStream in = new JceInputStream(data);
            in.setServerEncoding("utf-8");
            struct.readFrom(in);
            return struct;
        } catch (Exception e) {
            return null;
        }
    }
}
