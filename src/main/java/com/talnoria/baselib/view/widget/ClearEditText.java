package com.talnoria.baselib.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field that tells one listener about every change of its text.
 */
public class ClearEditText extends AppCompatEditText {

    /** Hears the field's text after each change. */
    public interface TextChangeListener {
        void onTextChanged(CharSequence text);
    }

    private TextChangeListener textChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s);
                }
            }
        });
    }

    public void setTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }
}
