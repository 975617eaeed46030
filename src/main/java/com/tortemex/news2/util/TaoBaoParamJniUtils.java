package com.tortemex.news2.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** Device marks sent with ad requests: the boot mark (this boot's id) and the update mark (system build time). */
public class TaoBaoParamJniUtils {
    public static String a() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }

    public static String b() {
        return String.valueOf(Build.TIME / 1000);
    }
}
