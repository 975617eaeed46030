package com.talnoria.shucheng.ui.main.bookstore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talnoria.netprotocol.TabBean;
import com.talnoria.shucheng.modularize.common.Page;
import com.talnoria.wx.pagerlib.app.FragmentPagerAdapterCompat;

import contract.BookStoreContract;
import tab.PageListFragment;
import tab.TabListFragment;

/**
 * The book store's pages, one per tab: each shows the card page of its tab's page id.
 */
public class PagerFragmentAdapter extends FragmentPagerAdapterCompat {
    private final BookStoreContract presenter;

    public PagerFragmentAdapter(BookStoreContract presenter, FragmentManager fm) {
        super(fm);
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return presenter.getTabs().size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        TabBean tab = presenter.getTabs().get(position);
        return PageFragment.newInstance(tab.getPageId(), tab.getTitle());
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        presenter.putFragment(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return presenter.getTabs().get(position).getTitle();
    }

    /** One tab's card page; its cards load when its view is made. */
    public static class PageFragment extends Fragment implements PageListFragment, TabListFragment {
        private Page page;

        public static PageFragment newInstance(String pageId, String title) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putString("pageId", pageId);
            args.putString("title", title);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            if (page != null) {
                page.onDestroy();
            }
            page = new Page(requireActivity(), getPageId(), requireArguments().getString("title"), null, true);
            return page.createView(inflater, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            page.onViewCreated(view, savedInstanceState);
            page.reload();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (page != null) {
                page.onDestroy();
            }
        }

        @Override
        public void onSelected() {
            if (page != null && page.getDataSource().getSize() == 0) {
                page.reload();
            }
        }

        @Override
        public void updatePage(Page changed) {
            if (changed == page) {
                page.notifyAdapterChanged();
            }
        }

        @Override
        public String getPageId() {
            return requireArguments().getString("pageId");
        }

        @Override
        public void setTabSelected(boolean selected) {
            if (selected) {
                onSelected();
            }
        }
    }
}
