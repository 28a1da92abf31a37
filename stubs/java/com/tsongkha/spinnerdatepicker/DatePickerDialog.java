// Stand-in for the spinner date-picker library's DatePickerDialog (com.tsongkha:spinnerdatepicker, not served by
// Maven Central). Written from the app's calls: a dialog that picks a date and reports it (month zero-based) to
// OnDateSetListener; here it hands on to the platform's DatePickerDialog in spinner form.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final android.app.DatePickerDialog dialog;

    DatePickerDialog(Context context, final OnDateSetListener callback, Calendar defaultDate,
                     Calendar minDate, Calendar maxDate, boolean showTitle, boolean showDaySpinner) {
        dialog = new android.app.DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog,
                (view, year, month, dayOfMonth) -> {
                    if (callback != null) callback.onDateSet(view, year, month, dayOfMonth);
                },
                defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        if (maxDate != null) dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        dialog.getDatePicker().setCalendarViewShown(false);
        dialog.getDatePicker().setSpinnersShown(true);
        if (!showTitle) dialog.setTitle(null);
    }

    public void show() {
        dialog.show();
    }
}
