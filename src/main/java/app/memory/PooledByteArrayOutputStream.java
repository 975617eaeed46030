/*
 * ByteArrayOutputStream whose backing array comes from a ByteArrayPool and goes back to it when
 * the stream grows or closes.
 */
package app.memory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    private final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Never starts below 256 bytes, so -1 or 0 lengths still get a usable array.
        this.buf = pool.getBuffer(Math.max(size, 256));
    }

    private void ensureCapacity(int minCapacity) {
        if (count + minCapacity <= buf.length) {
            return;
        }
        // Asks for double the needed size: count 200 and len 1024 request 2448 bytes. The old
        // array is copied, then returned to the pool.
        byte[] newbuf = pool.getBuffer((count + minCapacity) * 2);
        System.arraycopy(buf, 0, newbuf, 0, count);
        pool.returnBuffer(buf);
        buf = newbuf;
    }

    @Override
    public void close() throws IOException {
        // Call toByteArray before close, because the array is released and buf becomes null.
        pool.returnBuffer(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        // After close, buf is null, and returnBuffer ignores null.
        pool.returnBuffer(buf);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
