/*
 * Uploads one file plus form fields as a multipart POST and hands the response text to a parser.
 * UploadTask runs the blocking upload in the background and reports back through UploadCallback on
 * the main thread. The static upload and uploadAndParse methods can also be called directly from a
 * background thread. The file extension picks both the fallback upload URL and the file part's
 * MIME type through UploadFileType, and a file name containing "temp" adds a block index part.
 */
package com.tortemex.news2.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppConfig;
import app.BeanParsers;

import common.Logger;

import io.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Map;

import app.memory.HttpClientHolder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import parser.ResponseParser;

/**
 * 阻塞方式文件上传
 */
public class FileUploader {

    /**
     * onSuccess is followed by afterSuccess and onFail by afterFail, both pairs on the main
     * thread; the after methods also receive the task's extra data map.
     */
    public interface UploadCallback<T> {
        void onSuccess(T value);

        void afterSuccess(T value, Map<String, Object> extraData);

        void onFail(T value);

        void afterFail(T value, Map<String, Object> extraData);
    }


    public static class UploadTask<T> extends AsyncTask<String, Integer, T> {

        private UploadCallback callback;
        private ResponseParser parser;
        private Map<String, String> params;
        private String filePath;
        private String uploadUrl;
        private Map<String, Object> extraData;
        /**
         * fileId, rid and callbackUrl start as null, and in that case buildMultipartEntity adds no
         * part for them.
         */
        private String fileId = null;
        private String rid = null;
        private String fieldName;
        private String callbackUrl = null;

        public <T> UploadTask(Map<String, String> params, ResponseParser<T> parser, UploadCallback<T> callback, @NonNull String filePath, @NonNull String uploadUrl, @NonNull String fieldName) {
            this.params = params;
            this.parser = parser;
            this.callback = callback;
            this.filePath = filePath;
            this.uploadUrl = uploadUrl;
            this.fieldName = fieldName;
        }

        @Override
        protected T doInBackground(String... voids) {
            // An empty URL is replaced with one chosen from the file's extension by getUploadUrl.
            if (TextUtils.isEmpty(uploadUrl)) {
                uploadUrl = getUploadUrl(filePath);
            }
            try {
                // Without a parser the response is read as text through upload; with one, it goes
                // through that parser.
                if (parser == null) {
                    return (T) upload(params, uploadUrl, filePath, fieldName, fileId, rid, callbackUrl);
                } else {
                    return (T) uploadAndParse(params, parser, uploadUrl, filePath, fieldName, fileId, rid, callbackUrl);
                }

            } catch (Exception e) {
                // Any failure, including a non-2xx status, is logged and ends in null, which
                // onPostExecute treats as failure.
                e.printStackTrace();
                Logger.error("upload", "uploadUrl = " + uploadUrl + " filePath = " + filePath + "  rid = " + rid + " exception = " + e.getLocalizedMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(T result) {
            if (callback == null) {
                return;
            }
            // A null result, from an exception or from a parser that returned null, counts as
            // failure, so onFail and afterFail always receive null.
            if (result != null) {
                callback.onSuccess(result);
                callback.afterSuccess(result, extraData);
            } else {
                callback.onFail(result);
                callback.afterFail(result, extraData);
            }
        }
    }

    /**
     * Takes the text after the last dot as the extension, so "a/b.png" gives "png" and the shared
     * upload URL. The match is case-sensitive: "Png" finds no constant and falls back to the amr
     * endpoint. A path with no dot uses the whole path as the name and usually falls back the same
     * way. An empty path gets the query endpoint.
     */
    private static String getUploadUrl(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return AppConfig.server("https://uploads.example/upload/query");
        }
        String type = filePath.substring(filePath.lastIndexOf(".") + 1);
        String uploadUrl = AppConfig.server("https://uploads.example/upload/amr");
        try {
            final UploadFileType uploadFileType = UploadFileType.valueOf(type);
            uploadUrl = uploadFileType.getUploadUrl();
        } catch (IllegalArgumentException e) {
        }
        return uploadUrl;
    }


    public static <T> T upload(Map<String, String> params, @NonNull String uploadUrl, @NonNull String filePath, @Nullable String fieldName, @Nullable String fileId, @Nullable String rid, @Nullable String callbackUrl) throws Exception {
       // Same as uploadAndParse with a text parser; the cast to T relies on the caller expecting
       // what that parser returns.
       return (T) uploadAndParse(params, BeanParsers.textParser(), uploadUrl, filePath, fieldName, fileId, rid, callbackUrl);

    }

    /**
     * Constant names are matched to file extensions with valueOf, so each name's case counts: jpg,
     * jpeg and JPG are listed separately, and "JPEG" matches none. amr overrides only the URL, so
     * its MIME type stays application/octet-stream.
     */
    public enum UploadFileType {

        jpg {
            @Override
            public String getUploadUrl() {
                return AppConfig.fileUploadUrl;
            }

            @Override
            public String getMimeType() {
                return "image/jpeg";
            }
        }, jpeg {
            @Override
            public String getUploadUrl() {
                return AppConfig.fileUploadUrl;
            }

            @Override
            public String getMimeType() {
                return "image/jpeg";
            }
        }, JPG {
            @Override
            public String getUploadUrl() {
                return AppConfig.fileUploadUrl;
            }

            @Override
            public String getMimeType() {
                return "image/jpeg";
            }
        }, gif {
            @Override
            public String getUploadUrl() {
                return AppConfig.fileUploadUrl;
            }

            @Override
            public String getMimeType() {
                return "image/gif";
            }
        }, png {
            @Override
            public String getUploadUrl() {
                return AppConfig.fileUploadUrl;
            }

            @Override
            public String getMimeType() {
                return "image/png";
            }
        }, PNG {
            @Override
            public String getUploadUrl() {
                return AppConfig.fileUploadUrl;
            }

            @Override
            public String getMimeType() {
                return "image/png";
            }
        }, amr {
            @Override
            public String getUploadUrl() {
                return AppConfig.server("https://uploads.example/upload/amr");
            }
        }, mp3 {
            @Override
            public String getUploadUrl() {
                return AppConfig.fileUploadUrl;
            }

            @Override
            public String getMimeType() {
                return "audio/mp3,application/octet-stream";
            }
        }, mp4 {
            @Override
            public String getUploadUrl() {
                return AppConfig.fileUploadUrl;
            }

            @Override
            public String getMimeType() {
                return "video/mp4,application/octet-stream";
            }
        };

        /**
         * Defaults for constants that do not override them.
         */
        public String getUploadUrl() {
            return AppConfig.fileUploadUrl;
        }

        public String getMimeType() {
            return "application/octet-stream";
        }
    }

    /**
     * Blocks until the whole response body has been read. Run it off the main thread, as
     * UploadTask does. Exceptions reach the caller, and the stream is closed whether or not
     * reading succeeds.
     */
    public static <T> T uploadAndParse(Map<String, String> params, @NonNull ResponseParser<T> parser, @NonNull String uploadUrl, @NonNull String filePath, @Nullable String fieldName, @Nullable String fileId, @Nullable String rid, @Nullable String callbackUrl) throws Exception {
        HttpPost post = new HttpPost(uploadUrl);
        HttpEntity entity = buildMultipartEntity(params, filePath,fieldName,fileId,rid,callbackUrl);
        post.setEntity(entity);
        HttpResponse resp = HttpClientHolder.execute(post);
        InputStream is = resp.getEntity().getContent();

        String text;
        try {
            // The status is checked inside the try, so the finally block closes the stream on a
            // rejected status as well.
            int status = resp.getStatusLine().getStatusCode();
            if (status < 200 || status >= 300) {
                throw new IOException("upload status " + status);
            }
            // The reader has no charset, so the body is decoded with the platform default.
            text = StreamUtils.readText(new InputStreamReader(StreamUtils.wrapStream(is)));
        } finally {
            if (is != null) {
                is.close();
            }
        }
        // Parsing runs on the full text after the stream is closed.
        return parser.parse(text);
    }


    /**
     * params must not be null, since its keys are iterated directly; its values are sent as string
     * parts in the default charset.
     */
    private static HttpEntity buildMultipartEntity(Map<String, String> params, String filePath,String fieldName,String fileId,String rid,String callbackUrl) throws Exception {
        MultipartEntity r = new MultipartEntity();
        for (String key : params.keySet()) {
            String v = params.get(key);
            r.addPart(key, new StringBody(v, Charset. defaultCharset()));
        }

        if (!TextUtils.isEmpty(rid)){
            r.addPart("rid",new StringBody(rid));
        }

        if (!TextUtils.isEmpty(callbackUrl)){
            r.addPart("callback",new StringBody(callbackUrl));
        }

        if (!TextUtils.isEmpty(fileId)) {
            r.addPart("fileId",new StringBody(fileId));
        }

        if (!TextUtils.isEmpty(filePath)) {


            File uploadFile = new File(filePath);
            try {
                final String fileName = uploadFile.getName();
                // The part of the file name before "temp" becomes blockIndex: "3temp.mp4" sends
                // "3". With no "temp" in the name, indexOf gives -1, substring throws, and the
                // part is left out.
                final String substring = fileName.substring(0, fileName.indexOf("temp"));
                r.addPart("blockIndex", new StringBody(substring));
                Logger.debug("upload", "blockIndex " + substring);
            } catch (Exception ignore) {

            }


            // The extension picks the MIME type the same way getUploadUrl picks the URL; an
            // unknown extension keeps application/octet-stream.
            final String type = filePath.substring(filePath.lastIndexOf(".") + 1);
            String mimeType = "application/octet-stream";
            try {
                final UploadFileType uploadFileType = UploadFileType.valueOf(type);
                mimeType = uploadFileType.getMimeType();
            } catch (IllegalArgumentException e) {
            }
            FileBody bin = new FileBody(uploadFile, mimeType);
            // The file part uses fieldName when given, else "file".
            if (!TextUtils.isEmpty(fieldName)) {
                r.addPart(fieldName, bin);
            } else {
                r.addPart("file", bin);
            }
        }
        return r;

    }
}
