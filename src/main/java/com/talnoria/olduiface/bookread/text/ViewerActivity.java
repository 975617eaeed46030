package com.talnoria.olduiface.bookread.text;

import com.talnoria.baselib.view.activity.BaseActivity;

/**
 * A screen that shows a book's pages.
 */
public abstract class ViewerActivity extends BaseActivity {
}
