/*
 * Shows one executor's schedule for a selected month and returns a chosen time range to the
 * caller. A popup grid offers eight months, from two before to five after the current month, and
 * each new choice reloads data through loadExecutorTimeData. Rows come from the view model's
 * totalData LiveData and are pushed into the adapter. Tapping a free row or the add button opens
 * ChooseScheduleTimeActivity with request 111. Its begin and end ticks are formatted into strings
 * and handed back with RESULT_CODE_TIME before this screen finishes.
 */
package com.zenredex.shulianyixia.activitys;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.adapter.PersonalTimetableAdapter;
import com.zenredex.shulianyixia.adapter.PopTimeAdapter;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.SpaceBothItemDecoration;
import com.zenredex.shulianyixia.databinding.ActivityPersonalTimetableBinding;
import com.zenredex.shulianyixia.entities.DateEntity;
import com.zenredex.shulianyixia.entities.PopTimeBean;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.viewmodels.PersonalTimetableVM;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人日程表
 *
 */

public class PersonalTimetableActivity extends BaseDatadingActivity<ActivityPersonalTimetableBinding, PersonalTimetableVM> {
    /**
     * Result code 3 sent to the caller together with startTime, endTime and dateId.
     */
    public static final int RESULT_CODE_TIME = 0X003;
    /**
     * Item clicks read datas by position, so positions match the rows only while the adapter
     * displays this same list.
     */
    private List<DateEntity> datas;

    private PersonalTimetableAdapter mAdapter;
    private PopTimeAdapter timeAdapter;
    private PopupWindow mPopupWindow;
    private List<PopTimeBean> mTimes;
    private boolean isPopShow;//PopupWindow是否展示
    private int mYear, mMonth;//当前选取的年月

    private long executorUserId;
    private String executorUserName;
    /**
     * Request code that onActivityResult checks before reading the chosen ticks.
     */
    private int request_time = 111;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_personal_timetable;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initParam() {
        // Without the bundle, the id stays 0 and the name null, so the title reads "null的日程".
        if (getIntent().getBundleExtra("bundle") != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            executorUserId = bundle.getLong("executorUserId");
            executorUserName = bundle.getString("executorUserName");
        }
    }

    @Override
    public void initView() {
        datas = new ArrayList<>();
        mTimes = new ArrayList<>();
        binding.titlebarView.setTitle(executorUserName + "的日程");
        mAdapter = new PersonalTimetableAdapter(datas);
        mAdapter.setOnItemClickListener((adapter, view, position) -> skipChooseScheduleTimeActivity(position));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(manager);
        binding.recycler.setAdapter(mAdapter);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        mMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        mYear= Calendar.getInstance().get(Calendar.YEAR);

        binding.headTimeMonth.setText(mMonth + "月");
        binding.headTimeYear.setText(mYear + "年");

        binding.headTimeLl.setOnClickListener(view -> showTimePop());
        binding.addEvent.setOnClickListener(view -> skipChooseScheduleTimeActivity());
    }

    @Override
    public void initData() {
        // The first load is for the current month of the current year.
        viewModel.loadExecutorTimeData(mYear, mMonth, executorUserId);

        // 可选月份为前两个月到后五个月
        for (int i = mMonth - 2; i <= mMonth + 5; i++) {
            if (i < 1) {
                int month = i + 12;
                mTimes.add(new PopTimeBean(month + "月", false, mYear - 1, month));
            } else if (i <= 12) {
                mTimes.add(new PopTimeBean(i + "月", i == mMonth, mYear, i));
            } else if (i > 12) {
                int month = i - 12;
                mTimes.add(new PopTimeBean(month + "月", i == mMonth, mYear + 1, month));
            }
        }

    }

    @Override
    public void initViewObservable() {
        viewModel.totalData.observe(this, dateEntities -> mAdapter.replaceData(dateEntities));
    }

    private void showTimePop() {
        // The popup is built once, on first use, from the mTimes list filled in initData.
        if (mPopupWindow == null) initPopupWindow(mTimes);
        if (!mPopupWindow.isShowing()) {
            isPopShow = true;
            mPopupWindow.showAsDropDown(binding.headTimeLl);
            binding.mask.setVisibility(View.VISIBLE);
            rorateAnimUp();
        }

    }

    private void hideTimePop() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            binding.mask.setVisibility(View.GONE);
            rorateAnimDown();
            isPopShow = false;
        }

    }

    private void initPopupWindow(List<PopTimeBean> list) {
        if (list == null) list = new ArrayList<>();
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_choose_time, null);
        RecyclerView popRecycler = popView.findViewById(R.id.pop_choose_time_recycler);
        // Four columns, so the eight months form two rows.
        popRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        popRecycler.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this, 8)));
        timeAdapter = new PopTimeAdapter(getApplicationContext());
        timeAdapter.setOnItemClickListener((adapter1, view, position) -> chooseMonth(position));
        timeAdapter.addData(list);
        popRecycler.setAdapter(timeAdapter);
        //popupWindow
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside dismisses the popup, and the dismiss listener resets the mask, the
        // arrow and isPopShow, so outside dismissal and hideTimePop end in the same state.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(() -> {
            binding.mask.setVisibility(View.GONE);
            rorateAnimDown();
            isPopShow = false;
        });

    }

    /**
     * 选中的月份
     *
     * @param position 选中项的位置
     */
    public void chooseMonth(int position) {
        // Single selection: only the tapped entry is marked chosen. Data reloads only when its
        // year or month differs, so picking the current month just closes the popup.
        for (int i = 0; i < mTimes.size(); i++) {
            if (position == i) {
                mTimes.get(i).setChoose(true);
                if (mTimes.get(i).getMonth() != mMonth || mTimes.get(i).getYear() != mYear) {
                    mYear = mTimes.get(i).getYear();
                    mMonth = mTimes.get(i).getMonth();
                    binding.headTimeMonth.setText(mTimes.get(i).getTime());
                    binding.headTimeYear.setText(mTimes.get(i).getYear() + "年");
                    viewModel.loadExecutorTimeData(mYear, mMonth, executorUserId);
                }

            } else {
                mTimes.get(i).setChoose(false);
            }
        }
        timeAdapter.notifyDataSetChanged();
        hideTimePop();
    }

    public void skipChooseScheduleTimeActivity(int position) {

        // Only free rows open the picker, bounded by that row's start and end timestamps; tapping
        // a busy row does nothing.
        DateEntity dateEntity = datas.get(position);
        if (dateEntity.isFree()) {
            Intent intent = new Intent(PersonalTimetableActivity.this, ChooseScheduleTimeActivity.class);
            intent.putExtra("minTick", dateEntity.getStartTimeStamp());
            intent.putExtra("maxTick", dateEntity.getEndTimeStamp());
            startActivityForResult(intent, request_time);
        }
    }

    public void skipChooseScheduleTimeActivity() {
        // Opened without minTick or maxTick, so the picker gets no bounds from this screen.
        Intent intent = new Intent(PersonalTimetableActivity.this, ChooseScheduleTimeActivity.class);
        startActivityForResult(intent, request_time);
    }

    public void rorateAnimUp() {
        // Turns the arrow to 180 degrees over 200 ms while the popup is open; rorateAnimDown turns
        // it back to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.headTimeArrow, "rotation", 180f);
        animator.setDuration(200L);
        animator.start();
    }

    public void rorateAnimDown() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.headTimeArrow, "rotation", 0f);
        animator.setDuration(200L);
        animator.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 111 with ChooseScheduleTimeActivity.REUSLT_TIME is handled. A missing tick
        // extra becomes 0.
        if (requestCode == request_time && resultCode == ChooseScheduleTimeActivity.REUSLT_TIME) {
            long beginTick = data.getLongExtra("beginTick", 0);
            long endTick = data.getLongExtra("endTick", 0);
            setResultTime(beginTick,endTick);
        }
    }

    private void setResultTime(long beginTick,long endTick){
        // dateId comes from the begin tick alone, as eight digits in year, month, day order, so a
        // range ending on a later day keeps the start day's id.
        String dateId = DateUtil.getFormatDateString(beginTick, "yyyyMMdd");
        String startTime=DateUtil.getFormatDateString(beginTick, "yyyy-MM-dd HH:mm:ss");
        String endTime=DateUtil.getFormatDateString(endTick, "yyyy-MM-dd HH:mm:ss");
        Intent intentNew = new Intent();
        intentNew.putExtra("startTime", startTime);
        intentNew.putExtra("endTime",endTime);
        intentNew.putExtra("dateId", dateId);
        // finish follows at once, so the caller receives the range as soon as the picker returns.
        setResult(RESULT_CODE_TIME, intentNew);
        finish();
    }
}
