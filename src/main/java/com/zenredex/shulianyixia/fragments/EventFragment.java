/*
 * Shows one project's event list, page by page, with two popup menus: one sets the sort key (asc)
 * and one sets the status filter (state). A node id held in the view model also filters the list.
 * Every filter change and every pull-to-refresh resets viewModel.page to 1 and calls loadData with
 * projectId, asc, state and the current nodeId, while load-more moves on to the next page. The
 * first load happens in lazyLoad with a null nodeId. Later loads come from the nodeId observer and
 * the UI listeners.
 */
package com.zenredex.shulianyixia.fragments;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.ProjectDetailActivity;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentEventBinding;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.viewmodels.EventFragmentViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 事件
 */
public class EventFragment extends BaseDatadingFragment<FragmentEventBinding, EventFragmentViewModel> {

    /**
     * Popup content views, inflated once in initView and reused each time a menu opens.
     */
    private View orderMenuView, timeStateMenuView;

    private PopupWindow orderPopupWindow, timeStatePopupWindow;

    /**
     * Starts null. The order menu sets it to an empty string ("最新发布", newest first) or to
     * "start_time" ("执行顺序", execution order), and it goes unchanged into every loadData call.
     */
    public String asc; //最新发布或者执行顺序
    /**
     * Starts null. The status menu sets null for all, 1 for completed, 0 for unfinished and 2 for
     * delayed.
     */
    public Integer state; //事件状态

    /**
     * Stays null when there are no arguments. If arguments exist but lack "id", getLong yields 0.
     */
    private Long projectId;

    @Override
    public void initParam() {
        //解析参数
        Bundle arguments = getArguments();
        // Without arguments, every later load is sent with a null projectId.
        if (arguments != null) {
            projectId = arguments.getLong("id");
            LogUtil.Log("项目id", projectId + "");
        }
    }

    @Override
    public void initView() {
        // Any new nodeId restarts from page 1 and keeps the current sort and status choices. The
        // fragment is the lifecycle owner of this observer.
        viewModel.nodeId.observe(this, nodeId -> {
            viewModel.page = 1;
            viewModel.loadData(viewModel.page, projectId, asc, state,nodeId);
        });
        //时间排序
        orderMenuView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popwindow_event, null);
        orderMenuView.findViewById(R.id.upShelves).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.newPreview.setText("最新发布");
                // An empty string, unlike the initial null, records that the newest-first item was
                // picked.
                asc = "";
                // Page is reset before loading so that the result replaces the list from its first
                // page.
                viewModel.page = 1;
                viewModel.loadData(viewModel.page, projectId, asc, state,viewModel.nodeId.getValue());
                orderPopupWindow.dismiss();
            }
        });
        orderMenuView.findViewById(R.id.lowerShelves).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.newPreview.setText("执行顺序");
                asc = "start_time";
                viewModel.page = 1;
                viewModel.loadData(viewModel.page, projectId, asc, state,viewModel.nodeId.getValue());
                orderPopupWindow.dismiss();
            }
        });

        // Opens the node detail route. The project id comes from the host ProjectDetailActivity's
        // entity; under another host, or when that entity is null, the bundle is sent empty.
        binding.allNode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (getActivity() instanceof ProjectDetailActivity) {
                    if (((ProjectDetailActivity) getActivity()).projectDetailEntity != null) {
                        bundle.putLong("id", ((ProjectDetailActivity) getActivity()).projectDetailEntity.getId());
                    }
                }
                startActivity("/app/ProcessNodeDetailActivity", bundle);
            }
        });

        orderPopupWindow = new PopupWindow(orderMenuView);
        orderPopupWindow.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        orderPopupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and a non-null background together let a tap outside the
        // popup dismiss it.
        orderPopupWindow.setFocusable(true);
        orderPopupWindow.setBackgroundDrawable(new ColorDrawable());
        orderPopupWindow.setOutsideTouchable(true);

        binding.newPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取控件的位置信息
                orderMenuView.measure(0, 0);
                int height = orderMenuView.getMeasuredHeight();
                int width = orderMenuView.getMeasuredWidth();
                int[] location = new int[2];
                // After measure(0, 0), the unattached menu reports its wrap-content size. The x
                // offset centers the menu under the button: a button at x=100 that is 200 wide,
                // with a menu 120 wide, gives 100+100-60=140. The y offset puts the menu just
                // below the button's bottom edge.
                v.getLocationOnScreen(location);
                int x = location[0];

                LogUtil.Log("测试显示参数" + x + "====" + width / 2 + "====" + location[1] + "====" + height);

                //在控件下方居中显示
                orderPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - width / 2, location[1] + v.getHeight());
            }
        });

        //状态排序
        timeStateMenuView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popwindow_time, null);
        timeStateMenuView.findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.timeState.setText("时间状态");
                // Null removes the status filter, so events of every state load.
                state = null;
                viewModel.page = 1;
                viewModel.loadData(viewModel.page, projectId, asc, state,viewModel.nodeId.getValue());
                timeStatePopupWindow.dismiss();
            }
        });
        timeStateMenuView.findViewById(R.id.finfish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.timeState.setText("已完成");
                state = 1;
                viewModel.page = 1;
                viewModel.loadData(viewModel.page, projectId, asc, state,viewModel.nodeId.getValue());
                timeStatePopupWindow.dismiss();
            }
        });
        timeStateMenuView.findViewById(R.id.nofinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.timeState.setText("未完成");
                state = 0;
                viewModel.page = 1;
                viewModel.loadData(viewModel.page, projectId, asc, state,viewModel.nodeId.getValue());
                timeStatePopupWindow.dismiss();
            }
        });
        timeStateMenuView.findViewById(R.id.delay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.timeState.setText("延时");
                state = 2;
                viewModel.page = 1;
                viewModel.loadData(viewModel.page, projectId, asc, state,viewModel.nodeId.getValue());
                timeStatePopupWindow.dismiss();
            }
        });

        // Configured the same way as the order popup, so an outside tap also dismisses it.
        timeStatePopupWindow = new PopupWindow(timeStateMenuView);
        timeStatePopupWindow.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        timeStatePopupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        timeStatePopupWindow.setFocusable(true);
        timeStatePopupWindow.setBackgroundDrawable(new ColorDrawable());
        timeStatePopupWindow.setOutsideTouchable(true);
        binding.timeState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取控件的位置信息
                timeStateMenuView.measure(0, 0);
                int height = timeStateMenuView.getMeasuredHeight();
                int width = timeStateMenuView.getMeasuredWidth();
                int[] location = new int[2];
                // Uses the same positioning as the order button: the menu is centered horizontally
                // under the timeState view.
                v.getLocationOnScreen(location);
                int x = location[0];

                LogUtil.Log("测试显示参数" + x + "====" + width / 2 + "====" + location[1] + "====" + height);

                //在控件下方居中显示
                timeStatePopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - width / 2, location[1] + v.getHeight());
            }
        });


        // Allows load-more even when the list is shorter than the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新
                viewModel.page = 1;
                viewModel.loadData(viewModel.page, projectId, asc, state,viewModel.nodeId.getValue());
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {//加载更多
                // The pre-increment both requests the next page and stores it. For example, page 1
                // becomes 2 before the call.
                viewModel.loadData(++viewModel.page, projectId, asc, state,viewModel.nodeId.getValue());
            }
        });

    }

    @Override
    protected void lazyLoad() {
        // Runs only when the view exists and is visible. Clearing both flags afterwards stops
        // later visibility changes from reloading. This first request passes a null nodeId, not
        // the observed value.
        if (isViewCreated && isVisible) {
            viewModel.page = 1;
            viewModel.loadData(viewModel.page, projectId, asc, state,null);
            LogUtil.Log("项目id========", projectId + "");
            isViewCreated = false;
            isVisible = false;
            LogUtil.Log("加载", "事件");
        }

    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_event;
    }

    @Override
    public int initVariableId() {
        // Binds the view model to the layout's viewModel variable.
        return BR.viewModel;
    }
}
