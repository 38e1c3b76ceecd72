package cn.rennemex.lazyfragmentdemo.widget

/**
 * Describe: 视频回调接口
 */
interface MyJzvdStdListener {



    /**
     * 用于点击隐藏的暂停按钮事件
     */
    fun onVideoStartClick()

    /**
     * UI切换的点击事件
     */
    fun onVideoClickUiToggle()

}
