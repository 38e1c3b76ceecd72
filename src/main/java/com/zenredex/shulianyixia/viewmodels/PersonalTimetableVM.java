/*
 * Builds one person's timetable for a month as alternating busy and free spans.
 * loadExecutorTimeData sends the month-start timestamp and the user id, then passes the returned
 * busy spans to getCompleteTime, which merges spans less than a minute apart and inserts free
 * spans in the gaps. It then prepends a free span from month start when there is room
 * (addHeadFreeTime), appends an open-ended free span after a busy last span (addFootFreeTime), and
 * posts the result to totalData. All timestamps are epoch milliseconds.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.entities.DateEntity;
import com.zenredex.shulianyixia.entities.ResponseList;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PersonalTimetableVM extends BaseViewModel {
    public MutableLiveData<List<DateEntity>> totalData = new MutableLiveData<>();
    /**
     * One minute in milliseconds; spans whose gap is less than this count as continuous, and the
     * head and foot free spans are offset by it.
     */
    private int minTime = 60000; //一分钟的时间

    public PersonalTimetableVM(Application application) {
        super(application);
    }

    /**
     * 获取某个人的时间段
     */
    public void loadExecutorTimeData(final int year, final int month, long userId) {
        // Asks for the month by its first-millisecond timestamp from initDateByMonth, with month
        // 1-based.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("scheduleTimeStamp", initDateByMonth(year, month));
        requestMap.put("executorUserId", userId);
        RetrofitUtil.getInstance().describeExecutorSchedule(requestMap, new BaseSubscriber<BaseResponse<ResponseList<DateEntity>>>() {
            @Override
            public void onNext(BaseResponse<ResponseList<DateEntity>> responseListBaseResponse) {
                ResponseList<DateEntity> responseList = responseListBaseResponse.getData();
                // With no data nothing is posted, so totalData keeps its previous value.
                if (responseList != null) {
                    List<DateEntity> dateList = responseList.getList();
                    //补充完整时间 空闲时间
                    List<DateEntity> completeList = getCompleteTime(dateList);
                    //时间集合为 闲 忙 闲 忙，头尾再补上空闲时间
                    if (isNeedAddHeadFreeTime(year, month, completeList)) {
                        //时间轴中没有数据，或者月初比最早一条数据的开始时间至少早一分钟，就加一条头时间
                        addHeadFreeTime(year, month, completeList);
                    }
                    // Runs whether or not a head was added; it adds nothing when the list is empty
                    // or already ends on a free span.
                    addFootFreeTime(completeList);
                    totalData.postValue(completeList);
                }
            }
        });
    }

    /**
     * 获取完整时间段
     */
    private List<DateEntity> getCompleteTime(List<DateEntity> dateList) {
        // Spans must be sorted by start time, since each is only compared with the ones after it.
        // A null list becomes empty, and fewer than two spans are returned as they are, with no
        // free spans added.
        if (dateList == null) {
            dateList = new LinkedList<>();
        }
        if (dateList.size() < 2) {
            return dateList;
        }
        List<DateEntity> completeList = new LinkedList<>();
        for (int i = 0; i < dateList.size(); i++) {
            DateEntity currentEntity = dateList.get(i);
            if (i + 1 < dateList.size()) {
                boolean split = false;
                long maxEnd = currentEntity.getEndTimeStamp();
                // Scans forward from i keeping the largest end seen, so a long span that covers
                // several shorter ones still joins them into one run.
                for (int j = i; j + 1 < dateList.size(); j++) {
                    DateEntity nextEntity = dateList.get(j + 1);
                    DateEntity entity1 = dateList.get(j);
                    maxEnd = Math.max(maxEnd, entity1.getEndTimeStamp());
                    // Splits when the running end is not later than one minute before the next
                    // start. Example in ms: A 0–600000, B 630000–1200000, C 1800000–2400000. A and
                    // B join (600000 > 570000); B to C splits (1200000 is not > 1740000), so A is
                    // stretched to end at 1200000, a free span 1200000–1800000 follows, then C.
                    if (!(maxEnd > (nextEntity.getStartTimeStamp() - minTime))) {//不连续
                        // The first span of the run is edited in place and stands for the whole
                        // run, so entities in the input list are changed.
                        currentEntity.setEndTimeStamp(maxEnd);
                        completeList.add(currentEntity);
                        // Free spans between runs use the exact boundary times, with no one-minute
                        // offset.
                        DateEntity emptyItem = createFreeDateEntity(maxEnd, nextEntity.getStartTimeStamp());
                        completeList.add(emptyItem);
                        // The outer loop's i++ then starts the next run at j + 1.
                        i = j;
                        split = true;
                        break;
                    }
                }
                if (!split) {
                    //剩余时间段全部连续，合并为一段
                    currentEntity.setEndTimeStamp(Math.max(maxEnd, dateList.get(dateList.size() - 1).getEndTimeStamp()));
                    completeList.add(currentEntity);
                    // Ends the outer loop, since every remaining span is now merged.
                    i = dateList.size() - 1;
                }
            } else {
                // Reached only for the last span, when the run before it split right ahead of it.
                completeList.add(currentEntity);
            }
        }
        return completeList;
    }

    /**
     * 判断是否需要添加头时间
     */
    public boolean isNeedAddHeadFreeTime(int year, int month, List<DateEntity> list) {
        // No entries always gets a head entry; otherwise the first span must start at least a
        // minute after the month start.
        if (list == null || list.size() == 0) {
            return true;
        }
        return initDateByMonth(year, month) <= list.get(0).getStartTimeStamp() - minTime;
    }

    /**
     * 添加头时间
     */
    public void addHeadFreeTime(int year, int month, List<DateEntity> list) {
        if (list == null) {
            list = new LinkedList<>();
        }
        long endTimeStamp = 0;
        if (list.size() >= 1) {
            DateEntity head = list.get(0);
            // The head free span ends one minute before the first span starts.
            endTimeStamp = head.getStartTimeStamp() - minTime;
        }
        DateEntity dateEntity = createFreeDateEntity(initDateByMonth(year, month), endTimeStamp);
        // Inserted in place at index 0 of the caller's list.
        list.add(0, dateEntity);
    }

    /**
     * 创建空余时间
     */
    public DateEntity createFreeDateEntity(long startTimeStamp, long endTimeStamp) {
        DateEntity dateEntity = new DateEntity();
        dateEntity.setStartTimeStamp(startTimeStamp);
        dateEntity.setEndTimeStamp(endTimeStamp);
        dateEntity.setFree(true);
        return dateEntity;
    }

    /**
     * 补充尾时间
     */
    public void addFootFreeTime(List<DateEntity> list) {
        if (list == null) {
            list = new LinkedList<>();
        }
        // Added only after a busy last span; it starts one minute after that span ends and its end
        // time is left unset.
        if (list.size() > 0 && !list.get(list.size() - 1).isFree()) {
            DateEntity dateEntity = new DateEntity();
            dateEntity.setStartTimeStamp(list.get(list.size() - 1).getEndTimeStamp() + minTime);
            dateEntity.setFree(true);
            list.add(dateEntity);
        }
    }

    /**
     * 是否连续
     */
    public boolean isContinue(DateEntity entity1, DateEntity entity2) {
        // Same test getCompleteTime applies inline: true when entity1 ends later than one minute
        // before entity2 starts, so a gap of exactly 60000 ms counts as separate.
        return entity1.getEndTimeStamp() > (entity2.getStartTimeStamp() - minTime);
    }

    /**
     * 通过年月 获取该月第一天零点的时间戳
     */
    public long initDateByMonth(int year, int month) {
        // Input month is 1-based and is shifted to Calendar's 0-based month.
        Calendar cal = Calendar.getInstance();
        // Calendar.getInstance uses the device's default time zone, so the result is midnight
        // local time.
        cal.setTime(new Date());
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        // Day 1 with every time field zeroed gives the first millisecond of the month.
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime().getTime();
    }

}
