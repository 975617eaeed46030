package contract;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talnoria.netprotocol.TabBean;

import java.util.List;

/**
 * What the book store page asks of its presenter: the tabs, their pages, search and actions.
 */
public interface BookStoreContract {
    void loadTabs();

    List<TabBean> getTabs();

    void init();

    void putFragment(int index, Fragment fragment);

    ViewPager.OnPageChangeListener getPageChangeListener();

    void selectTabByPageId(String pageId, boolean smoothScroll);

    void handleAction(String action);

    void openSearch();

    void onResume();

    void onDestroyView();

    boolean dispatchTouchEvent(MotionEvent ev);
}
