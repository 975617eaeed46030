package com.talnoria.olduiface.common.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an input field's text within maxLength characters, cutting what is typed or pasted
 * beyond it.
 */
public class InputLengthLimiter implements TextWatcher {
    private final EditText editText;
    private final int maxLength;

    public InputLengthLimiter(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            editText.setSelection(maxLength);
        }
    }
}
