/*
 * Opens the owner's date picker when a finger goes down. Returning false leaves the event to the
 * EditText's own touch handling.
 */
package com.fs.psm.android.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

class DatePickerTouchListener implements View.OnTouchListener {
    final DatePickerEditText editText;
    private final Context context;

    DatePickerTouchListener(DatePickerEditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editText.showDatePicker(context);
        }
        return false;
    }
}
