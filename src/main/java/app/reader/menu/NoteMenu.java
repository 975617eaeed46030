/*
 * Popup window of actions on a note's text: note, mark, copy, search, delete, an optional error
 * report, and a row of mark colors. showNote must run before any button is used, because it stores
 * the NoteData that every handler reads. It always shows the temporary action set, picks the arrow
 * for the placement and puts the stored color on the mark button. Each click goes to a
 * NotePopup.NoteMenuListener; some actions close the menu and others leave it open.
 */
package app.reader.menu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.setting.popupmenu.ThemeColorView;

import stats.AdStatsReporter;

import note.NoteData;

import settings.LaunchFlags;

public class NoteMenu extends PopupWindow implements View.OnClickListener {
    private View temporaryMenu;
    private View permanentMenu;
    private ImageView topIndicator;
    private ImageView bottomIndicator;
    private TextView temporaryMark;
    private ThemeColorView selectedColorView;
    private ThemeColorView[] colorViews;
    private NotePopup.NoteMenuListener listener;

    private Context context;
    private NoteData note;

    /**
     * Both arrays hold five entries in the same order; showNote picks one by day or night mode and
     * then by the stored color index.
     */
    private static final int[] noteColors = {
            R.drawable.viewer_menu_note_mark_yellow, R.drawable.viewer_menu_note_mark_green,
            R.drawable.viewer_menu_note_mark_blue, R.drawable.viewer_menu_note_mark_pink,
            R.drawable.viewer_menu_note_mark_purple,
    };
    private static final int[] nightColors = {
            R.drawable.viewer_menu_note_mark_yellow, R.drawable.viewer_menu_note_mark_green,
            R.drawable.viewer_menu_note_mark_blue, R.drawable.viewer_menu_note_mark_pink,
            R.drawable.viewer_menu_note_mark_purple,
    };

    public NoteMenu(Context context, NotePopup.NoteMenuListener listener) {
        // The layout is inflated as the content view, sized to wrap its content.
        super(View.inflate(context, R.layout.viewer_menu_note, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupAlphaAnimation);

        this.context = context;
        View root = getContentView();
        temporaryMenu = root.findViewById(R.id.menu_temporary);

        permanentMenu = root.findViewById(R.id.menu_permanent);
        topIndicator = root.findViewById(R.id.top_indicator);
        bottomIndicator = root.findViewById(R.id.bottom_indicator);

        temporaryMark = root.findViewById(R.id.temporary_mark);
        root.findViewById(R.id.temporary_note).setOnClickListener(this);
        temporaryMark.setOnClickListener(this);
        root.findViewById(R.id.temporary_copy).setOnClickListener(this);
        root.findViewById(R.id.temporary_search).setOnClickListener(this);
        root.findViewById(R.id.permanent_note).setOnClickListener(this);
        root.findViewById(R.id.permanent_copy).setOnClickListener(this);

        root.findViewById(R.id.permanent_search).setOnClickListener(this);
        root.findViewById(R.id.permanent_delete).setOnClickListener(this);
        // The error-report buttons are only made visible and clickable when the listener allows
        // it; the parameter is used here because this.listener is assigned only at the end.
        if (listener.isErrorReportEnabled()) {
            View v = root.findViewById(R.id.temporary_error);
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(this);
            v = root.findViewById(R.id.permanent_error);
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(this);
        }
        // Walks the first five children of color_layout and tags each color view with its index; a
        // child that is not a ThemeColorView leaves a null slot in colorViews and gets no
        // listener.
        int size = noteColors.length;
        colorViews = new ThemeColorView[size];
        ViewGroup layout = root.findViewById(R.id.color_layout);
        View.OnClickListener click = view -> onColorSelected(view);
        for (int i = 0; i < size; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof ThemeColorView) {
                colorViews[i] = (ThemeColorView) view;
                view.setTag(i);
                view.setOnClickListener(click);
            }
        }
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Closing differs by action: note closes only for an unsaved note, mark and copy stay
        // open, delete and search close before calling the listener, and error report closes after
        // reporting and then also fires onCopy.
        switch (v.getId()) {
            case R.id.temporary_note:
            case R.id.permanent_note:
                if (!note.saved) {
                    dismiss();
                }
                listener.onNote(note);
                break;
            case R.id.temporary_mark:
                listener.onNoteContentEmpty(note);
                break;
            case R.id.temporary_copy:
            case R.id.permanent_copy:
                copyNote();
                listener.onCopy();
                break;
            case R.id.permanent_delete:
                dismiss();
                listener.delete(note);
                break;
            case R.id.temporary_search:
            case R.id.permanent_search:
                dismiss();
                listener.onSearch(note.content.getText(), note.saved);
                break;
            case R.id.temporary_error:
            case R.id.permanent_error:
                listener.onErrorReport(note.content.getText());
                dismiss();
                listener.onCopy();
                break;
        }
    }

    /**
     * Puts the text on the clipboard as unlabeled plain text, shows a long toast and records a
     * "copy" stats event.
     */
    private void copyNote() {
        String text = note.content.getText();
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(context, context.getString(R.string.hint_copy_success), Toast.LENGTH_LONG).show();
        AdStatsReporter.onEvent(context, "copy");
    }

    public static int getTopIndicatorRes() {
        return -1;
    }

    public static int getBottomIndicatorRes() {
        return -1;
    }

    /**
     * Day mode picks the normal background, any other mode the night one.
     */
    public static int getBackgroundRes() {
        return LaunchFlags.isDayMode() ? R.drawable.viewer_menu_note_background : R.drawable
                .viewer_menu_note_background_night;
    }

    /**
     * Ignores views without an Integer tag or of another type; otherwise moves the check from the
     * previous color view, which is kept across shows, to this one, reports the tagged index and
     * closes.
     */
    private void onColorSelected(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            if (!(view instanceof ThemeColorView)) {
                return;
            }
            ThemeColorView colorView = (ThemeColorView) view;
            if (selectedColorView != null) {
                selectedColorView.setChecked(false);
            }
            selectedColorView = colorView;
            selectedColorView.setChecked(true);

            int position = (Integer) tag;
            listener.onColorSelected(note, position);
            dismiss();
        }
    }

    /**
     * true shows only the bottom arrow, false only the top one.
     */
    private void updateIndicators(boolean topOrBottom) {
        if (topOrBottom) {
            topIndicator.setVisibility(View.GONE);
            bottomIndicator.setVisibility(View.VISIBLE);
            bottomIndicator.setImageResource(getBottomIndicatorRes());
        } else {
            topIndicator.setVisibility(View.VISIBLE);
            topIndicator.setImageResource(getTopIndicatorRes());
            bottomIndicator.setVisibility(View.GONE);
        }
    }

    public void showNote(NoteData note, boolean topOrBottom) {
        updateIndicators(topOrBottom);

        this.note = note;
        temporaryMenu.setVisibility(View.VISIBLE);
        permanentMenu.setVisibility(View.GONE);
        temporaryMenu.setBackgroundResource(getBackgroundRes());

        // The index from LaunchFlags must lie in 0 to 4 to address the five entries; the chosen
        // drawable is placed above the mark label.
        int[] colors = LaunchFlags.isDayMode() ? noteColors : nightColors;
        int index = LaunchFlags.getNoteColorIndex();
        int iconRes = colors[index];
        temporaryMark.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }
}
