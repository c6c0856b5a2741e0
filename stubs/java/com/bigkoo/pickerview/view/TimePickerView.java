/* Stand-in for the com.bigkoo.pickerview library (not served by any registry): a small working replacement written for this app. */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * A date/time picker built from the platform dialogs. show() opens a DatePickerDialog (starting
 * at the set date, limited to the range) when the type includes year, month or day, then a
 * 24-hour TimePickerDialog when it includes hours or minutes. Fields the type leaves out keep the
 * values of the start date. The result, kept inside the range, goes to onTimeSelect.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = new boolean[]{true, true, true, false, false, false};
    private Calendar startDate;
    private Calendar endDate;
    private Calendar date;
    private Integer cancelColor;
    private Integer submitColor;
    private Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setType(boolean[] type) {
        if (type != null) {
            boolean[] t = new boolean[6];
            for (int i = 0; i < t.length && i < type.length; i++) {
                t[i] = type[i];
            }
            this.type = t;
        }
    }

    public void setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = copy(startDate);
        this.endDate = copy(endDate);
        if (this.startDate != null && this.endDate != null && this.startDate.after(this.endDate)) {
            Calendar t = this.startDate;
            this.startDate = this.endDate;
            this.endDate = t;
        }
    }

    /** The date shown when the picker opens. */
    public void setDate(Calendar date) {
        this.date = copy(date);
    }

    /** The date the picker opens at: the one set, or now, kept inside the range. */
    public Calendar getDate() {
        Calendar c = date != null ? copy(date) : Calendar.getInstance();
        return clamp(c);
    }

    public void setCancelColor(int color) {
        this.cancelColor = color;
    }

    public void setSubmitColor(int color) {
        this.submitColor = color;
    }

    public void show() {
        final Context ctx = PickerContexts.forDialog(context);
        if (PickerContexts.isGone(ctx)) {
            return;
        }
        dismiss();
        final Calendar initial = getDate();
        boolean pickDate = type[0] || type[1] || type[2];
        if (pickDate) {
            showDate(ctx, initial);
        } else if (type[3] || type[4]) {
            showTime(ctx, initial);
        } else {
            showDate(ctx, initial);
        }
    }

    public void dismiss() {
        Dialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (RuntimeException ignored) {
                // the window may already be gone with its activity
            }
        }
    }

    private void showDate(final Context ctx, final Calendar initial) {
        DatePickerDialog.OnDateSetListener onSet = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = copy(initial);
                picked.set(Calendar.YEAR, year);
                picked.set(Calendar.MONTH, month);
                picked.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (type[3] || type[4]) {
                    showTime(ctx, picked);
                } else {
                    deliver(picked, view);
                }
            }
        };
        DatePickerDialog d = new DatePickerDialog(ctx, onSet,
                initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = d.getDatePicker();
        // The max date is set first so the min date never lies after it.
        if (endDate != null) {
            picker.setMaxDate(endDate.getTimeInMillis());
        }
        if (startDate != null) {
            picker.setMinDate(startDate.getTimeInMillis());
        }
        open(d);
    }

    private void showTime(Context ctx, final Calendar day) {
        TimePickerDialog.OnTimeSetListener onSet = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar picked = copy(day);
                if (type[3]) {
                    picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                }
                if (type[4]) {
                    picked.set(Calendar.MINUTE, minute);
                }
                deliver(picked, view);
            }
        };
        TimePickerDialog d = new TimePickerDialog(ctx, onSet,
                day.get(Calendar.HOUR_OF_DAY), day.get(Calendar.MINUTE), true);
        open(d);
    }

    private void open(Dialog d) {
        dialog = d;
        d.show();
        if (d instanceof android.app.AlertDialog) {
            android.app.AlertDialog ad = (android.app.AlertDialog) d;
            Button ok = ad.getButton(DialogInterface.BUTTON_POSITIVE);
            Button cancel = ad.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (ok != null && submitColor != null) {
                ok.setTextColor(submitColor);
            }
            if (cancel != null && cancelColor != null) {
                cancel.setTextColor(cancelColor);
            }
        }
    }

    private void deliver(Calendar picked, View v) {
        Date result = clamp(picked).getTime();
        View view = v != null ? v : new View(context);
        if (listener != null) {
            listener.onTimeSelect(result, view);
        }
    }

    /** As the library's wheels, the range bounds the day; the time of day is free within it. */
    private Calendar clamp(Calendar c) {
        if (startDate != null && day(c) < day(startDate)) {
            return copy(startDate);
        }
        if (endDate != null && day(c) > day(endDate)) {
            return copy(endDate);
        }
        return c;
    }

    private static int day(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar copy(Calendar c) {
        return c == null ? null : (Calendar) c.clone();
    }
}
