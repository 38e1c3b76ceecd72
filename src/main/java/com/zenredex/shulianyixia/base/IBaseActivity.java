package com.zenredex.shulianyixia.base;

/**
 * 页面初始化流程的约定，由 BaseDatadingActivity / BaseDatadingFragment 按顺序调用
 */
public interface IBaseActivity {
    /**
     * 初始化界面传递参数
     */
    void initParam();

    /**
     * 初始化界面
     */
    void initView();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 初始化界面观察者的监听
     */
    void initViewObservable();
}
