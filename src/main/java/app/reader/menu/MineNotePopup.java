/*
 * Runs a full-screen popup for a note the user owns, showing the user's nickname, the note text
 * and a menu of actions, with every button routed through one onClick switch to a
 * NoteMenuListener. The constructor collects the colour swatches into two arrays, one per note
 * colour, and paints them. Swatches in the selectable row are tagged with their index so
 * onColorClicked can report which colour was picked. showNote must be called before the buttons
 * are used. It sets the avatar and content alignment, then calls setNote, which checks the note's
 * current colour and fills in its text. Most actions dismiss the popup and then call the listener.
 */
package app.reader.menu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.view.RoundImageView;
import com.talnoria.shucheng.setting.popupmenu.ThemeColorView;

import colors.EcpmFormatter;

import note.NoteData;

import stats.AdStatsReporter;

import user.UserManager;

import settings.LaunchFlags;

public class MineNotePopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private NotePopup.NoteMenuListener callback;
    /**
     * Swatches in the snapshot row; they are painted but carry no tag or click listener.
     */
    private ThemeColorView[] snapShotColorViews;
    /**
     * Swatches in the selectable row; each one's tag holds its index into the note colours.
     */
    private ThemeColorView[] colorViews;
    /**
     * The currently checked swatch, shared by setupColorViews and onColorClicked so that the
     * previous check can be cleared before a new one is set.
     */
    private ThemeColorView selectedColorView;
    private TextView deleteTextView;
    private View permanentMenuView;
    private static final int[] emptyStateA = new int[] {};
    private static final int[] emptyStateB = new int[] {};

    public MineNotePopup(Context context, NotePopup.NoteMenuListener callback) {
        // Both dimensions match the parent, so the root view covers the screen; a tap outside the
        // menu lands on root_view, and onClick dismisses the popup.
        super(View.inflate(context, R.layout.viewer_menu_note_mine, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupAlphaAnimation);
        this.context = context;

        View view = getContentView();
        view.findViewById(com.qq.e.union.bd.R.id.root_view).setOnClickListener(this);
        permanentMenuView = view.findViewById(R.id.menu_permanent);
        deleteTextView = view.findViewById(R.id.temporary_delete);
        view.findViewById(R.id.color_layout_snap_shot).setOnClickListener(this);

        // 持久化
        view.findViewById(R.id.permanent_pick_up).setOnClickListener(this);
        view.findViewById(R.id.permanent_copy).setOnClickListener(this);
        view.findViewById(R.id.permanent_search).setOnClickListener(this);
        view.findViewById(R.id.permanent_delete).setOnClickListener(this);
        view.findViewById(R.id.mine_note_edit).setOnClickListener(this);
        RoundImageView avatar = view.findViewById(R.id.mine_note_avatar);
        avatar.setIsCircular(true);
        view.findViewById(R.id.mine_note_vip_flag);
        TextView userName = view.findViewById(R.id.mine_note_user_name);

        // The nickname is set only when user info exists; otherwise the layout's own text stays.
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        if(userInfoBean != null){
            userName.setText(userInfoBean.getNickname());
        }
        // The constructor parameter is used here because the callback field is assigned only at
        // the end of the constructor; the report button becomes visible and clickable only when
        // the listener allows it.
        if (callback.isErrorReportEnabled()) {
            View reportView = view.findViewById(R.id.permanent_error);
            reportView.setVisibility(View.VISIBLE);
            reportView.setOnClickListener(this);
        }

        // Both arrays get one slot per note colour, and child i of each row is paired with colour
        // i.
        int totalNumColors = EcpmFormatter.getNoteColors().length;
        snapShotColorViews = new ThemeColorView[totalNumColors];
        colorViews = new ThemeColorView[totalNumColors];
        ViewGroup colorLayoutSnapShot = permanentMenuView.findViewById(R.id.color_layout_snap_shot);
        ViewGroup colorLayout = permanentMenuView.findViewById(R.id.color_layout);
        // One listener is shared by every selectable swatch; it tells them apart by their tags.
        View.OnClickListener colorClickListener = v -> onColorClicked(v);

        for (int i = 0; i < totalNumColors; i++) {
            View child = colorLayoutSnapShot.getChildAt(i);
            if (child instanceof ThemeColorView) {
                snapShotColorViews[i] = (ThemeColorView) child;
            }
        }
        setupColorViews(snapShotColorViews, -1);
        for (int i = 0; i < totalNumColors; i++) {
            View child = colorLayout.getChildAt(i);
            if (child instanceof ThemeColorView) {
                colorViews[i] = (ThemeColorView) child;
                // This index tag is what onColorClicked reads back and passes to onColorSelected.
                child.setTag(i);
                child.setOnClickListener(colorClickListener);
            }
        }
        // -1 styles the row but checks nothing, because only an index of zero or above is selected.
        setupColorViews(colorViews, -1);
        // Assigned last; onColorClicked and onClick read this field, and they run only after
        // construction.
        this.callback = callback;
    }

    /**
     * requestLayout makes the root view be measured again and invalidate redraws it, for example
     * after setTopPadding has changed its padding.
     */
    public void refreshLayout(){
        View rootView = getContentView().findViewById(com.qq.e.union.bd.R.id.root_view);
        if(rootView != null) {
            rootView.requestLayout();
            rootView.invalidate();
        }
    }

    /**
     * Only the top padding changes; the left, right and bottom padding are read back and kept. For
     * example, top 48 leaves the other three sides as they were.
     */
    public void setTopPadding(int top){
        View rootView = getContentView().findViewById(com.qq.e.union.bd.R.id.root_view);
        if(rootView != null) {
            rootView.setPadding(rootView.getPaddingLeft(), top,
                    rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
    }

    /**
     * Null until setNote or showNote runs; several onClick cases dereference it directly.
     */
    private NoteData note;

    public void setNote(NoteData note) {
        this.note = note;
        // The note's stored colour index moves the check. For example, index 2 unchecks the old
        // swatch and checks colorViews[2].
        int colorIndex = note.bean.getColorIndex();
        setupColorViews(colorViews, colorIndex);
        enableContentScroll(this.note);
    }

    /**
     * Shows the note's text, and lets a long one scroll inside its fixed-height text view.
     */
    private void enableContentScroll(NoteData note) {
        // Without a note or bean, the previous text stays in the view.
        if (note == null || note.bean == null) {
            return;
        }
        TextView readNoteContent = getContentView().findViewById(R.id.mine_note_content);
        readNoteContent.setText(note.bean.getNoteContent());
        readNoteContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * The layout is adjusted first, then setNote fills in the colour and the content.
     */
    public void showNote(NoteData data, boolean isSnapShot) {
        View avatarManager = getContentView().findViewById(R.id.avatar_container);
        View contentManager = getContentView().findViewById(R.id.content_container);
        adjustLayoutGravity(isSnapShot, avatarManager, contentManager);
        setNote(data);
    }

    /**
     * A snapshot puts the avatar at the bottom and gives the content a 5dp bottom margin with no
     * top margin; otherwise the avatar is at the top and the content has a 5dp top margin with no
     * bottom margin.
     */
    private void adjustLayoutGravity(boolean isSnapShot, View avatarManager, View contentManager) {
        if(isSnapShot){
            ViewGroup.LayoutParams params = avatarManager.getLayoutParams();
            if(params instanceof LinearLayout.LayoutParams){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
                layoutParams.gravity = Gravity.BOTTOM;
            }

            params = contentManager.getLayoutParams();
            if(params instanceof ViewGroup.MarginLayoutParams){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
                layoutParams.bottomMargin = Utils.dpToPx(5f);
                layoutParams.topMargin = 0;
            }
        } else {
            ViewGroup.LayoutParams params = avatarManager.getLayoutParams();
            if(params instanceof LinearLayout.LayoutParams){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
                layoutParams.gravity = Gravity.TOP;
            }

            params = contentManager.getLayoutParams();
            if(params instanceof ViewGroup.MarginLayoutParams){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
                layoutParams.topMargin = Utils.dpToPx(5f);
                layoutParams.bottomMargin = 0;
            }
        }
    }

    private void setupColorViews(ThemeColorView[] colorViews, int selectedColor) {
        // A negative index keeps the current selection; only an index of zero or above moves the
        // check.
        if (selectedColor >= 0 && selectedColorView != null) {
            selectedColorView.setChecked(false);
        }
        LaunchFlags.isDayMode();
        int[] markColors = EcpmFormatter.getNoteColors();
        // The corner radius is 23dp converted to pixels for this context.
        int roundAngle = Utils.dipToPx(context, 23);
        // The loop runs over the full colour count, so the array passed in must hold a view for
        // each colour.
        for (int i = 0; i < markColors.length; i++) {
            colorViews[i].setRoundCorner(roundAngle);
            colorViews[i].setCircleBackgroundColor(markColors[i]);
        }
        if (selectedColor >= 0) {
            selectedColorView = colorViews[selectedColor];
            selectedColorView.setChecked(true);
        }
    }

    /**
     * Handles a pick in the selectable row: it switches back to the function panel, moves the
     * check to the tapped swatch, reports its tagged index with the current note, and closes the
     * popup.
     */
    private void onColorClicked(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof Integer) || !(v instanceof ThemeColorView)) {
            return;
        }
        permanentMenuView.findViewById(R.id.temporary_function_pannel).setVisibility(View.VISIBLE);
        permanentMenuView.findViewById(R.id.temporary_choose_color_pannel).setVisibility(View.GONE);
        if (null != selectedColorView) {
            selectedColorView.setChecked(false);
        }
        selectedColorView = (ThemeColorView) v;
        selectedColorView.setChecked(true);

        int colorIndex = (Integer) tag;
        // The note passed here is whatever showNote or setNote last stored.
        callback.onColorSelected(note, colorIndex);
        dismiss();
    }

    // 复制笔记
    private void copyNote() {
        String text = note.bean.getText();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // ClipData gets a null label; only the text is used.
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, context.getString(R.string.hint_copy_success), Toast.LENGTH_LONG).show();
        AdStatsReporter.onEvent(context, "copy");
    }

    /**
     * Each button is matched by its view id; cases that share a block act the same in either menu.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.qq.e.union.bd.R.id.root_view: {
                dismiss();
                break;
            }
            //回复
            case R.id.mine_note_edit: {
                // The popup closes before onEdit receives the note.
                dismiss();
                callback.onEdit(note);
                break;
            }
            // 选色
            case R.id.color_layout_snap_shot: {
                // This swaps the function panel for the colour chooser; the permanent_pick_up case
                // swaps them back.
                permanentMenuView.findViewById(R.id.temporary_function_pannel).setVisibility(View.GONE);
                permanentMenuView.findViewById(R.id.temporary_choose_color_pannel).setVisibility(View.VISIBLE);
                break;
            }
            case R.id.permanent_pick_up: {
                permanentMenuView.findViewById(R.id.temporary_function_pannel).setVisibility(View.VISIBLE);
                permanentMenuView.findViewById(R.id.temporary_choose_color_pannel).setVisibility(View.GONE);
                break;
            }
            // 搜索高亮内容
            case R.id.permanent_search:
            case R.id.temporary_search: {
                dismiss();
                // The listener's second argument receives note.isPermanent.
                callback.onSearch(note.bean.getText(), note.isPermanent);
                break;
            }
            // 删除笔记
            case R.id.temporary_delete: {
                // A permanent note leads to onCopy here; only a non-permanent note is passed to
                // delete.
                dismiss();
                if (null != note) {
                    if (note.isPermanent) {
                        callback.onCopy();
                    } else {
                        callback.delete(note);
                    }
                }
                break;
            }
            case R.id.permanent_delete: {
                dismiss();
                callback.delete(note);
                break;
            }
            // 复制内容到剪切板
            case R.id.permanent_copy:
            case R.id.temporary_copy: {
                copyNote();
                callback.onCopy();
                break;
            }
            // 纠错
            case R.id.permanent_error:
            case R.id.temporary_error: {
                // The text is read and sent to onErrorReport before the popup closes, and onCopy
                // follows.
                String textContent = note.bean.getText();
                callback.onErrorReport(textContent);
                dismiss();
                callback.onCopy();
                break;
            }
            default:
                break;
        }

    }
}
