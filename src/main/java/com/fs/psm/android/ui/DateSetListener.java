/*
 * Receives the date picked in the dialog and stores it in the owning field.
 */
package com.fs.psm.android.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.GregorianCalendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final DatePickerEditText editText;

    DateSetListener(DatePickerEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, like GregorianCalendar's month, so it passes through
        // unchanged; the time of day is left at midnight.
        GregorianCalendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        editText.setCalendar(calendar);
    }
}
