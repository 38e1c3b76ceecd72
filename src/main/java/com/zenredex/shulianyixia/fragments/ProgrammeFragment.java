/*
 * Shows a paged schedule list filtered by a time range chosen from four tabs or a custom date
 * picker. Each tab handler, the picker's finish button and lazyLoad write startTime and endTime,
 * reset viewModel.page to 1 and call loadData. The refresh and load-more handlers reuse the stored
 * range, so it survives paging. The picker is built once in initView before the tabs, because the
 * last tab opens it. Its layout callback assigns the two text fields that the wheel listener and
 * finish handler read, and selectFlag tells the wheel listener which field is active.
 */
package com.zenredex.shulianyixia.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.adapter.ScheduleFragmentAdapter;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentProgrammeBinding;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.viewmodels.ProgrammeFragmentViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ProgrammeFragment extends BaseDatadingFragment<FragmentProgrammeBinding, ProgrammeFragmentViewModel> {
	
	public ScheduleFragmentAdapter adapter;
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();
	private FragmentManager manager;
	private TextView startTimeText, endTimeText;
	//时间选择器
	private TimePickerView dateRangePicker;
	/**
	 * Starts at 0 until a picker field is tapped, then is 1 for the start field or 2 for the end
	 * field; onTimeSelectChanged writes nothing while it is 0.
	 */
	private int selectFlag = 0;
	/**
	 * Range bounds passed to every loadData call; both 0 is what the all-entries tab sends.
	 */
	private long startTime, endTime;
	
	@Override
	public void initView() {
		// Built before the tabs are wired, since selecting the last tab calls
		// dateRangePicker.show.
		initDateRangePicker();
		binding.tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
		String[] tabTitles = new String[]{"近7天", "近15天", "全部", "选时间"};
		for (int i = 0; i < tabTitles.length; i++) {
			binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitles[i]));
		}
		binding.tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(XTabLayout.Tab tab) {
				switch (tab.getPosition()) {
					case 0:
						// Tab 0 takes its start from DateUtil.getTimesmorning parsed with the
						// minute pattern, and its end from getPastDate(-7) parsed with the seconds
						// pattern. Each string must match its pattern for getTimeStamp to read it.
						// The page resets to 1 because a new range starts a new list.
						startTime = DateUtil.getTimeStamp(DateUtil.getTimesmorning(), "yyyy-MM-dd HH:mm");
						endTime = DateUtil.getTimeStamp(DateUtil.getPastDate(-7), "yyyy-MM-dd HH:mm:ss");
						viewModel.page = 1;
						viewModel.loadData(1,startTime,endTime);
						break;
					case 1:
						startTime = DateUtil.getTimeStamp(DateUtil.getTimesmorning(), "yyyy-MM-dd HH:mm");
						// Same as tab 0, with an offset of -15.
						endTime = DateUtil.getTimeStamp(DateUtil.getPastDate(-15), "yyyy-MM-dd HH:mm:ss");
						viewModel.page = 1;
						viewModel.loadData(1,startTime,endTime);
						break;
					case 2:
						// The all tab sends 0 for both bounds.
						startTime = 0;
						endTime = 0;
						viewModel.page = 1;
						viewModel.loadData(1,startTime,endTime);
						break;
					case 3:
						// The custom tab only opens the picker over a dimmed mask. The range and
						// list change only when the finish button accepts the dates, and the
						// dismiss listener hides the mask.
						dateRangePicker.show(binding.tabLayout);
						binding.mask.setVisibility(View.VISIBLE);
						binding.mask.setBackgroundColor(getActivity().getResources().getColor(R.color.mask));
						break;
				}
			}
			
			@Override
			public void onTabUnselected(XTabLayout.Tab tab) {
			
			}
			
			@Override
			public void onTabReselected(XTabLayout.Tab tab) {
				switch (tab.getPosition()) {
					case 0:
						startTime = DateUtil.getTimeStamp(DateUtil.getTimesmorning(), "yyyy-MM-dd HH:mm");
						endTime = DateUtil.getTimeStamp(DateUtil.getPastDate(-7), "yyyy-MM-dd HH:mm:ss");
						viewModel.page = 1;
						viewModel.loadData(1,startTime,endTime);
						break;
					case 1:
						startTime = DateUtil.getTimeStamp(DateUtil.getTimesmorning(), "yyyy-MM-dd HH:mm");
						endTime = DateUtil.getTimeStamp(DateUtil.getPastDate(-15), "yyyy-MM-dd HH:mm:ss");
						viewModel.page = 1;
						viewModel.loadData(1,startTime,endTime);
						break;
					case 2:
						startTime = 0;
						endTime = 0;
						viewModel.page = 1;
						viewModel.loadData(1,startTime,endTime);
						break;
					case 3:
						dateRangePicker.show(binding.tabLayout);
						binding.mask.setVisibility(View.VISIBLE);
						binding.mask.setBackgroundColor(getActivity().getResources().getColor(R.color.mask));
						break;
				}
			}
		});
		//初始化下拉刷新监听
		binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
		// Refresh restarts at page 1 with the stored range. Load more pre-increments page, so from
		// page 1 it stores and requests 2; page stays advanced whatever the request returns.
		binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				viewModel.page = 1;
				viewModel.loadData(1,startTime,endTime);
			}
			
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				viewModel.loadData(++viewModel.page,startTime,endTime);
			}
		});
	}

	@Override
	protected void lazyLoad() {
		if (isViewCreated && isVisible){
			// The first visible load uses the same range as tab 0. It then clears both flags, so
			// it runs once until they are set true again.
			startTime = DateUtil.getTimeStamp(DateUtil.getTimesmorning(), "yyyy-MM-dd HH:mm");
			endTime = DateUtil.getTimeStamp(DateUtil.getPastDate(-7), "yyyy-MM-dd HH:mm:ss");
			viewModel.page = 1;
			viewModel.loadData(1,startTime,endTime);
			isViewCreated=false;
			isVisible=false;
		}
	}

	private void initDateRangePicker() {

		Calendar calendar = Calendar.getInstance();
		//因为系统Calendar的月份是从0-11的,所以如果是调用Calendar.set(year,month,date)来设置时间,月份的范围也是要从0-11
		Calendar startDate = Calendar.getInstance();
		// Month arguments are zero-based, as the note above says, so each bound lands one month
		// after the number written; the time of day stays that of the moment of creation.
		startDate.set(2014, 1, 23);
		Calendar endDate = Calendar.getInstance();
		endDate.set(2069, 2, 28);

		//时间选择器 ，自定义布局
		dateRangePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View view) {
				//可根据需要自行截取数据显示
				Toast.makeText(getContext(), getTime(date), Toast.LENGTH_SHORT).show();

			}
		})
				.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
					@Override
					public void onTimeSelectChanged(Date date) {
						// Copies the wheel date into whichever field was tapped last.
						if (selectFlag == 1) {
							startTimeText.setText(DateUtil.dateToYMD(date));
						} else if (selectFlag == 2) {
							endTimeText.setText(DateUtil.dateToYMD(date));
						}
					}
				})
				.setDate(calendar)//系统当前时间
				.setRangDate(startDate, endDate)
				.isDialog(true)
				.setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

					@Override
					public void customLayout(final View v) {

						// This finish handler, not onTimeSelect, is what applies a custom range to
						// the list.
						TextView finish = (TextView) v.findViewById(R.id.tv_finish);
						finish.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								//判断是否空或者数据是否正确
								if (StringUtils.isBlank(startTimeText.getText().toString())) {
									viewModel.showToast("开始时间不能为空");
									return;
								}
								if (StringUtils.isBlank(endTimeText.getText().toString())) {
									viewModel.showToast("结束时间不能为空");
									return;
								}
								// Rejects an end that is not strictly after the start; picking the
								// same day for both gives equal values and is refused.
								if (DateUtil.getStringToDate(endTimeText.getText().toString(), "yyyy-MM-dd") <= DateUtil.getStringToDate(startTimeText.getText().toString(), "yyyy-MM-dd")) {
									viewModel.showToast("开始时间必须小于结束时间");
									return;
								}
								// Dismissing here also hides the mask through the dismiss
								// listener.
								dateRangePicker.dismiss();
								viewModel.page = 1;
								// These dates are parsed from the text and stored in
								// startTime/endTime, so a later refresh keeps this range.
								startTime = DateUtil.getStringToDate(startTimeText.getText().toString(), "yyyy-MM-dd");
								endTime = DateUtil.getStringToDate(endTimeText.getText().toString(), "yyyy-MM-dd");
								viewModel.loadData(1,startTime,endTime);
							}
						});
						TextView cancel = (TextView) v.findViewById(R.id.cancel);
						cancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dateRangePicker.dismiss();
							}
						});
						// Kept in members because the wheel listener and the finish handler read
						// them later.
						startTimeText = (TextView) v.findViewById(R.id.startTime);
						endTimeText = (TextView) v.findViewById(R.id.endTime);
						View startTimeDivide = v.findViewById(R.id.startTimeDivide);
						View endTimeDivide = v.findViewById(R.id.endTimeDivide);

						startTimeText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								startTimeText.setTextColor(getActivity().getResources().getColor(R.color.colorBlue));
								endTimeText.setTextColor(getActivity().getResources().getColor(R.color.defaultTextColor));
								startTimeDivide.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlue));
								endTimeDivide.setBackgroundColor(getActivity().getResources().getColor(R.color.defaultTextColor));
								// Highlights the start field and makes it the wheel target. It
								// fills in today's date if the field is blank, so a user who never
								// scrolls still passes the blank check.
								selectFlag = 1;
								if (StringUtils.isBlank(startTimeText.getText().toString())) {
									startTimeText.setText(DateUtil.getFormatDateString(System.currentTimeMillis(), "yyyy-MM-dd"));
								}
							}
						});

						endTimeText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								endTimeText.setTextColor(getActivity().getResources().getColor(R.color.colorBlue));
								startTimeText.setTextColor(getActivity().getResources().getColor(R.color.defaultTextColor));
								endTimeDivide.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlue));
								startTimeDivide.setBackgroundColor(getActivity().getResources().getColor(R.color.defaultTextColor));
								// Same for the end field; if both are left at today, the finish
								// check refuses them as equal.
								selectFlag = 2;
								if (StringUtils.isBlank(endTimeText.getText().toString())) {
									endTimeText.setText(DateUtil.getFormatDateString(System.currentTimeMillis(), "yyyy-MM-dd"));
								}
							}
						});
					}

					/**
					 * 设置子控件的权重
					 * */
					private void setTimePickerChildWeight(View v, float year_weight, float month_other_weight) {
						// Sets the first wheel's weight to year_weight and every later child's
						// weight to month_other_weight; each child must carry LinearLayout params
						// for the cast to hold.
						ViewGroup timePickerLinearLayout = (ViewGroup) v.findViewById(R.id.timepicker);

						View year = timePickerLinearLayout.getChildAt(0);
						LinearLayout.LayoutParams year_param = (LinearLayout.LayoutParams) year.getLayoutParams();
						year_param.weight = year_weight;
						year.setLayoutParams(year_param);

						for (int i = 1; i < timePickerLinearLayout.getChildCount(); i++) {
							View childView = timePickerLinearLayout.getChildAt(i);
							LinearLayout.LayoutParams childParam = (LinearLayout.LayoutParams) childView.getLayoutParams();
							childParam.weight = month_other_weight;
							childView.setLayoutParams(childParam);
						}

					}
				})
				//年月日时分秒 的显示与否
				.setType(new boolean[]{true, true, true, false, false, false})
				.isCenterLabel(false)
				.setDividerColor(getActivity().getResources().getColor(R.color.font_regular))
				.setLineSpacingMultiplier(1.5f)//设置两横线间距倍数
				.build();
		// Any dismissal, from cancel, finish or elsewhere, clears the mask shown by the last tab.
		dateRangePicker.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(Object o) {
				binding.mask.setVisibility(View.GONE);
			}
		});
	}


	private String getTime(Date date) {//可根据需要自行截取数据显示
		// Formats with seconds for the toast in onTimeSelect; the raw millis are logged first.
		Log.d("getTime()", "choice date millis: " + date.getTime());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}


	@Override
	public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return R.layout.fragment_programme;
	}

	@Override
	public int initVariableId() {
		return BR.viewModel;
	}

	
	
}
