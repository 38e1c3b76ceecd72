// Stand-in for CustomListener of Android-PickerView (com.bigkoo.pickerview, not served by any
// registry): lets the app wire up the views of its own picker layout (TimePickerBuilder.setLayoutRes).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /**
     * v is the root of the inflated layout, with the wheels already in place.
     */
    void customLayout(View v);
}
