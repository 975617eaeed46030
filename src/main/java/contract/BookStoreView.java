package contract;

import android.app.Activity;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import model.BookInfo;
import mvp.MvpView;

/**
 * The book store page as its presenter drives it.
 */
public interface BookStoreView<P> extends MvpView {
    Activity getHostActivity();

    Fragment getParentFragment();

    Fragment findPageFragment(int pos);

    int getCurrentItem();

    void setCurrentItem(int position, boolean smoothScroll);

    int getPageType();

    void refreshTabs();

    void setSearchHint(String searchHint);

    void setTopBackgroundColor(int color);

    void showFloatRead(Pair<BookInfo, String> pair);

    void onScrolled(int verticalOffset);
}
