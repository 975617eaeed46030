/*
 * Lets a view holder react when a drag of its item starts or ends.
 */
package com.tortemex.news2.channel.helper;

public interface DraggableViewHolder {
    /**
     * 当item开始被拖动时调用此方法
     */
    void onDragStart();

    /**
     * 当item结束拖动时调用此方法
     */
    void onDragEnd();

}
