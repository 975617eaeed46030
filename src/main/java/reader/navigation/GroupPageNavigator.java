/*
 * Variant of BookPageNavigator in which consecutive pages that share a path form one group, and a
 * move jumps to the first page of the neighbouring group. groupStart maps each page to its group's
 * first index; paths a, a, b, b, a give 0, 0, 2, 2, 4.
 */
package reader.navigation;

import android.text.TextUtils;

import com.talnoria.shucheng.reader.BookInformation;

import java.util.List;

public class GroupPageNavigator extends BookPageNavigator {

    private int[] groupStart;

    public GroupPageNavigator(BookInformation bookInfo, List<String> paths) {
        super(bookInfo, paths.size());
        groupStart = new int[paths.size()];
        int i = 0, group = 0;
        String lastPath = null;
        for (String path : paths) {
            if (!TextUtils.equals(lastPath, path)) {
                group = i;
                lastPath = path;
            }
            groupStart[i++] = group;
        }
    }

    /**
     * 如果有，返回下一组的首页索引，如果没有返回-1
     *
     * @param delta -1是向后，1是向前
     */
    private int findGroupBoundary(int delta) {
        int pos = getPageIndex(); // 索引
        int group = groupStart[pos];  // 组别
        // Walks from the current page in the direction of delta until the group changes, then
        // returns that group's start. Going backward from page 3, page 2 matches and page 1 yields
        // 0.
        for (pos += delta; pos < groupStart.length && pos >= 0; pos += delta) {
            if (groupStart[pos] != group) {
                return groupStart[pos];
            }
        }
        return -1;
    }

    @Override
    public boolean moveNext() {
        int index = findGroupBoundary(1);
        if (index >= 0) {
            loadPage(index, 0, unset);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasNext() {
        return findGroupBoundary(1) >= 0;
    }

    @Override
    public boolean hasPrevious() {
        return findGroupBoundary(-1) >= 0;
    }

    @Override
    public boolean movePrevious() {
        int index = findGroupBoundary(-1);
        if (index >= 0) {
            loadPage(index, 0, unset);
            return true;
        }
        return false;
    }
}
