/*
 * Serializable record of one cached API result: the raw result string with its id, type, offline
 * flag, priority and two time values. getEffectiveTime and getPriority substitute defaults for
 * unset values; every other accessor passes its field through unchanged.
 */
package com.tortemex.news2.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

import cache.Logger;

public class ApiCacheBean implements Serializable {

    /**
     * 120000 ms is two minutes, used by getEffectiveTime whenever the stored value is zero or
     * negative.
     */
    public static final long DEFAULT_EFFECTIVE_TIME_MS = 120000;

    private static final long serialVersionUID = 74646498640189653L;
    private String id;
    private String type;
    private String resultStr;
    private long effectiveTime;
    private long expireTime;
    private boolean isOffline;
    private Logger priority;

    /**
     * 未设置时使用默认生效时间。
     */
    public long getEffectiveTime() {
        // A non-positive value is overwritten in the field itself, so after the first call the
        // bean holds 120000 and later reads skip this branch; for example setEffectiveTime(-5)
        // followed by getEffectiveTime() returns 120000.
        if (effectiveTime <= 0) {
            effectiveTime = DEFAULT_EFFECTIVE_TIME_MS;
        }
        return effectiveTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getId() {
        return id;
    }

    @NonNull
    public Logger getPriority() {
        // A null priority reads as Logger.LOW, which keeps the @NonNull promise, but the field
        // itself stays null.
        return priority == null ? Logger.LOW : priority;
    }

    public String getResultStr() {
        return resultStr;
    }

    public String getType() {
        return type;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public void setPriority(Logger priority) {
        this.priority = priority;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }

    public void setType(String type) {
        this.type = type;
    }
}
