/*
 * Writes tagged messages to logcat and appends them to a text file in the app's external files
 * directory, but only while AdManager.debugEnabled is true. The public error, warn, info and
 * verbose methods all go through log. log chooses the logcat priority from the message level and
 * the configured level, then hands the line to writeToFile. The target file is resolved on the
 * first write and reused for the rest of the process, so appContext must be set before logging
 * starts.
 */
package app.sdk;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.drabevia.sdk.mddatasdk.AdManager;

/**
 * 日志输出到文件类
 *
 */
public class FileLog {
    // 写日志文件的开关
    private static Boolean enabled = true;

    // 日志输出等级
    private static char level = 'v';

    // 日志文件夹名称
    private static String logDir = "";

    // 日志文件名称
    private static String logFileName = "Log.txt";

    // 日志输出时间格式
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("");
    /**
     * Formats the minute of the first write; that text becomes the prefix of the log file name.
     */
    private static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static SimpleDateFormat dirFormat = new SimpleDateFormat("");

    /**
     * Must be assigned before the first file write, because writeToFile needs it to locate
     * external storage.
     */
    public static Context appContext;

    /**
     * Null until the first write; after that every entry in the process goes to this same file.
     */
    public static File logFile;

    // 写错误信息
    public static void error(String tag, String msg) {
        log(tag, msg, 'e');
    }

    /**
     * 根据tag, msg和等级，输出日志
     *
     * @param tag
     * @param msg
     * @param msgLevel
     * @return void
     */
    private static void log(String tag, String msg, char msgLevel) {
        if (AdManager.debugEnabled) {
            // With level 'v', each message goes to its own priority. A message that does not match
            // the configured level falls through to Log.v; for example, level 'e' with a 'w'
            // message logs as verbose.
            if ('e' == msgLevel
                    && ('e' == level || 'v' == level)) {
                Log.e(tag, msg);
            } else if ('w' == msgLevel
                    && ('w' == level || 'v' == level)) {
                Log.w(tag, msg);
            } else if ('d' == msgLevel
                    && ('d' == level || 'v' == level)) {
                Log.d(tag, msg);
            } else if ('i' == msgLevel
                    && ('d' == level || 'v' == level)) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }

            // 如果enabled为false，不写入日志文件
            if (enabled) {
                try {
                    // 写入相应的文件
                    writeToFile(String.valueOf(msgLevel).toUpperCase(), tag, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据tag, msg和等级，将日志写入文件
     *
     * @param msgLevel
     * @param tag
     * @param msg
     * @return void
     */
    private static void writeToFile(String msgLevel, String tag, String msg) {

        Date now = new Date();
        // Resolved only once. Because the name uses the minute of that first write, a long-running
        // process keeps appending to one file.
        if (logFile == null) {
            String mFileName = minuteFormat.format(now);
            // 应用的外部存储目录
            File sdPath = new File(ContextCompat.getExternalFilesDirs(appContext, null)[0].getAbsolutePath());

            String dirString = dirFormat.format(now);

            File filePath = new File(sdPath + logDir + "/" + dirString);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }

            logFile = new File(filePath.toString(), mFileName + logFileName);
        }

        // Each line has the form time, space, level letter, slash, tag, colon, then the message.
        String needWriteMessage = timeFormat.format(now) + " " + msgLevel + "/"
                + tag + ": " + msg;

        // 写入文件
        try {
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            //第二个参数意义是说是否以append方式添加内容
            Writer fw = new FileWriter(logFile, true);
            // The writer is opened in append mode so earlier entries are kept; closing the
            // buffered writer flushes the line to disk.
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(needWriteMessage);
            bw.newLine();
            bw.close();
            fw.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 写普通信息
    public static void info(String tag, String msg) {
        log(tag, msg, 'i');
    }

    // 写冗余信息
    public static void verbose(String tag, String msg) {
        log(tag, msg, 'v');
    }

    // 写警告信息
    public static void warn(String tag, String msg) {
        log(tag, msg, 'w');
    }

}
