package com.mt.mito.activity.login.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button that a second tap unchecks, used alone as an "I agree" tick.
 */
public class CheckRadioButton extends AppCompatRadioButton {

    public CheckRadioButton(Context context) {
        super(context);
    }

    public CheckRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * RadioButton's own toggle only ever checks; flipping here lets a second tap clear the tick.
     */
    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
