/*
 * Date field that can't be typed into: TYPE_NULL keeps the keyboard away, and a touch opens a
 * DatePickerDialog. The dialog's result comes back through DateSetListener into setCalendar, which
 * stores the Calendar and shows the date as day/month/year.
 */
package com.fs.psm.android.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerEditText extends EditText {
    /**
     * One formatter is shared by all instances; SimpleDateFormat is not thread-safe, so format
     * only from one thread.
     */
    @SuppressLint("SimpleDateFormat")
    static final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    
    @SuppressLint("ClickableViewAccessibility")
    public DatePickerEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_NULL);
        setOnTouchListener(new DatePickerTouchListener(this, context));
    }
    
    public void showDatePicker(Context context) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);
        // Before any setCalendar, calendar is null and the picker opens on today.
        Calendar shown = calendar != null ? calendar : Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is the month value the dialog constructor takes.
        DatePickerDialog dialog = new DatePickerDialog(context, dateSetListener, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle("Selecciona");
        dialog.show();
    }

    protected Calendar calendar;
    
    public Calendar getCalendar() {
        return calendar;
    }
    
    /**
     * calendar is null until setCalendar receives a non-null value, so a date must be set before
     * calling this or getLocalDate.
     */
    public Date getDate() {
        return calendar.getTime();
    }
    
    public org.joda.time.LocalDate getLocalDate() {
        return new org.joda.time.LocalDate(getDate().getTime());
    }
    
    public void setCalendar(Calendar calendar) {
        // A null argument is ignored, and the previous date and text are kept.
        if (calendar != null) {
            this.calendar = calendar;
            setText(dateFormat.format(calendar.getTime()));
        }
    }
}
