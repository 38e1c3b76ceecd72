/*
 * Runs the schedule screen's month calendar. It marks dates that have events, reloads a day's data
 * when a date is picked, and offers a year picker and a jump to today. View-model live data drive
 * the updates: mutableLiveData reloads the day in viewModel.dateId and shrinks the calendar, and
 * memberEntityMutableLiveData becomes colored scheme marks. Selecting a date stores it in the
 * shared calendar field and shows the title and HomeActivity's bottom bar, which the year picker
 * hides. lazyLoad points the calendar field at today and requests the day, the event page and the
 * selected day, so it relies on initViewObservable having created that field.
 */
package com.zenredex.shulianyixia.fragments;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.WeekViewEvent;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.HomeActivity;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentSchedulenewBinding;
import com.zenredex.shulianyixia.entities.CalendarMarkEntity;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.viewmodels.CalendarFragmentViewModel;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class CalendarFragment extends BaseDatadingFragment<FragmentSchedulenewBinding, CalendarFragmentViewModel> {

    /**
     * The selected date, created in initViewObservable; lazyLoad and the isExpand observer
     * dereference it.
     */
    private Calendar calendar;

    private float starty;
    private float endy;

    private List<WeekViewEvent> events = new ArrayList<>();

    private DateTimeInterpreter dateTimeInterpreter;

    boolean calledNetwork = false;

    @Override
    public void initViewObservable() {

        // Only a true value acts: it reloads data for viewModel.dateId and shrinks the calendar
        // layout.
        viewModel.mutableLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    LogUtil.Log("刷新日历");
                    viewModel.loadPartData(viewModel.dateId);
                    binding.calendarLayout.shrink();
                }
            }
        });

        viewModel.isExpand.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    calledNetwork = false;
                    java.util.Calendar date = java.util.Calendar.getInstance();
                    date.set(java.util.Calendar.DAY_OF_MONTH, calendar.getDay());
                    date.set(java.util.Calendar.MONTH, calendar.getMonth() - 1);
                    date.set(java.util.Calendar.YEAR, calendar.getYear());

                }
            }
        });

        // Created with only the day set; lazyLoad fills in year, month and day before they are
        // used for display.
        calendar = new Calendar();
        calendar.setDay(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));

        viewModel.memberEntityMutableLiveData.observe(this, new Observer<List<CalendarMarkEntity>>() {
            @Override
            public void onChanged(List<CalendarMarkEntity> calendarMarkEntities) {
                // A null or empty list leaves the existing marks untouched.
                if (CollectionUtils.isNotEmpty(calendarMarkEntities)) {

                    Map<String, Calendar> map = new HashMap<>();
                    for (int i = 0; i < calendarMarkEntities.size(); i++) {
                        // dateId must have at least eight digits laid out as year, month, day; a
                        // month substring of "03" later parses to 3. Fewer digits make substring
                        // throw.
                        String year = String.valueOf(calendarMarkEntities.get(i).getDateId()).substring(0, 4);
                        String month = String.valueOf(calendarMarkEntities.get(i).getDateId()).substring(4, 6);
                        String day = String.valueOf(calendarMarkEntities.get(i).getDateId()).substring(6, 8);

                        Log.d("测试日历", year + "===" + month + "==" + day);

                        // The key is the Calendar's toString and the value an equal Calendar built
                        // from the same arguments, so duplicate dateIds collapse into one mark
                        // with the same fixed color and an empty scheme text.
                        map.put(getSchemeCalendar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), 0xFF13ACF0, "").toString(),
                                getSchemeCalendar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), 0xFF13ACF0, ""));
                    }

                    // Hands the whole map to the calendar view as its set of marked dates.
                    binding.calendarView.setSchemeDate(map);
                }
            }
        });

        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                LogUtil.Log("测试日程日期===========", calendar.getMonth() + "===" + calendar.getDay());
                // Shows the title and bottom bar again after the year picker hid them.
                binding.titles.setVisibility(View.VISIBLE);

                if (getActivity() != null && getActivity() instanceof HomeActivity)
                    ((HomeActivity) getActivity()).bottom_ly.setVisibility(View.VISIBLE);

                calledNetwork = false;
                // Keeps the picked date for the isExpand observer and for any later lazyLoad.
                CalendarFragment.this.calendar = calendar;
                // Loads by the date's milliseconds, while the mutableLiveData observer loads by
                // viewModel.dateId.
                viewModel.loadPartData(calendar.getTimeInMillis());

                java.util.Calendar date = java.util.Calendar.getInstance();
                date.set(java.util.Calendar.DAY_OF_MONTH, calendar.getDay());
                date.set(java.util.Calendar.MONTH, calendar.getMonth() - 1);
                date.set(java.util.Calendar.YEAR, calendar.getYear());
                // Month and day are unpadded here, for example month 3 and day 5 give "3月5日",
                // while lazyLoad shows the padded "03月05日".
                binding.dateTime.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                // interpretDate ignores its argument and always labels with the selected month and
                // day.
                dateTimeInterpreter = new DateTimeInterpreter() {
                    @Override
                    public String interpretDate(java.util.Calendar date) {
                        return calendar.getMonth() + "月" + calendar.getDay() + "号";
                    }

                    @Override
                    public String interpretTime(int hour) {
                        // Pads single-digit hours, for example 9 gives "09:00" and 10 gives
                        // "10:00".
                        return (hour <= 9 ? "0" + hour : hour) + ":00";
                    }
                };
            }
        });


        // Opens the year picker at the current year, not the selected one, and hides the title and
        // bottom bar until a date is selected again.
        binding.dateTime.setOnClickListener(v -> {
            //跳转到年份选择界面
            String currentYear = DateUtil.getFormatDateString(System.currentTimeMillis(), "yyyy");

            binding.calendarView.showYearSelectLayout(Integer.parseInt(currentYear));
            binding.titles.setVisibility(View.GONE);
            if (getActivity() != null && getActivity() instanceof HomeActivity)
                ((HomeActivity) getActivity()).bottom_ly.setVisibility(View.GONE);
        });
        binding.today.setOnClickListener(v -> {
            // Formatted strings are parsed to ints, for example "03" to 3, then the calendar
            // scrolls to today.
            String currentYear = DateUtil.getFormatDateString(System.currentTimeMillis(), "yyyy");
            String currentMonth = DateUtil.getFormatDateString(System.currentTimeMillis(), "MM");
            String currentDay = DateUtil.getFormatDateString(System.currentTimeMillis(), "dd");

            binding.calendarView.scrollToCalendar(Integer.parseInt(currentYear), Integer.parseInt(currentMonth), Integer.parseInt(currentDay), true);
        });
    }


    @Override
    protected void lazyLoad() {
        // Same one-shot guard as the other lazy fragments.
        if (!isViewCreated || !isVisible) {
            return;
        }

        String currentYear = DateUtil.getFormatDateString(System.currentTimeMillis(), "yyyy");
        String currentMonth = DateUtil.getFormatDateString(System.currentTimeMillis(), "MM");
        String currentDay = DateUtil.getFormatDateString(System.currentTimeMillis(), "dd");

        // The month from the "MM" pattern is 1-based, which is how this file uses the library
        // Calendar's month; it subtracts 1 only when it fills a java.util.Calendar.
        calendar.setYear(Integer.parseInt(currentYear));
        calendar.setMonth(Integer.parseInt(currentMonth));
        calendar.setDay(Integer.parseInt(currentDay));

        binding.dateTime.setText(currentYear + "年" + currentMonth + "月" + currentDay + "日");

        // Requests today's data, the event list page held in page2, and the selected day.
        viewModel.loadPartData(System.currentTimeMillis());

        viewModel.loadEventData(viewModel.page2);

        viewModel.loadSelectedDay();
        LogUtil.Log("加载", "日程内部");
        // Clearing both flags keeps later lazyLoad calls from reloading until the base class sets
        // them again.
        isViewCreated = false;
        isVisible = false;
    }

    /**
     * True when the event starts or ends in the given year and 1-based month; month 3 matches
     * java.util.Calendar.MONTH value 2 because those months are 0-based.
     */
    private boolean eventMatches(WeekViewEvent event, int year, int month) {
        return (event.getStartTime().get(java.util.Calendar.YEAR) == year && event.getStartTime().get(java.util.Calendar.MONTH) == month - 1) ||
                (event.getEndTime().get(java.util.Calendar.YEAR) == year && event.getEndTime().get(java.util.Calendar.MONTH) == month - 1);
    }

    /**
     * 设置日历事务提示
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String scheme) {
        // Builds a library Calendar for one marked date; the local variable shadows the
        // selected-date field.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(scheme);
        return calendar;
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_schedulenew;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
