/* Stand-in for the Baidu "dq" advertising SDK: one ad's data. */
package com.baidu.dq.advertise.dto;

import com.baidu.dq.advertise.enumeration.CreativeType;
import com.baidu.dq.advertise.enumeration.LandingPageType;

import java.util.ArrayList;

public class AdInfo {
    public String placeId;
    public int adHeight;
    public int adWidth;
    public int dduTime;
    public long endDownloadTime;
    public long endInstallTime;
    public int sourceType;
    public String adImgUrl;
    public String adpUserId;
    public CreativeType adShowType;
    public String apkFilePath;
    public String bmp;
    public int chargingMode;
    public ArrayList<String> dcu;
    public ArrayList<String> ddu;
    public String downLoadUrl;
    public String finalPrice;
    public String html;
    public String ideaId;
    public String packageName;
    public String planId;
    public LandingPageType redirectType;
    public String redirectUrl;
    public String token;
    public int typeId;
    public String unitId;
    public int isSwitch;
    public int switchTime;
    public String title;
    public String desc;
    public String downloadName;
    public String icon;
}
