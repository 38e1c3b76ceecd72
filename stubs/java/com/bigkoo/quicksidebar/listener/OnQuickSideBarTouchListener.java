// Stand-in for OnQuickSideBarTouchListener of com.bigkoo:quicksidebar (not served by any registry).
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {

    /**
     * The finger moved onto another letter.
     *
     * @param letter   the letter now touched
     * @param position its index in the bar
     * @param y        the vertical centre of that letter, in the bar's coordinates
     */
    void onLetterChanged(String letter, int position, float y);

    /**
     * true when a touch on the bar starts, false when it ends.
     */
    void onLetterTouching(boolean touching);
}
