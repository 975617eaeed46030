package com.talnoria.baselib.view.activity;

/**
 * Base of the screens drawn with Compose (they call setContent in onCreate).
 */
public class BaseComposeActivity extends BaseActivity {
}
