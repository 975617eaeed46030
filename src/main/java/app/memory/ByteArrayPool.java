/*
 * Keeps reusable byte arrays up to a total byte limit, so reads can borrow and return buffers
 * instead of allocating each time. Each pooled array sits in two lists: one in return order, used
 * for eviction, and one sorted by length, used for lookup.
 */
package app.memory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * @描述: 数据缓冲池
 */
public class ByteArrayPool {

    private List<byte[]> lruBuffers;

    private List<byte[]> sizeBuffers;

    private int currentSize = 0;

    private final int sizeLimit;

    protected static final Comparator<byte[]> BY_SIZE_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return (lhs.length - rhs.length);
        }
    };

    public ByteArrayPool(int sizeLimit) {
        lruBuffers = new LinkedList<>();
        sizeBuffers = new ArrayList<byte[]>(64);
        this.sizeLimit = sizeLimit;
    }

    private synchronized void trimToSize() {
        while (currentSize > sizeLimit) {
            byte[] buffer = lruBuffers.remove(0);
            sizeBuffers.remove(buffer);
            currentSize -= buffer.length;
        }
    }

    /**
     * Hands out the smallest pooled array that is at least size long, which may be longer than
     * asked. If there is none, it allocates exactly size bytes, which join the pool only when
     * returned.
     */
    public synchronized byte[] getBuffer(int size) {
        for (int i = 0; i < sizeBuffers.size(); i++) {
            byte[] buf = sizeBuffers.get(i);
            if (buf.length >= size) {
                currentSize -= buf.length;
                sizeBuffers.remove(i);
                lruBuffers.remove(buf);
                return buf;
            }
        }
        return new byte[size];
    }

    public synchronized void returnBuffer(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        lruBuffers.add(buf);
        int pos = Collections.binarySearch(sizeBuffers, buf, BY_SIZE_COMPARATOR);
        if (pos < 0) {
            pos = -pos - 1;
        }
        sizeBuffers.add(pos, buf);
        currentSize += buf.length;
        // With limit 4096, a pooled 3000-byte array plus a returned 2000-byte one makes 5000, so
        // the oldest (3000) is evicted and 2000 remains.
        trimToSize();
    }

}
