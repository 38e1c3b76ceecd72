// Stand-in for OnTimeSelectChangeListener of Android-PickerView (com.bigkoo.pickerview, not served
// by any registry): told the wheels' date each time the user turns a wheel.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
