// Stand-in for WheelWeekMain of the "testtime" wheel-view module (no registry serves it). Drives
// three WheelViews found in a parent view: day (with weekday), hour and minute; whenever one moves
// it hands the chosen time to its OnWheelWeekMainListener.
package liuyongxiang.robert.com.testtime.wheelview;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WheelWeekMain {

    private static final long YEAR = 365L * 24 * 3600 * 1000;

    /**
     * Screen height in pixels; when set, the wheels' text is sized from it.
     */
    public int screenheight;

    private final View view;
    private final boolean hasSelectTime;
    private final OnWheelWeekMainListener listener;
    private final List<Long> dayStarts = new ArrayList<>();
    private WheelView wvDay;
    private WheelView wvHour;
    private WheelView wvMinute;

    /**
     * @param view          the parent holding the three wheels
     * @param hasSelectTime whether the hour and minute wheels are shown (else only the day)
     */
    public WheelWeekMain(View view, boolean hasSelectTime, OnWheelWeekMainListener listener) {
        this.view = view;
        this.hasSelectTime = hasSelectTime;
        this.listener = listener;
    }

    /**
     * Sets the wheels to tick, offering the days from a year before it to a year after it.
     */
    public void initDateTimePicker(int dayId, int hourId, int minuteId, long tick) {
        initDateTimePicker2(dayId, hourId, minuteId, tick, tick - YEAR, tick + YEAR);
    }

    /**
     * Sets the wheels to tick, offering the days from minTick's day to maxTick's day.
     */
    public void initDateTimePicker2(int dayId, int hourId, int minuteId, long tick, long minTick, long maxTick) {
        wvDay = view.findViewById(dayId);
        wvHour = view.findViewById(hourId);
        wvMinute = view.findViewById(minuteId);

        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(minTick);
        startOfDay(day);
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(Math.max(minTick, maxTick));
        startOfDay(last);
        dayStarts.clear();
        List<String> dayLabels = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd EEEE", Locale.getDefault());
        while (!day.after(last)) {
            dayStarts.add(day.getTimeInMillis());
            dayLabels.add(dayFormat.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        wvDay.setItems(dayLabels);
        wvHour.setItems(numbers(24));
        wvMinute.setItems(numbers(60));

        if (screenheight > 0) {
            float size = screenheight / 48f;
            wvDay.setTextSize(size);
            wvHour.setTextSize(size);
            wvMinute.setTextSize(size);
        }

        Calendar chosen = Calendar.getInstance();
        chosen.setTimeInMillis(tick);
        int dayIndex = 0;
        for (int i = 0; i < dayStarts.size(); i++) {
            if (dayStarts.get(i) <= tick) {
                dayIndex = i;
            }
        }
        wvDay.setCurrentItem(dayIndex);
        wvHour.setCurrentItem(chosen.get(Calendar.HOUR_OF_DAY));
        wvMinute.setCurrentItem(chosen.get(Calendar.MINUTE));
        wvHour.setVisibility(hasSelectTime ? View.VISIBLE : View.GONE);
        wvMinute.setVisibility(hasSelectTime ? View.VISIBLE : View.GONE);

        WheelView.OnWheelChangedListener changed = new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (listener != null) {
                    long chosenTick = getTick();
                    listener.onWheelWeekChanged(new SimpleDateFormat("yyyy-MM-dd(EEEE) HH:mm", Locale.getDefault())
                            .format(new Date(chosenTick)), chosenTick);
                }
            }
        };
        wvDay.setOnWheelChangedListener(changed);
        wvHour.setOnWheelChangedListener(changed);
        wvMinute.setOnWheelChangedListener(changed);
    }

    /**
     * The chosen time in epoch milliseconds.
     */
    public long getTick() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStarts.get(wvDay.getCurrentItem()));
        if (hasSelectTime) {
            calendar.set(Calendar.HOUR_OF_DAY, wvHour.getCurrentItem());
            calendar.set(Calendar.MINUTE, wvMinute.getCurrentItem());
        }
        return calendar.getTimeInMillis();
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static List<String> numbers(int count) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            values.add(String.format(Locale.US, "%02d", i));
        }
        return values;
    }
}
