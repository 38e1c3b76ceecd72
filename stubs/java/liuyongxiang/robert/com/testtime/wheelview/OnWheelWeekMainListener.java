// Stand-in for OnWheelWeekMainListener of the "testtime" wheel-view module (no registry serves
// it): told the new date and time whenever a wheel of a WheelWeekMain moves.
package liuyongxiang.robert.com.testtime.wheelview;

public interface OnWheelWeekMainListener {

    /**
     * @param dataTime the chosen time as "yyyy-MM-dd(EEEE) HH:mm"
     * @param tick     the chosen time in epoch milliseconds
     */
    void onWheelWeekChanged(String dataTime, long tick);
}
