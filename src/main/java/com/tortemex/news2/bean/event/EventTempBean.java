/*
 * Holds a position and an event type for an event, mapping two action types to channelDown and
 * channelUp when the object is built; neither value can change afterwards.
 */
package com.tortemex.news2.bean.event;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tortemex.news2.util.StatConstants;

public class EventTempBean {

    private String eventPosition;

    private String eventType;

    /**
     * A null eventType returns before anything is assigned, so both getters then return null,
     * including the position that was passed in.
     */
    public EventTempBean(@Nullable String position, StatConstants.ActionType eventType){
        if(eventType == null){
            return;
        }
        this.eventPosition = position;
        transformationEventType(eventType.toString());
    }



    /**
     * Unlike the enum constructor, this one stores the position even when eventType is null or
     * empty, and TextUtils.isEmpty then leaves that type as given.
     */
    public EventTempBean(@Nullable String position, String eventType){
        this.eventPosition = position;
        transformationEventType(eventType);
    }

    private void transformationEventType(String eventType){
        // pnp/cdr 转换为接口使用的 channelDown/channelUp，其余原样保留
        this.eventType = eventType;
        if(!TextUtils.isEmpty(eventType)){
            if(StatConstants.ActionType.pnp.toString().equals(eventType)){
                this.eventType = "channelDown";
            }else if(StatConstants.ActionType.cdr.toString().equals(eventType)){
                this.eventType = "channelUp";
            }
        }
    }

    public String getEventPosition() {
        return eventPosition;
    }

    public String getEventType() {
        return eventType;
    }

    @Override
    public String toString() {
        return "EventTempBean{" +
                "eventPosition='" + eventPosition + '\'' +
                ", eventType='" + eventType + '\'' +
                '}';
    }
}
