/*
 * Detects the device ROM by reading vendor system properties through getprop, or by checking
 * Build.DISPLAY and Build.MANUFACTURER for other names. The first positive match is cached in
 * romType, and after that every check compares against the cache instead of probing again.
 * Negative results are not cached. isEmui adds a fallback through UrlUtils.isEmui().
 */
package com.tortemex.news2.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import common.Logger;

public class RomUtils {


    //缓存已识别出的ROM类型
    private static String romType = "";

    private static boolean checkRomType(String type) {
        // Once a type is cached, a query for any other type returns false without reading
        // properties.
        if (!TextUtils.isEmpty(romType)){
            return romType.equals(type);
        }
        boolean result;
        // Each of the five listed types matches when its property reads non-empty; a null from a
        // failed read counts as no match.
        switch (type) {
            case "EMUI":
                result = !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
                break;
            case "MIUI":
                result = !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
                break;
            case "OPPO":
                result = !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"));
                break;
            case "VIVO":
                result = !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
                break;
            case "SMARTISAN":
                result = !TextUtils.isEmpty(getSystemProperty("ro.smartisan.version"));
                break;
            default:
                // Any other type is compared with FLYME when Build.DISPLAY contains it in any
                // case, and otherwise with the upper-cased manufacturer, so manufacturer "acme"
                // matches a query for "ACME".
                String name = Build.DISPLAY.toUpperCase().contains("FLYME") ? "FLYME" : Build.MANUFACTURER.toUpperCase();
                result = name.equals(type);
                break;
        }
        if (result) {
            romType = type;
        }
        Logger.info("RomUtils", "check end currentType is  " + romType + "  value  is " + result + " name is " + type);
        return result;
    }

    /**
     * Runs getprop in a child process and returns its first output line, or null on IOException;
     * the finally block closes the reader and destroys the process either way.
     */
    private static String getSystemProperty(String name) {
        String line = null;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Logger.error("RomUtils", "Unable to read prop " + name, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }

    public static boolean isEmui() {
        Logger.info("RomUtils","isEmui is  "+romType);
        if (!TextUtils.isEmpty(romType) && "EMUI".equals(romType)){
            return true;
        }


        if (checkRomType("EMUI")){
            return  true;
        }

       // This fallback runs when the property is absent, even if another type is cached; a true
       // result records EMUI as the cached type.
       boolean value=  UrlUtils.isEmui();
        if (value){
            romType = "EMUI";
        }
        return  value;
    }

    public static boolean isFlyme() {
        return checkRomType("FLYME");
    }


    public static boolean isMiui() {
        Logger.info("RomUtils","isMiui is  "+romType);
        return checkRomType("MIUI");
    }

    public static boolean isOppo() {
        return checkRomType("OPPO");
    }

    public static boolean isVivo() {
        return checkRomType("VIVO");
    }



}
