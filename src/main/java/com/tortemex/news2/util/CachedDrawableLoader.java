/*
 * Reads images straight from Glide's disk cache, looked up by an ObjectKey of the URL, without
 * starting a Glide load. The path lookup returns the cached file's absolute path, or an empty
 * string when nothing is cached. The drawable loader copies the file through pooled byte buffers
 * and decodes it into a BitmapDrawable, returning null when no file is cached.
 */
package com.tortemex.news2.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.signature.ObjectKey;
import com.talnoria.baselib.net.glide.MyGlideModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.NewsApp;
import app.memory.ByteArrayPool;
import app.memory.PooledByteArrayOutputStream;

/**
 * 工具类，用于从Glide本地缓存中获取指定URL对应的图片文件。
 */
public class CachedDrawableLoader {
	/**
	 * Every call shares this pool for both the read buffer and the output stream's storage. Each
	 * borrowed buffer is returned in the finally block.
	 */
	private static ByteArrayPool bufferPool = new ByteArrayPool(4096);

	private static File getCachedFile(@NonNull Context context, String url) {
		DiskCache cache = MyGlideModule.getDiskCache(context);
		// A missing disk cache gives null, which getCachedPath turns into an empty string.
		if (cache != null) {
			ObjectKey path = new ObjectKey(url);
			return cache.get(path);
		}
		return null;
	}

	public static String getCachedPath(String url) {
		File file = getCachedFile(NewsApp.getApplication(), url);
		if (file != null) {
			return file.getAbsolutePath();
		}
		return "";
	}

	/**
	 * 获取对应URL的Drawable文件，如果不存在，则返回空
	 *
	 * @param context Context对象
	 * @param url     图片URL
	 * @return 获取对应URL的Drawable文件
	 */
	public static Drawable loadDrawable(@NonNull Context context, String url) {
		return loadDrawableInternal(context, url, 0x0);
	}

	/**
	 * 获取对应URL的Drawable对象，流程如下：
	 * 1、从Glide缓存中获取指定URL对应的图片文件。
	 * 2、如果缓存文件不存在，直接返回null，否则继续往下。
	 * 3、从文件读取图片数据，生成BitmapDrawable。
	 *
	 * @param url     图片URL
	 * @param context Context
	 * @param flag    未使用
	 * @return 获取对应URL的Drawable对象
	 */
	private static Drawable loadDrawableInternal(@NonNull Context context, String url, int flag) {
		Drawable drawable = null;
		File imageFile;

		ObjectKey objectKey;
		InputStream fileInputStream = null;
		byte[] buffer = null;
		Bitmap bitmap;
		PooledByteArrayOutputStream outputStream = null;
		try {
			objectKey = new ObjectKey(url);
			// Any failure here, including a missing disk cache, is caught below and leaves the
			// result null.
			imageFile = MyGlideModule.getDiskCache(context).get(objectKey);
			if (imageFile == null || !imageFile.exists()) {
				return null;
			}
			// The output stream is sized to the file length up front. The file is then copied in
			// chunks of a 1024-byte pooled buffer and decoded from the collected bytes.
			outputStream = new PooledByteArrayOutputStream(bufferPool, (int) imageFile.length());
			buffer = bufferPool.getBuffer(1024);
			int len;
			// 往复读取
			fileInputStream = new FileInputStream(imageFile);
			while ((len = fileInputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
			}
			byte[] data = outputStream.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			// 获取Drawable
			drawable = new BitmapDrawable(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			bufferPool.returnBuffer(buffer);
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return drawable;
	}
}
