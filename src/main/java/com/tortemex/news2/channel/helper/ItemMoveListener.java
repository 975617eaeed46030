/*
 * Adapter-side hook that applies a drag move to the backing data.
 */
package com.tortemex.news2.channel.helper;

public interface ItemMoveListener {
    /**
     * 这个方法是数据的改变与交换，实现它你就可以刷新界面了
     */
    void onItemMoved(int fromPosition, int toPosition);
}
