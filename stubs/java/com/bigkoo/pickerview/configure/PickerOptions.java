// Stand-in for PickerOptions of Android-PickerView (com.bigkoo.pickerview, not served by any
// registry): the settings that TimePickerBuilder collects for TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    /** The date the wheels start at; null means now. */
    public Calendar date;
    /** The earliest and latest dates the wheels allow; null means no bound. */
    public Calendar startDate;
    public Calendar endDate;
    /** True shows the picker as a dialog in the middle of the screen, false along the bottom. */
    public boolean isDialog;
    /** The app's layout, which must hold a ViewGroup with the id "timepicker"; 0 means a plain one. */
    public int layoutRes;
    public CustomListener customListener;
    /** Which wheels to show: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    /** True shows each unit once beside its wheel, false on every item of the wheel. */
    public boolean isCenterLabel = true;
    /** 0 keeps the platform's divider colour. */
    public int dividerColor;
    public float lineSpacingMultiplier = 1.6f;
}
