// Stand-in for the host messenger app's dating protocol definitions (protobuf messages).
package appoint.define;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class appoint_define {

    /** A place: country, province, city and district names, written in protobuf wire format. */
    public static final class LocaleInfo {
        public String str_country = "";
        public String str_province = "";
        public String str_city = "";
        public String str_region = "";

        public byte[] toByteArray() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeString(out, 1, str_country);
            writeString(out, 2, str_province);
            writeString(out, 3, str_city);
            writeString(out, 4, str_region);
            return out.toByteArray();
        }

        private static void writeString(ByteArrayOutputStream out, int field, String value) {
            if (value == null || value.length() == 0) {
                return;
            }
            byte[] bytes;
            try {
                bytes = value.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            writeVarint(out, (field << 3) | 2);
            writeVarint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }

        private static void writeVarint(ByteArrayOutputStream out, int value) {
            while ((value & ~0x7F) != 0) {
                out.write((value & 0x7F) | 0x80);
                value >>>= 7;
            }
            out.write(value);
        }
    }
}
