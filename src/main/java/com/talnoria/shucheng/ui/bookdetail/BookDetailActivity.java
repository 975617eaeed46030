/*
 * Book detail screen whose creation, view setup, reload and click handling all pass unchanged to
 * BaseBookDetailActivity.
 */
package com.talnoria.shucheng.ui.bookdetail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public class BookDetailActivity extends BaseBookDetailActivity {

    @Override
    protected void reload() {
        super.reload();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
