// A small working replacement for TimePickerView (com.lvfq.pickerview), written for this app's callers.
package com.lvfq.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date in a dialog that opens on the time set with setTime(); the picked date goes to
 * the OnTimeSelectListener.
 */
public class TimePickerView {

    /** what is picked: the app only picks year, month and day */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context mContext;
    private Date mTime = new Date();
    private OnTimeSelectListener mListener;

    /** type: YEAR_MONTH_DAY, the one kind there is */
    public TimePickerView(Context context, Type type) {
        mContext = context;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void setTime(Date date) {
        mTime = date != null ? date : new Date();
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(mTime);
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                mTime = picked.getTime();
                if (mListener != null) mListener.onTimeSelect(mTime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
