/*
 * Lets the user pick a day on a month calendar, then pick a start and end time inside one of that
 * day's offered time slots. The result is either returned to the calling screen or saved to an
 * existing event on the server. Intent extras set the executor, the event and the return mode.
 * initData and each calendar tap ask the view model to load a day's data, and when the view model
 * publishes a slot through optionalTime the bottom-sheet time picker opens for it. A confirmed,
 * in-range pick replaces observableList2 with one item, which the title bar's done button then
 * reads.
 */
package com.zenredex.shulianyixia.activitys;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.databinding.ActivityScheduleBuildTimeBinding;
import com.zenredex.shulianyixia.entities.DateEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.viewmodels.ScheduleBuildTimeViewModel;
import com.zenredex.shulianyixia.viewmodels.ScheduleTimeItemViewModel;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class ScheduleBuildTimeActivity extends BaseDatadingActivity<ActivityScheduleBuildTimeBinding, ScheduleBuildTimeViewModel> {


    public BottomSheetDialog bottomSheetDialog;
    private View contentView;//时间选择弹窗的view

    //日历控件数据
    private Calendar calendar;
    /**
     * Null only when the intent had no "bundle" extra; Bundle.getLong gives 0 for a missing key,
     * so once a bundle exists this field is non-null.
     */
    private Long executorUserId;
    private Long eventId;
    /**
     * When true, the done button hands the picked times back through setResult instead of sending
     * them to the server.
     */
    private boolean forResult;

    /**
     * The slot last published by optionalTime; its start and end timestamps bound the time the
     * user may pick. It is set to null whenever another day is selected.
     */
    private ScheduleTimeItemViewModel scheduleTimeItemViewModel;
    /**
     * setResultTime passes this instead of RESULT_OK, so a caller must compare its resultCode with
     * this value.
     */
    public static final int RESULT_CODE_TIME = 3;

    @Override
    public void initParam() {
        // All three values are read only when a "bundle" extra exists; otherwise the ids stay null
        // and forResult stays false.
        if (getIntent().getBundleExtra("bundle") != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            executorUserId = bundle.getLong("executorUserId");
            eventId = bundle.getLong("eventId");
            forResult = bundle.getBoolean("result", false);
        }

    }

    @Override
    public void initData() {

        // Seeds the selected day with today, so the first load and the confirm handler's date
        // fields have a value before any calendar tap.
        calendar = new Calendar();
        //默认选中今天
        calendar.setDay(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        String y = DateUtil.getFormatDateString(System.currentTimeMillis(), "yyyy");
        String M = DateUtil.getFormatDateString(System.currentTimeMillis(), "MM");
        String d = DateUtil.getFormatDateString(System.currentTimeMillis(), "dd");

        // The title shows year and month as "yyyy.MM", the same form onCalendarSelect builds.
        binding.titlebarView.setTitle(y + "." + M);
        calendar.setYear(Integer.parseInt(y));
        calendar.setMonth(Integer.parseInt(M));
        calendar.setDay(Integer.parseInt(d));
        //默认进入页面加载日历的数字
        String timeStr = DateUtil.getFormatDateString(calendar.getTimeInMillis(), "yyyyMMdd");
        // The day is passed as an eight-digit number, parsed from its yyyyMMdd string.
        viewModel.loadData(Long.parseLong(timeStr), executorUserId, calendar);

    }

    @Override
    public void initViewObservable() {
        binding.titlebarView.setTitleRightVisable(View.VISIBLE);
        binding.titlebarView.setTitleRight("完成");
        binding.titlebarView.setTitleRightColor(getResources().getColor(R.color.colorBlue));
        binding.titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightTitleClick() {

                // Both branches do nothing while observableList2 is empty, which it is until a
                // pick has been confirmed in the time sheet.
                if (forResult) {
                    if (CollectionUtils.isNotEmpty(viewModel.observableList2)) {
                        setResultTime();
                    }

                } else {
                    if (executorUserId != null) {
                        if (CollectionUtils.isNotEmpty(viewModel.observableList2)) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", eventId);
                            // Only the first item is sent; the confirm handler keeps the list at
                            // exactly one element.
                            map.put("startTime", DateUtil.getFormatDateString(viewModel.observableList2.get(0).entity.getStartTimeStamp(), "yyyy-MM-dd HH:mm:ss"));
                            map.put("endTime", DateUtil.getFormatDateString(viewModel.observableList2.get(0).entity.getEndTimeStamp(), "yyyy-MM-dd HH:mm:ss"));
                            LogUtil.Log("测试保存时间" + DateUtil.getFormatDateString(viewModel.observableList2.get(0).entity.getStartTimeStamp(), "yyyy-MM-dd HH:mm:ss") + "==" + DateUtil.getFormatDateString(viewModel.observableList2.get(0).entity.getEndTimeStamp(), "yyyy-MM-dd HH:mm:ss"));
                            RetrofitUtil.getInstance().updateEvent(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onError(Throwable e) {
                                    LogUtil.Log("测试日志", e.getMessage() + "");
                                    super.onError(e);
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> elseUserResponse) {
                                    // On success, listeners on the bus get two refresh signals
                                    // before this screen closes; on error only the log and the
                                    // base subscriber's handling run, and the screen stays open.
                                    RxBusUtil.getDefault().post("refreshCalendar");
                                    RxBusUtil.getDefault().post("refreshEventDetail");
                                    viewModel.finish();
                                }
                            });
                        }
                    } else {
                        viewModel.showToast("执行人不能为空");
                    }
                }

            }

            @Override
            public void rightDrawableClick() {

            }
        });
        // This local calendar shadows the field of the same name: inside the listeners below,
        // ScheduleBuildTimeActivity.this.calendar is the selected day, while calendar is this
        // reusable GregorianCalendar.
        final GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        // h and m are the hour and minute at setup time, not when the sheet opens; every opening
        // resets all four pickers to them.
        final int h = calendar.get(GregorianCalendar.HOUR_OF_DAY);
        final int m = calendar.get(GregorianCalendar.MINUTE);

        //加载底部弹窗布局
        contentView = LayoutInflater.from(this)
                .inflate(R.layout.layout_timepicker, null);
        final NumberPickerView picker_hour = contentView.findViewById(R.id.picker_hour);
        final NumberPickerView picker_minute = contentView.findViewById(R.id.picker_minute);
        final NumberPickerView picker_hour2 = contentView.findViewById(R.id.picker_hour2);
        final NumberPickerView picker_minute2 = contentView.findViewById(R.id.picker_minute2);
        final TextView cancel = contentView.findViewById(R.id.cancel);
        final TextView queding = contentView.findViewById(R.id.finish);

        //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //设置为选择时间的月份日期
                calendar.set(ScheduleBuildTimeActivity.this.calendar.getYear(), ScheduleBuildTimeActivity.this.calendar.getMonth() - 1, ScheduleBuildTimeActivity.this.calendar.getDay());
                // Year, month and day come from the selected day, with its 1-based month shifted
                // to GregorianCalendar's 0-based month; zeroing seconds and milliseconds keeps the
                // compared and stored times on whole minutes.
                calendar.set(GregorianCalendar.SECOND, 0);
                calendar.set(GregorianCalendar.MILLISECOND, 0);
                DateEntity entity = new DateEntity();


                // Equal hours need a strictly smaller start minute, so an untouched sheet with all
                // pickers at h:m is rejected; an earlier start hour skips the minute check.
                // Example: slot 09:00 to 12:00 and a pick of 10:30 to 11:00 take the last branch,
                // 10:30 is not before 09:00 and 11:00 is not after 12:00, so the pick is accepted.
                if (picker_hour.getValue() == picker_hour2.getValue()) {
                    if (picker_minute.getValue() >= picker_minute2.getValue()) {
                        viewModel.showToast("开始时间不能大于结束时间");
                    } else {
                        calendar.set(GregorianCalendar.HOUR_OF_DAY, picker_hour.getValue());
                        calendar.set(GregorianCalendar.MINUTE, picker_minute.getValue());
                        // The start may not fall before the slot start; scheduleTimeItemViewModel
                        // was set by the optionalTime observer before the sheet was shown.
                        if (calendar.getTimeInMillis() < scheduleTimeItemViewModel.entity.getStartTimeStamp()) {
                            viewModel.showToast("开始时间不能大于选中开始时间");
                        } else {
                            // The start is stored now because the same calendar object is then
                            // overwritten with the end hour and minute.
                            entity.setStartTimeStamp(calendar.getTimeInMillis());
                            calendar.set(GregorianCalendar.HOUR_OF_DAY, picker_hour2.getValue());
                            calendar.set(GregorianCalendar.MINUTE, picker_minute2.getValue());
                            if (calendar.getTimeInMillis() > scheduleTimeItemViewModel.entity.getEndTimeStamp()) {
                                viewModel.showToast("结束时间不能大于选中结束时间");
                                LogUtil.Log("测试选中结束事件" + DateUtil.getFormatDateString(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm") + "==" + DateUtil.getFormatDateString(scheduleTimeItemViewModel.entity.getEndTimeStamp(), "yyyy-MM-dd HH:mm"));
                            } else {
                                entity.setEndTimeStamp(calendar.getTimeInMillis());
                                LogUtil.Log("测试选中开始事件" + DateUtil.getFormatDateString(entity.getStartTimeStamp(), "yyyy-MM-dd HH:mm") + "==" + DateUtil.getFormatDateString(entity.getEndTimeStamp(), "yyyy-MM-dd HH:mm"));
                                // The new item replaces any earlier pick, and postValue hands the
                                // list to observers of totalData2.
                                ScheduleTimeItemViewModel itemViewModel = new ScheduleTimeItemViewModel(viewModel, entity);
                                viewModel.observableList2.clear();
                                viewModel.observableList2.add(itemViewModel);
                                viewModel.totalData2.postValue(viewModel.observableList2);
                                bottomSheetDialog.dismiss();
                            }
                        }
                    }
                } else if (picker_hour.getValue() > picker_hour2.getValue()) {

                    viewModel.showToast("开始时间不能大于结束时间");
                } else {
                    // Same two range checks as the equal-hour branch, against the slot's start and
                    // end.
                    calendar.set(GregorianCalendar.HOUR_OF_DAY, picker_hour.getValue());
                    calendar.set(GregorianCalendar.MINUTE, picker_minute.getValue());
                    if (calendar.getTimeInMillis() < scheduleTimeItemViewModel.entity.getStartTimeStamp()) {
                        viewModel.showToast("开始时间不能大于选中开始时间");
                    } else {
                        entity.setStartTimeStamp(calendar.getTimeInMillis());
                        calendar.set(GregorianCalendar.HOUR_OF_DAY, picker_hour2.getValue());
                        calendar.set(GregorianCalendar.MINUTE, picker_minute2.getValue());
                        if (calendar.getTimeInMillis() > scheduleTimeItemViewModel.entity.getEndTimeStamp()) {
                            viewModel.showToast("结束时间不能大于选中结束时间");
                            LogUtil.Log("测试选中结束事件-------" + DateUtil.getFormatDateString(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm") + "==" + DateUtil.getFormatDateString(scheduleTimeItemViewModel.entity.getEndTimeStamp(), "yyyy-MM-dd HH:mm"));
                        } else {
                            entity.setEndTimeStamp(calendar.getTimeInMillis());
                            LogUtil.Log("测试选中开始事件" + DateUtil.getFormatDateString(entity.getStartTimeStamp(), "yyyy-MM-dd HH:mm") + "==" + DateUtil.getFormatDateString(entity.getEndTimeStamp(), "yyyy-MM-dd HH:mm"));
                            ScheduleTimeItemViewModel itemViewModel = new ScheduleTimeItemViewModel(viewModel, entity);
                            viewModel.observableList2.clear();
                            viewModel.observableList2.add(itemViewModel);
                            viewModel.totalData2.postValue(viewModel.observableList2);
                            bottomSheetDialog.dismiss();
                        }
                    }
                }


            }
        });

        //小时
        picker_hour.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Only logs; the confirm handler reads picker values directly, so these four
                // listeners change no state.
                Log.d("测试时间", "开始时间小时" + picker.getValue());
            }
        });
        //分钟
        picker_minute.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                Log.d("测试时间", "开始时间分钟" + picker.getValue());
            }
        });
        picker_hour2.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                Log.d("测试时间", "开始结束小时" + picker.getValue());
            }
        });
        picker_minute2.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                Log.d("测试时间", "开始结束分钟" + picker.getValue());
            }
        });
        // Built once and reused; it is shown only from the optionalTime observer below.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(contentView);

        viewModel.optionalTime.observe(this, new Observer<ScheduleTimeItemViewModel>() {
            @Override
            public void onChanged(ScheduleTimeItemViewModel scheduleTimeItemViewModel) {

                // Storing the slot before showing the sheet is what gives the confirm handler its
                // bounds.
                ScheduleBuildTimeActivity.this.scheduleTimeItemViewModel = scheduleTimeItemViewModel;

                // Hours range 0 to 23 and minutes 0 to 59, and all four pickers start at the
                // setup-time h:m.
                setData(picker_hour, 0, 23, h);
                setData(picker_minute, 0, 59, m);
                setData(picker_hour2, 0, 23, h);
                setData(picker_minute2, 0, 59, m);
                bottomSheetDialog.show();

            }
        });

        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

                // A new day invalidates any slot chosen for the previous one, so the slot
                // reference is cleared.
                ScheduleBuildTimeActivity.this.calendar = calendar;
                ScheduleBuildTimeActivity.this.scheduleTimeItemViewModel = null;
                java.util.Calendar cl = java.util.Calendar.getInstance();
                LogUtil.Log("11111选中时间" + calendar.getMonth());
                // cl starts at the current moment and only takes day, month and year, so it keeps
                // the current time of day; only its yyyyMMdd form is used below.
                cl.set(java.util.Calendar.DAY_OF_MONTH, calendar.getDay() + 0);
                cl.set(java.util.Calendar.MONTH, calendar.getMonth() - 1);
                cl.set(java.util.Calendar.YEAR, calendar.getYear());
                // Months below 10 are zero-padded, e.g. month 3 gives a title ending in ".03".
                if (calendar.getMonth() < 10) {
                    binding.titlebarView.setTitle(calendar.getYear() + "." + "0" + calendar.getMonth());
                } else {
                    binding.titlebarView.setTitle(calendar.getYear() + "." + calendar.getMonth());
                }
                String timeStr = DateUtil.getFormatDateString(cl.getTimeInMillis(), "yyyyMMdd");

                // Reloads data for the new day with the same yyyyMMdd number form as initData.
                viewModel.loadData(Long.parseLong(timeStr), executorUserId, calendar);
            }
        });

    }

    /**
     * Sets the allowed range first and then the value the picker shows.
     */
    private void setData(NumberPickerView picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    private void setResultTime() {
        // dateId comes from the start timestamp; start and end go back as "yyyy-MM-dd HH:mm:ss"
        // strings.
        String dateId = DateUtil.getFormatDateString(viewModel.observableList2.get(0).entity.getStartTimeStamp(), "yyyyMMdd");
        String startTime = DateUtil.getFormatDateString(viewModel.observableList2.get(0).entity.getStartTimeStamp(), "yyyy-MM-dd HH:mm:ss");
        String endTime = DateUtil.getFormatDateString(viewModel.observableList2.get(0).entity.getEndTimeStamp(), "yyyy-MM-dd HH:mm:ss");
        Intent intent = new Intent();
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("dateId", dateId);
        // Calling finish right after setResult closes this screen so the caller receives these
        // extras.
        setResult(RESULT_CODE_TIME, intent);
        finish();
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_schedule_build__time;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


}
