/*
 * Stand-in for the Meishu ad SDK: reads a video from a local file for the media player. Once a maximum
 * size is given, that is the size reported; reads past the end return -1.
 */
package com.meishu.sdk.meishu_ad.view.player.media.datasouce;

import java.io.IOException;
import java.io.RandomAccessFile;

public class FileMediaDataSource implements ISetFileMaxSize {
    private final String path;
    private final OnBufferingUpdateListener listener;
    private RandomAccessFile file;
    private long maxSize = -1;

    public FileMediaDataSource(String path, OnBufferingUpdateListener listener) {
        this.path = path;
        this.listener = listener;
    }

    private RandomAccessFile file() throws IOException {
        if (file == null) {
            file = new RandomAccessFile(path, "r");
        }
        return file;
    }

    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        RandomAccessFile f = file();
        if (position >= f.length()) {
            return -1;
        }
        f.seek(position);
        int read = f.read(buffer, offset, size);
        long total = getSize();
        if (listener != null && total > 0 && read > 0) {
            listener.onBufferingUpdate((int) Math.min(100, (position + read) * 100 / total));
        }
        return read;
    }

    public long getSize() throws IOException {
        return maxSize > 0 ? maxSize : file().length();
    }

    public void close() throws IOException {
        if (file != null) {
            file.close();
            file = null;
        }
    }

    @Override
    public void setFileMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }
}
