// Stand-in for the host messenger app's blob cache of its component library: byte blobs stored on
// disk under 64-bit keys.
package common.qzone.component.cache.common;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Each blob is a file named by its key in the cache folder (path + ".blobs"). Past maxEntries
 * blobs or maxBytes bytes, the least recently used blobs are removed. A different version (or
 * reset) empties the cache.
 */
public class BlobCache implements Closeable {
    /** A lookup: the key to find; buffer receives the blob (replaced when too small), length its size. */
    public static class LookupRequest {
        public long key;
        public byte[] buffer;
        public int length;
    }

    private final File dir;
    private final int maxEntries;
    private final long maxBytes;

    public BlobCache(String path, int maxEntries, int maxBytes, boolean reset, int version) throws IOException {
        this.dir = new File(path + ".blobs");
        this.maxEntries = maxEntries;
        this.maxBytes = maxBytes;
        File versionFile = new File(dir, "version");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        String stored = versionFile.exists() ? new String(readFile(versionFile), "UTF-8") : null;
        if (reset || !String.valueOf(version).equals(stored)) {
            clear();
            writeFile(versionFile, String.valueOf(version).getBytes("UTF-8"));
        }
    }

    private File blobFile(long key) {
        return new File(dir, Long.toHexString(key) + ".blob");
    }

    public synchronized void insert(long key, byte[] data) throws IOException {
        writeFile(blobFile(key), data);
        trim();
    }

    public synchronized boolean lookup(LookupRequest request) throws IOException {
        File file = blobFile(request.key);
        if (!file.isFile()) {
            return false;
        }
        byte[] data = readFile(file);
        if (request.buffer == null || request.buffer.length < data.length) {
            request.buffer = data;
        } else {
            System.arraycopy(data, 0, request.buffer, 0, data.length);
        }
        request.length = data.length;
        file.setLastModified(System.currentTimeMillis());
        return true;
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".blob")) {
                    f.delete();
                }
            }
        }
    }

    @Override
    public void close() {
        // every write goes straight to its file; nothing is held open
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        int count = 0;
        for (File f : files) {
            if (f.getName().endsWith(".blob")) {
                total += f.length();
                count++;
            }
        }
        if (count <= maxEntries && total <= maxBytes) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (count <= maxEntries && total <= maxBytes) {
                break;
            }
            if (f.getName().endsWith(".blob")) {
                total -= f.length();
                count--;
                f.delete();
            }
        }
    }

    private static byte[] readFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    throw new IOException("short read of " + file);
                }
                read += n;
            }
            return data;
        } finally {
            in.close();
        }
    }

    private static void writeFile(File file, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
