// Stand-in for the host messenger app's pool of reusable byte buffers of its component library.
package common.qzone.component.cache.common;

import java.util.ArrayList;

/** Keeps up to poolSize buffers of bufferSize bytes for reuse. */
public class BytesBufferPool {
    /** A byte array with the part of it in use (offset, length). */
    public static class BytesBuffer {
        public byte[] data;
        public int offset;
        public int length;

        BytesBuffer(int capacity) {
            data = new byte[capacity];
        }
    }

    private final int poolSize;
    private final int bufferSize;
    private final ArrayList<BytesBuffer> pool;

    public BytesBufferPool(int poolSize, int bufferSize) {
        this.poolSize = poolSize;
        this.bufferSize = bufferSize;
        this.pool = new ArrayList<BytesBuffer>(poolSize);
    }

    /** A pooled buffer if there is one, a new one otherwise. */
    public synchronized BytesBuffer get() {
        int n = pool.size();
        return n > 0 ? pool.remove(n - 1) : new BytesBuffer(bufferSize);
    }

    /** Gives a buffer back; buffers of another size, and buffers beyond the pool size, are dropped. */
    public synchronized void recycle(BytesBuffer buffer) {
        if (buffer == null || buffer.data == null || buffer.data.length != bufferSize || pool.size() >= poolSize) {
            return;
        }
        buffer.offset = 0;
        buffer.length = 0;
        pool.add(buffer);
    }

    public synchronized void clear() {
        pool.clear();
    }
}
