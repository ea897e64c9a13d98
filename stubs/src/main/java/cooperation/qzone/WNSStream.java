// Stand-in for the host messenger app's packer of requests to its server channel.
package cooperation.qzone;

import QMF_PROTOCAL.QmfDownstream;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Wraps a request body with the client's identity (app id, client id string, account, ticket,
 * device info) for the server channel, and reads the server's answer. Bodies may be
 * zlib-compressed.
 */
public class WNSStream {
    private int appId;
    private String qua;
    private long uin;
    private byte[] a2;
    private String deviceInfo;

    public WNSStream() {
    }

    public WNSStream(int appId, String qua, long uin, byte[] a2, String deviceInfo) {
        this.appId = appId;
        this.qua = qua;
        this.uin = uin;
        this.a2 = a2;
        this.deviceInfo = deviceInfo;
    }

    /** The request: sequence, identity, service name, then the body (compressed if asked). */
    public byte[] pack(int seq, String serviceName, byte[] body, boolean compress) {
        JceOutputStream out = new JceOutputStream();
        out.setServerEncoding("utf-8");
        out.write(seq, 0);
        out.write(appId, 1);
        out.write(qua == null ? "" : qua, 2);
        out.write(uin, 3);
        out.write(a2 == null ? new byte[0] : a2, 4);
        out.write(deviceInfo == null ? "" : deviceInfo, 5);
        out.write(serviceName == null ? "" : serviceName, 6);
        out.write(compress ? 1 : 0, 7);
        out.write(compress ? compress(body) : (body == null ? new byte[0] : body), 8);
        return out.toByteArray();
    }

    /** The server's answer read from its wire form; null for no data. */
    public QmfDownstream unpack(byte[] data) {
        if (data == null) {
            return null;
        }
        QmfDownstream downstream = new QmfDownstream();
        JceInputStream in = new JceInputStream(data);
        in.setServerEncoding("utf-8");
        downstream.readFrom(in);
        return downstream;
    }

    public static byte[] compress(byte[] data) {
        if (data == null) {
            return null;
        }
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    /** The inflated bytes; null when the data is not zlib data. */
    public static byte[] decompress(byte[] data) {
        if (data == null) {
            return null;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
    }
}
