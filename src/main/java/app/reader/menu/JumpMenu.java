/*
 * Popup that lets the reader type a target progress value and hands it to a JumpListener. A text
 * watcher trims input that goes past 100, five characters or two decimal places, and the confirm
 * button parses what is left. showWithProgress opens the menu with the current progress as a
 * two-decimal hint and raises the keyboard, and onHide hides it again.
 */
package app.reader.menu;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.menu.AbsPopupMenu;
import com.talnoria.olduiface.menu.PopupDismissListener;

import toast.ToastUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import settings.LaunchFlags;

public class JumpMenu extends AbsPopupMenu {

    private EditText input;
    private Activity activity;

    /**
     * The layout is set before setupViews so its findView lookups succeed.
     */
    public JumpMenu(Activity activity, final JumpListener listener) {
        super(activity, !LaunchFlags.isFullScreenMode());
        this.activity = activity;
        setContentLayout(R.layout.viewer_menu_jump);
        setupViews(listener);
    }

    private void setupViews(final JumpListener listener) {
        View middleView = findView(R.id.jump_middle_view);
        middleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        input = (EditText) findView(R.id.input_progress);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //s为原文本，start为起始位置，count为改变的字符数，after为变动后的字符数。
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //s为原文本，start为起始位置，before为改变前字符数(同beforeTextChanged的count)，count为改变的字符数(同beforeTextChanged的after)
            }

            @Override
            public void afterTextChanged(Editable s) {
                //注意，此处的s是变动后的全部文本，而不是变动部分。
                if (s.length() == 0)
                    return;

                // Text that cannot be parsed, such as a lone ".", is left as it is.
                float val;
                try {
                    val = Float.valueOf(s.toString());
                } catch (Exception e) {
                    return;
                }

                String tmp = s.toString();

                // Removes the last character when the value is over 100, the text is longer than
                // five characters, or more than two digits follow the point: "100.5" becomes
                // "100." and "12.345" becomes "12.34". The delete edits the Editable, which runs
                // this method again on the shorter text.
                if (val > 100 || s.length() > 5 || (tmp.contains(".") && tmp.length() - tmp.indexOf(".") > 3)) {
                    s.delete(s.length() - 1, s.length());
                }
            }
        });

        View tv = findView(R.id.jump_confirm);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input closes the menu without a jump. Other text is cleared before
                // parsing, so a parse failure shows the tip and leaves the menu open with an empty
                // field.
                String progress = input.getText().toString();
                if (!TextUtils.isEmpty(progress)) {
                    input.setText("");
                    float pro;
                    try {
                        pro = Float.parseFloat(progress);
                        listener.onJump(pro);
                    } catch (NumberFormatException e) {
                        ToastUtil.show(R.string.input_correct_number_tip);
                        return;
                    }
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {
        Utils.hideSoftInputView(input);
    }

    public void showWithProgress(float progress) {
        super.show();
        // This pattern always gives two decimals: 3.14159 shows as 3.14 and 0.5 as 0.50.
        NumberFormat nf = new DecimalFormat("###0.00");
        String pro = nf.format(progress);
        input.setHint(pro);
        input.setSelection(input.length());
        // The keyboard is requested 10 ms after the menu is shown.
        Utils.showKeyboardDelayed(input, 10L);
    }

    public interface JumpListener {
        void onJump(float progress);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {

    }

    @Override
    public void onActionModeStarted(ActionMode mode) {

    }

    @Override
    public void onDismiss(PopupDismissListener listener) {

    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return null;
    }

}
