/*
 * Lets the user pick a start and an end time on two wheel pickers and returns them as an activity
 * result. initParam reads the initial ticks and optional bounds from the intent and fills in
 * defaults. initView then builds the wheels from those values, and their listeners keep the
 * selected ticks and labels current. The title bar's "完成" button validates the selection and, if
 * it is valid, returns it with result code REUSLT_TIME and closes the screen.
 */
package com.zenredex.shulianyixia.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.databinding.ActivityChooseScheduleTimeBinding;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.ToastUtil;
import com.zenredex.shulianyixia.viewmodels.ChooseScheduleTimeModel;

import liuyongxiang.robert.com.testtime.wheelview.OnWheelWeekMainListener;
import liuyongxiang.robert.com.testtime.wheelview.ScreenInfo;
import liuyongxiang.robert.com.testtime.wheelview.WheelWeekMain;

public class ChooseScheduleTimeActivity extends BaseDatadingActivity<ActivityChooseScheduleTimeBinding, ChooseScheduleTimeModel> {

    /**
     * Initial positions of the start and end wheels, in epoch milliseconds.
     */
    private long         beginTick;
    private long         endTick;
    /**
     * Allowed range. A 0 from the intent means the caller gave no bound.
     */
    private long         minTick;
    private long         maxTick;
    /**
     * Current wheel selections, updated by the wheel listeners and returned on success.
     */
    private long         selectBeginTick;
    private long         selectEndTick;
    /**
     * True only when the caller supplied the matching bound; decides which picker initialiser is
     * used.
     */
    private boolean      isLimitMin = true;
    private boolean      isLimitMax = true;
    private WheelWeekMain startWheelDate;
    private WheelWeekMain endWheelDate;
    public static final int REUSLT_TIME = 222;

    @Override
    public void initParam() {
        Intent data = getIntent();
        beginTick = data.getLongExtra("beginTick", 0);
        endTick = data.getLongExtra("endTick", 0);
        minTick = data.getLongExtra("minTick", 0);
        maxTick = data.getLongExtra("maxTick", 0);
        // With no minimum, a lower bound one year back is generated. The L suffix keeps the
        // product in long: 365*24*3600*1000 = 31,536,000,000 ms, which would overflow int.
        if (minTick == 0) {
            minTick = System.currentTimeMillis() - 365L * 24 * 3600 * 1000;
            if (beginTick == 0) {
                beginTick = System.currentTimeMillis();
            }
            isLimitMin = false;
        } else if (beginTick == 0) {
            beginTick = minTick;
        }
        // Mirrors the minimum branch: a missing max becomes now plus one year, and a missing end
        // becomes now.
        if (maxTick == 0) {
            maxTick = System.currentTimeMillis() + 365L * 24 * 3600 * 1000;
            if (endTick == 0) {
                endTick = System.currentTimeMillis();
            }
            isLimitMax = false;
        } else if (endTick == 0) {
            endTick = maxTick;
        }


    }

    @Override
    public void initView() {
        super.initView();
        addStartTime();
        binding.startTime.setText(DateUtil.getFormatDateString(beginTick, "yyyy-MM-dd(EEEE) HH:mm"));
        binding.endTime.setText(DateUtil.getFormatDateString(endTick, "yyyy-MM-dd(EEEE) HH:mm"));
        // Selections begin equal to the initial ticks, so pressing done without moving the wheels
        // returns them unchanged.
        selectBeginTick = beginTick;
        selectEndTick = endTick;
        binding.titlebarView.setTitleRightVisable(View.VISIBLE);
        binding.titlebarView.setTitleRight("完成");
        binding.titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightTitleClick() {
                // On invalid input the validators have already shown a toast, and the screen stays
                // open.
                if (isLegalTime()) {
                    returnTime();
                }

            }

            @Override
            public void rightDrawableClick() {

            }
        });
    }

    public void addStartTime() {
        // 获取屏幕宽高
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        final ScreenInfo screenInfo = new ScreenInfo(ChooseScheduleTimeActivity.this);
        startWheelDate = new WheelWeekMain(binding.chooseStartTime, true, new OnWheelWeekMainListener() {
            @Override
            public void onWheelWeekChanged(String dataTime, long tick) {
                binding.startTime.setText(dataTime);
                selectBeginTick = tick;
            }
        });
        endWheelDate = new WheelWeekMain(binding.chooseEndTime, true, new OnWheelWeekMainListener() {
            @Override
            public void onWheelWeekChanged(String dataTime, long tick) {
                binding.endTime.setText(dataTime);
                selectEndTick = tick;
            }
        });
        // Both wheels get the screen height from ScreenInfo.
        startWheelDate.screenheight = screenInfo.getHeight();
        endWheelDate.screenheight = screenInfo.getHeight();
        // The unbounded initialiser is used only when neither bound came from the caller. If
        // either bound was given, both wheels use the bounded form, including any generated
        // one-year default.
        if (!isLimitMin && !isLimitMax) {
            startWheelDate.initDateTimePicker(
                    R.id.start_year,
                    R.id.start_hour, R.id.start_minute,
                    beginTick);
            endWheelDate.initDateTimePicker(
                    R.id.end_year,
                    R.id.end_hour, R.id.end_minute,
                    endTick);
        } else {
            startWheelDate.initDateTimePicker2(
                    R.id.start_year,
                    R.id.start_hour, R.id.start_minute,
                    beginTick, minTick, maxTick);
            endWheelDate.initDateTimePicker2(
                    R.id.end_year,
                    R.id.end_hour, R.id.end_minute,
                    endTick, minTick, maxTick);
        }
    }

    /**
     * Unlike addStartTime, this re-initialises only the start wheel and chooses the bounded form
     * from isLimitMin alone.
     */
    public void initStartWheelDate() {

        if (isLimitMin) {
            startWheelDate.initDateTimePicker2(
                    R.id.start_year,
                    R.id.start_hour, R.id.start_minute,
                    beginTick, minTick, maxTick);
        } else {
            startWheelDate.initDateTimePicker(
                    R.id.start_year,
                    R.id.start_hour, R.id.start_minute,
                    beginTick);
        }
    }

    /**
     * Counterpart for the end wheel, keyed on isLimitMax alone.
     */
    public void initEndWheelDate() {

        if (isLimitMax) {
            endWheelDate.initDateTimePicker2(
                    R.id.end_year,
                    R.id.end_hour, R.id.end_minute,
                    endTick, minTick, maxTick);
        } else {
            endWheelDate.initDateTimePicker(
                    R.id.end_year,
                    R.id.end_hour, R.id.end_minute,
                    endTick);
        }
    }

    /**
     * The caller receives both selected ticks under the same keys it used to pass the initial
     * ones.
     */
    public void returnTime() {
        Intent data = new Intent();
        data.putExtra("beginTick", selectBeginTick);
        data.putExtra("endTick", selectEndTick);
        setResult(REUSLT_TIME, data);
        finish();
    }


    /**
     * Ordering is checked before the bounds, and equal ticks are rejected: begin 10:00 with end
     * 10:00 fails here.
     */
    public boolean isLegalTime() {
        if (selectBeginTick >= selectEndTick) {
            ToastUtil.showShort("结束时间不能比开始时间早");
            return false;
        }
        // The && stops at the first failing bound, so at most one bound toast appears.
        return isStartLegalTime() && isEndLegalTime();
    }

    /**
     * A start equal to minTick passes; one millisecond earlier fails after a toast.
     */
    public boolean isStartLegalTime() {
        if (minTick > selectBeginTick) {
            ToastUtil.showShort("开始时间不能早于：" + DateUtil.getFormatDateString(minTick, "yyyy-MM-dd HH:mm"));
        }
        return minTick <= selectBeginTick;
    }

    public boolean isEndLegalTime() {
        // A non-positive maximum from the intent skips the upper check.
        if (maxTick <= 0) {
            return true;
        }
        if (maxTick < selectEndTick) {
            ToastUtil.showShort("结束时间不能晚于：" + DateUtil.getFormatDateString(maxTick, "yyyy-MM-dd HH:mm"));
            return false;
        }
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_choose_schedule_time;
    }

    @Override
    public int initVariableId() {
        // Unlike the sibling screens, no BR variable id is returned here.
        return 0;
    }

}
