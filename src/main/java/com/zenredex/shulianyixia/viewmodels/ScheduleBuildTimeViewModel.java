/*
 * Builds the list of free time slots for one executor on one day and shows them as a three-column
 * grid. loadData empties the lists, stores that day's start and end in dayBounds, numbers the
 * request and asks the server for the executor's bookings. If the response is still the latest,
 * getFreeTime turns the sorted bookings into the gaps around them, and each gap is posted through
 * totalData as a ScheduleTimeItemViewModel. Tapping a cell in the first grid publishes it through
 * optionalTime. A second list, adapter and grid mirror the first, but loadData only ever empties
 * that list.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.command.BindingConsumer;
import com.zenredex.shulianyixia.databinding.ItemScheduletimeBinding;
import com.zenredex.shulianyixia.entities.DateEntity;
import com.zenredex.shulianyixia.entities.ResponseList;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.haibin.calendarview.Calendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ScheduleBuildTimeViewModel extends BaseViewModel {
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * Starting value for both page counters; loadData here neither reads nor changes it.
     */
    public int page = 1;
    public MutableLiveData<ArrayList<ScheduleTimeItemViewModel>> totalData = new MutableLiveData<>();

    public ArrayList<ScheduleTimeItemViewModel>
            observableList = new ArrayList<>();

    public QuickAdapter adapter;
    public LinearLayoutManager layoutManager;

    public MutableLiveData<Integer> totalCount2 = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount2 = new MutableLiveData<>();
    public int page2 = 1;
    public MutableLiveData<ArrayList<ScheduleTimeItemViewModel>> totalData2 = new MutableLiveData<>();

    public ArrayList<ScheduleTimeItemViewModel>
            observableList2 = new ArrayList<>();

    public QuickAdapter2 adapter2;
    public LinearLayoutManager layoutManager2;
    /**
     * Slot last tapped in the first grid; it stays null until a tap.
     */
    public MutableLiveData<ScheduleTimeItemViewModel> optionalTime = new MutableLiveData<>();

    public ScheduleBuildTimeViewModel(Application application) {
        super(application);
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        // GridLayoutManager extends LinearLayoutManager, so the field holds a three-column grid;
        // the second grid is built the same way below.
        layoutManager = new GridLayoutManager(getApplication(), 3);

        totalCount2.setValue(page2);
        currentCount2.setValue(page2);
        adapter2 = new QuickAdapter2();
        layoutManager2 = new GridLayoutManager(getApplication(), 3);
    }


    public class QuickAdapter extends BaseQuickAdapter<ScheduleTimeItemViewModel, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_scheduletime);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScheduleTimeItemViewModel item) {
            // Each call binds the row's view and runs executePendingBindings at once, so a
            // recycled row shows the new item before the time text is set below; requireNonNull
            // throws if the row layout has no data binding.
            ItemScheduletimeBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();
            // The trailing icon is hidden on every cell.
            binding.rightIv.setVisibility(View.GONE);
            if (item != null && item.entity != null) {
                // Shows the span as start~end in 24-hour time, e.g. a gap from 10:00 to 13:00
                // reads 10:00~13:00; with no entity the text is left as the binding set it.
                binding.time.setText(DateUtil.getFormatDateString(item.entity.getStartTimeStamp(), "HH:mm")
                        + "~" + DateUtil.getFormatDateString(item.entity.getEndTimeStamp(), "HH:mm"));
            }


        }
    }

    /**
     * Uses the same row layout and binding as QuickAdapter and serves adapter2.
     */
    public class QuickAdapter2 extends BaseQuickAdapter<ScheduleTimeItemViewModel, BaseViewHolder> {

        QuickAdapter2() {
            super(R.layout.item_scheduletime);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScheduleTimeItemViewModel item) {
            ItemScheduletimeBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();
            binding.rightIv.setVisibility(View.GONE);
            if (item != null && item.entity != null) {
                binding.time.setText(DateUtil.getFormatDateString(item.entity.getStartTimeStamp(), "HH:mm")
                        + "~" + DateUtil.getFormatDateString(item.entity.getEndTimeStamp(), "HH:mm"));
            }


        }
    }

    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<Integer>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            // The position must lie within adapter.getData(); the slot there becomes the selected
            // time.
            optionalTime.setValue(adapter.getData().get(position));
        }
    });
    /**
     * Clicks in the second grid do nothing.
     */
    public BindingCommand<Integer> onItemClickCommand2 = new BindingCommand<Integer>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
        }
    });

    /**
     * Empties both lists before anything else, so observers drop the previous day's slots before
     * the request returns. It also stores the day bounds in dayBounds for getFreeTime.
     */
    public void loadData(final Long dateId, final Long userId,
                         Calendar calendar) {
        observableList.clear();
        totalData.postValue(observableList);
        observableList2.clear();
        totalData2.postValue(observableList2);
        // The calendar's time is split into year, month and day strings, which DateUtil turns back
        // into that day's midnight bounds.
        String yearTime = DateUtil.getFormatDateString(calendar.getTimeInMillis(), "yyyy");
        String monthTime = DateUtil.getFormatDateString(calendar.getTimeInMillis(), "MM");
        String dayTime = DateUtil.getFormatDateString(calendar.getTimeInMillis(), "dd");

        Long start = DateUtil.getTimesmorning(yearTime, monthTime, dayTime);//当天0点 时间戳
        Long end = DateUtil.getTimesnight(yearTime, monthTime, dayTime);//当天24点 时间戳
        LogUtil.Log("测试当前0点和24点" + start + "===" + end);
        // dayBounds is written before the request so that the callback's getFreeTime measures gaps
        // against this day.
        dayBounds.setStartTimeStamp(start);
        dayBounds.setEndTimeStamp(end);

        // Each call takes a new number and the callback keeps its own. Example: loading Monday
        // then Tuesday gives seq 1 and 2; if Monday's response lands after the Tuesday call, 1 !=
        // 2 and it is dropped, so stale slots never join Tuesday's list.
        final int seq = ++loadSeq;
        Map<String, Object> map = new HashMap<>();
        map.put("dateId", dateId);
        map.put("executorUserId", userId);

        RetrofitUtil.getInstance().describeExecutorSchedule(map, new BaseSubscriber<BaseResponse<ResponseList<DateEntity>>>() {
            @Override
            public void onNext(BaseResponse<ResponseList<DateEntity>> listBaseResponse) {
                if (seq != loadSeq) {
                    return;
                }
                //执行人当天已有的日程之外的空闲时段
                List<DateEntity> dates = listBaseResponse.getData() == null ? null : listBaseResponse.getData().getList();
                for (DateEntity entity : getFreeTime(dates)) {
                    observableList.add(new ScheduleTimeItemViewModel(ScheduleBuildTimeViewModel.this, entity));
                }
                // The same list instance that the clear posted is posted again, now filled with
                // the gaps.
                totalData.postValue(observableList);
            }
        });
    }


    /**
     * Start and end of the day being loaded; loadData writes it and getFreeTime reads it, so
     * getFreeTime gives meaningful gaps only after loadData has run.
     */
    DateEntity dayBounds = new DateEntity();

    /**
     * Number of the most recent loadData call; only its response fills the list.
     */
    private int loadSeq;

    /**
     * Sorts the given list in place by start time, then returns the gaps between bookings within
     * the day in dayBounds. n bookings give n+1 gaps. Example: for a day of 00:00–24:00 with
     * bookings 09–10 and 13–14, the gaps are 00–09, 10–13 and 14–24.
     */
    public List<DateEntity> getFreeTime(List<DateEntity> dates) {//排序dates数组
        List<DateEntity> freeTime = new ArrayList<>();
        if (dates != null && dates.size() > 0) {
            // Compares with < and > to return -1, 0 or 1 without narrowing the long difference;
            // equal starts keep their order because Collections.sort is stable.
            Collections.sort(dates, (o1, o2) -> {
                if (o1.getStartTimeStamp() > o2.getStartTimeStamp()) {
                    return 1;
                } else if (o1.getStartTimeStamp() < o2.getStartTimeStamp()) {
                    return -1;
                } else {
                    return 0;
                }
            });
            // One booking splits the day into a gap before it and a gap after it.
            if (dates.size() == 1) {
                DateEntity oneItem = dates.get(0);
                DateEntity entity1 = new DateEntity();
                entity1.setStartTimeStamp(dayBounds.getStartTimeStamp());
                entity1.setEndTimeStamp(oneItem.getStartTimeStamp());
                freeTime.add(entity1);
                DateEntity entity2 = new DateEntity();
                entity2.setStartTimeStamp(oneItem.getEndTimeStamp());
                entity2.setEndTimeStamp(dayBounds.getEndTimeStamp());
                freeTime.add(entity2);
            } else {
                // Two or more bookings: i == 0 adds the leading gap plus the gap to the next
                // booking, middle indexes add the gap to the next booking, and the last index adds
                // the trailing gap. Example with 09–10, 12–13 and 15–16: i=0 gives 00–09 and
                // 10–12, i=1 gives 13–15, and i=2 gives 16–24.
                for (int i = 0; i < dates.size(); i++) {
                    DateEntity times = new DateEntity();
                    if (i == 0) {
                        times.setStartTimeStamp(dayBounds.getStartTimeStamp());
                        times.setEndTimeStamp(dates.get(i).getStartTimeStamp());
                        freeTime.add(times);
                        DateEntity times2 = new DateEntity();
                        times2.setStartTimeStamp(dates.get(i).getEndTimeStamp());
                        // dates.get(i + 1) is in range because this branch runs only with at least
                        // two entries.
                        times2.setEndTimeStamp(dates.get(i + 1).getStartTimeStamp());
                        freeTime.add(times2);
                    } else if (i < dates.size() - 1) {
                        times.setStartTimeStamp(dates.get(i).getEndTimeStamp());
                        times.setEndTimeStamp(dates.get(i + 1).getStartTimeStamp());
                        freeTime.add(times);
                    } else {
                        times.setStartTimeStamp(dates.get(i).getEndTimeStamp());
                        times.setEndTimeStamp(dayBounds.getEndTimeStamp());
                        freeTime.add(times);
                    }
                }
            }
        } else {
            // Null or empty input: the whole day in dayBounds is one free gap.
            DateEntity wholeDay = new DateEntity();
            wholeDay.setStartTimeStamp(dayBounds.getStartTimeStamp());
            wholeDay.setEndTimeStamp(dayBounds.getEndTimeStamp());
            freeTime.add(wholeDay);
        }
        // Gaps are not filtered, so back-to-back bookings such as 09–10 and 10–11 yield a 10–10
        // gap.
        return freeTime;
    }


}
