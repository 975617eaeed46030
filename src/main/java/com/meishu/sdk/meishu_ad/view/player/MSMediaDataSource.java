/*
 * Adapts a file-backed data source to the platform MediaDataSource type, which needs API 23, so
 * that a media player can read from it. Every read, size query, close and max-size setting goes
 * straight to a single wrapped FileMediaDataSource built from the path and an optional buffering
 * listener.
 */
package com.meishu.sdk.meishu_ad.view.player;

import android.media.MediaDataSource;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.meishu.sdk.meishu_ad.view.player.media.datasouce.FileMediaDataSource;
import com.meishu.sdk.meishu_ad.view.player.media.datasouce.ISetFileMaxSize;
import com.meishu.sdk.meishu_ad.view.player.media.datasouce.OnBufferingUpdateListener;

import java.io.IOException;

@RequiresApi(api = Build.VERSION_CODES.M)
public class MSMediaDataSource extends MediaDataSource implements ISetFileMaxSize {

    private final FileMediaDataSource fileMediaDataSource;

    public MSMediaDataSource(String path) {
        // Delegates with a null buffering listener.
        this(path, null);
    }

    public MSMediaDataSource(String path, OnBufferingUpdateListener onBufferingUpdateListener) {
        fileMediaDataSource = new FileMediaDataSource(path, onBufferingUpdateListener);
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // The result goes to the player unchanged, so the wrapped source must return the number of
        // bytes read, or -1 at end of data, as MediaDataSource expects.
        return fileMediaDataSource.readAt(position, buffer, offset, size);
    }

    @Override
    public long getSize() throws IOException {
        return fileMediaDataSource.getSize();
    }

    @Override
    public void close() throws IOException {
        fileMediaDataSource.close();
    }


    @Override
    public void setFileMaxSize(long duration) {
        fileMediaDataSource.setFileMaxSize(duration);
    }
}
