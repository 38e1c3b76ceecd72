// Stand-in for OnTimeSelectListener of Android-PickerView (com.bigkoo.pickerview, not served by any
// registry): receives the date chosen in a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * v is the view that was passed to TimePickerView.show(View), or null.
     */
    void onTimeSelect(Date date, View v);
}
