/*
 * Runs the search screen: a text field with a clear button and a right-side drawer, above two
 * fragments stacked in one container. One fragment shows suggestions and history, the other shows
 * results, and only one is visible at a time. The searchMode flag records which one: submitSearch
 * sets it to false after swapping in the results, and onInputChanged sets it back to true on the
 * next text change. A keyword passed in the launching intent is put in the field and searched
 * shortly after the fragments are added. The suggestion fragment calls back through SearchCallback
 * to fill the field and start searches.
 */
package com.talnoria.olduiface.zone;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talnoria.baselib.util.AppConstants;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.activity.SlidingBackActivity;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.common.view.InputLengthLimiter;

import config.AdSwitch;
import search.AppContextHolder;
import stats.AdStatsReporter;
import toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends SlidingBackActivity implements SearchFragment.SearchCallback {
    private EditText inputView;
    private View clearButton;
    private SearchFragment searchFragment;
    private SearchResultFragment resultFragment;
    private String recommendText;
    /**
     * True while the suggestion panel is visible and false while the result panel is, which
     * decides how text changes and the search key are handled.
     */
    private boolean searchMode = true;
    /**
     * Read and written only through getSearchFrom and setSearchFrom; onCreate reads the intent
     * value into a separate local, so this field keeps 1 until setSearchFrom is called.
     */
    private int searchFrom = 1;
    private DrawerLayout drawerLayout;

    /**
     * Passes no recommend text, source 0 and, through startSearch, a cache flag of false.
     */
    public static void start(Context context, String keyword) {
        startSearch(context, keyword, null, 0);
    }

    public static void startSearch(Context context, String keyword, String recText, int searchFrom) {
        startSearchWithCache(context, keyword, recText, false, searchFrom);
    }
    /**
     * The cache flag goes into the process-wide AppContextHolder rather than into the intent;
     * onDestroy sets it back to false.
     */
    public static void startSearchWithCache(Context context, String keyword, String recText, boolean cache,int searchFrom) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keyword",keyword);
        intent.putExtra("recommendText", recText);
        intent.putExtra("searchFrom", searchFrom);
        AppContextHolder.setUseCache(cache);
        context.startActivity(intent);
    }

    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setInputText("");
        }
    };
    /**
     * Returns true (consumed) for unspecified, next and go actions without doing anything, so
     * those keys cannot submit; only the search action can submit.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean restulte = true;
            switch (actionId){
                case EditorInfo.IME_ACTION_UNSPECIFIED:
                case EditorInfo.IME_ACTION_NEXT:
                case EditorInfo.IME_ACTION_GO:
                    restulte = true;
                    break;
                case EditorInfo.IME_ACTION_SEARCH:
                    // In result mode the search key is not consumed (false), so the system handles
                    // it.
                    if(searchMode){
                        onSubmitOrBack();
                    }else {
                        restulte = false;
                    }
                    break;
                default:
                    restulte = false;
                    break;
            }
            return restulte;
        }
    };
    private View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.left_view){
                // In result mode with the right drawer open, the left button closes the drawer
                // first; in any other case it leaves the screen.
                if(!searchMode && null != drawerLayout && drawerLayout.isDrawerOpen(Gravity.RIGHT)){
                    setDrawerOpen(false);
                }else {
                    finish();
                }
            }
        }
    };
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The keyboard is hidden every time the field loses focus.
            if (!hasFocus){
                Utils.hideSoftInputView(v);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        recommendText = getRecommendText();
        // This local only feeds the "searchPage" stats event under the key "source", defaulting to
        // 0; the searchFrom field is not touched.
        int searchFrom = getIntent().getIntExtra("searchFrom", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("source", searchFrom);
        AdStatsReporter.reportEvent(this, "searchPage", map);
        // recommendText must be set before initView, which uses it as the hint, and inputView must
        // exist before initFragments so getInput can supply the fragments' keyword.
        initView();
        initFragments();
        if(null != inputView) {
            // The keyword is applied 10 ms later on the field's handler, giving the fragment
            // transaction committed just above a chance to run before submitSearch hides and shows
            // the fragments.
            inputView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyIntentKeyword();
                }
            },10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the process-wide cache flag so that a later search screen opened without it does
        // not inherit it.
        AppContextHolder.setUseCache(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press closes an open right drawer and is consumed; otherwise default back
        // handling runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != drawerLayout && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                setDrawerOpen(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initFragments(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        String searchTag = SearchFragment.class.getSimpleName();
        String resultTag = SearchResultFragment.class.getSimpleName();
        // After recreation the manager already holds both tagged fragments, so they are reused and
        // the suggestion panel is shown instead of adding copies over them.
        Fragment fragment =  fragmentManager.findFragmentByTag(searchTag);
        if(fragment instanceof SearchFragment){
            searchFragment = (SearchFragment)fragment;
            fragment = fragmentManager.findFragmentByTag(resultTag);
            if(fragment instanceof SearchResultFragment){
                resultFragment = (SearchResultFragment)fragment;
                fragmentManager.beginTransaction().show(searchFragment).hide(resultFragment).commit();
                return;
            }
        }
        // The result fragment is added first and the search fragment second in the same container,
        // so the suggestion panel is drawn on top until submitSearch hides it.
        if(TextUtils.isEmpty(getKeyword())){
            fragmentManager.beginTransaction().add(R.id.search_content,getResultFragment(),resultTag)
                    .add(R.id.search_content,getSearchFragment(),searchTag)
                    .commit();
        }else {
            fragmentManager.beginTransaction().add(R.id.search_content,getResultFragment(),resultTag)
                    .add(R.id.search_content,getSearchFragment(),searchTag)
                    .commit();
        }
    }

    private void applyIntentKeyword() {
        String keyword = getKeyword();
        // A non-empty keyword goes straight to submitSearch with source "common" on the next
        // message, which skips the availability and empty checks in searchWithSource.
        if(!TextUtils.isEmpty(keyword)){
            setInputText(keyword);
            if(null != inputView){
                inputView.post(new Runnable() {
                    @Override
                    public void run() {
                        submitSearch("common");
                    }
                });
            }
        }else {
            setInputText("");
        }
    }

    public String getKeyword(){
        Intent intent = getIntent();
        if(null != intent){
            return intent.getStringExtra("keyword");
        }
        return null;
    }

    public String getRecommendText(){
        Intent intent = getIntent();
        if(null != intent){
            return intent.getStringExtra("recommendText");
        }
        return null;
    }

    public int getSearchFrom(){
        return searchFrom;
    }

    private SearchFragment getSearchFragment(){
        // Created lazily with the current input as its keyword; getInput may copy the hint into
        // the field at that point.
        if(null == searchFragment) {
            searchFragment = SearchFragment.newInstance(getInput());
        }
        return searchFragment;
    }

    private SearchResultFragment getResultFragment(){
        if(null == resultFragment){
            resultFragment = SearchResultFragment.newInstance(getInput());
        }
        return resultFragment;
    }

    private void resetSuggestions(){
        getSearchFragment().refreshCompletion();
    }



    @Override
    public void setHintText(String hint) {
        // Empty hints are ignored, so the previous hint stays.
        if(!TextUtils.isEmpty(hint)){
            inputView.setHint(hint);
        }
    }

    private void onInputChanged(Editable editable){
        // Any edit in result mode, including the clear button's empty text, returns to
        // suggestions: completion is reset, results are cleared and hidden, the search panel is
        // shown, and searchMode becomes true. commitAllowingStateLoss lets this switch go through
        // even after the state has been saved.
        if(searchMode){
            updateClearButton(editable);
        }else {
            //处理搜索模式改变
            resetSuggestions();
            SearchResultFragment fragment = getResultFragment();
            fragment.clearData();
            fragment.resetState();
            getSupportFragmentManager().beginTransaction().hide(fragment)
                    .show(getSearchFragment())
                    .commitAllowingStateLoss();
            searchMode = true;
            updateClearButton(editable);
        }
    }

    @Override
    public void search(final String source) {
        searchWithSource(source);
    }

    private void searchWithSource(String source){
        // When AppConstants.isAvailable() is false, the method only shows a toast and does not
        // search.
        if (!AppConstants.isAvailable()) {
            ToastUtil.show(R.string.comment_fail);
            return;
        }
        // Recommend text fills the field only when getInput is still empty. For example, with an
        // empty field whose hint is the recommend text "abc", getInput already copies "abc" into
        // the field, so this branch is skipped and "abc" is searched.
        if (TextUtils.isEmpty(getInput()) && !TextUtils.isEmpty(recommendText)) {
            inputView.setText(recommendText);
            inputView.setSelection(recommendText.length());
        }
        //本地检查
        if (TextUtils.isEmpty(getInput())) {
            ToastUtil.show(R.string.search_content_can_not_be_null);
            return;
        }
        submitSearch(source);
    }

    /**
     * 提交搜索或退出
     * */
    private void onSubmitOrBack(){
        if (searchMode) {
            // This always passes through the availability and empty checks, unlike the direct
            // keyword path in applyIntentKeyword.
            searchWithSource("common");
        } else{
            // The result-mode branch hides the keyboard and closes the screen.
            Utils.hideSoftInputView(inputView);
            finish();
        }
    }
    /**
     * 进行搜索
     * */
    private void submitSearch(String source){
        try {
            // Reading the input may copy the hint into the field, which fires onInputChanged; in
            // searchMode that only shows the clear button.
            String text = getInput();
            if(!TextUtils.isEmpty(text)){
                Utils.hideSoftInputView(inputView);
                // The keyword is saved and the history tags are rebuilt before the panel is
                // hidden, so they are current when the user comes back.
                if(null != searchFragment){
                    searchFragment.saveKeyword(text);
                    searchFragment.showHistory();
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Relies on initFragments having created both fragments; any exception in this
                // block is only logged and leaves searchMode true.
                resultFragment.setKeyword(text);
                fragmentManager.beginTransaction().hide(searchFragment).show(resultFragment).commit();
                resultFragment.search(text, null, source,true);
                // Set only after the result search has started, so the next text change switches
                // back to suggestions.
                searchMode = false;
            }
        }catch (Exception e){
            LogUtil.logException(e);
        }
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void setInputText(String text) {
        if(null != inputView){
            inputView.setText(text);
            // Puts the cursor at the end of the text, or at 0 for null text.
            inputView.setSelection(null != text? text.length(): 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Side effect: when the field is empty and the hint differs from R.string.hite_search and
     * R.string.hite_search_specify, the hint is copied into the field, which fires the text
     * watcher. For example, an empty field
     * with hint "X" returns "X" and the field now shows "X".
     */
    public String getInput() {
        String text =(null != inputView && null != inputView.getText()) ? inputView.getText().toString():"";
        // Only a hint other than the two default search hint strings, such as the recommend text
        // or a hot word from setHintText, is treated as input.
        if (TextUtils.isEmpty(text) && inputView != null && inputView.getHint() != null && !TextUtils.equals(inputView.getHint(), getResources().getString(R.string.hite_search))
                && !TextUtils.equals(inputView.getHint(), getResources().getString(R.string.hite_search_specify))) {
            text = inputView.getHint().toString();
            if (!TextUtils.isEmpty(text)) {
                inputView.setText(text);
                inputView.setSelection(text.length());
            }
        }
        return text;
    }

    private void setClearVisible(boolean show) {
        if (null != clearButton) {
            // INVISIBLE keeps the button's layout space, so the field does not shift when it
            // toggles.
            clearButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void updateClearButton(Editable editable){
        setClearVisible(null != editable && editable.length() > 0);
    }

    private void initView() {
        drawerLayout = findViewById(R.id.search_drawer_layout);
        // The drawer starts locked closed so edge swipes cannot open it; setDrawerOpen is the only
        // way to open it, and the listener unlocks it while it is open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(getDrawerListener());
        clearButton = findViewById(R.id.clear);
        clearButton.setOnClickListener(clearClickListener);
        findViewById(R.id.left_view).setOnClickListener(leftClickListener);

        initTopBar(findViewById(R.id.search_top_bar));

        inputView = findViewById(R.id.input);
        // Focus is requested 275 ms later on the main handler; a failure is only logged.
        Utils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    inputView.requestFocus();
                }catch (Exception e){
                    LogUtil.logException(e);
                }
            }
        },275);
        // Recommend text becomes the hint. Otherwise, when Build.MODEL matches the listed model,
        // the hint is hite_search_specify, which getInput refuses to treat as input.
        if (!TextUtils.isEmpty(recommendText)) {
            inputView.setHint(recommendText);
        }else if ("GT-I9200".equalsIgnoreCase(Build.MODEL)) {
            inputView.setHint(R.string.hite_search_specify);
        }
        TextWatcher watcher = null;
        // With AdSwitch enabled, the field uses LengthLimitWatcher built with a limit of 255;
        // otherwise it uses SearchTextWatcher. Both forward afterTextChanged to onInputChanged.
        if(AdSwitch.getInstance().isEnabled()){
            watcher = new LengthLimitWatcher(inputView,255);
        }else {
            watcher = new SearchTextWatcher();
        }
        inputView.addTextChangedListener(watcher);
        inputView.setOnEditorActionListener(editorActionListener);
        inputView.setOnFocusChangeListener(focusChangeListener);
    }

    public DrawerLayout.DrawerListener getDrawerListener(){
        // Captures drawerLayout as it is at call time; initView assigns it before calling this
        // method.
        final DrawerLayout drawer = drawerLayout;
        return new DrawerLayout.SimpleDrawerListener(){
            @Override
            public void onDrawerClosed(View drawerView) {
                if(null != drawer){
                    // Relocking after close means the drawer can be opened again only through
                    // setDrawerOpen.
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if(null != drawer){
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        };
    }

    /**
     * Acts on the right-edge drawer only and does nothing before initView has set drawerLayout.
     */
    public void setDrawerOpen(boolean isOpen){
        if(null != drawerLayout) {
            if (isOpen) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            } else {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        }
    }

    public void setSearchFrom(int searchFrom) {
        this.searchFrom = searchFrom;
    }

    private class SearchTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onInputChanged(s);
        }
    }
    /**
     * Each override calls the InputLengthLimiter method first, so its handling runs before
     * onInputChanged sees the text.
     */
    private class LengthLimitWatcher extends InputLengthLimiter{

        public LengthLimitWatcher(EditText editText, int maxLength) {
            super(editText, maxLength);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            onInputChanged(s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }
    }

}
