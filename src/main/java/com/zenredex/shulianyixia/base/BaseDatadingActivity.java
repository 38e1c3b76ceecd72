/*
 * Abstract base for data-binding screens. It builds the layout binding and its ViewModel, wires
 * the ViewModel's UI LiveData (toasts, loading dialog, navigation, finish, back) to activity
 * actions, and binds to NetWorkService so that changes in connectivity show toasts. Subclasses
 * supply the layout id and the binding variable id, and can override the empty initParam,
 * initView, initData and initViewObservable hooks, which run in that order during onCreate.
 * Soft-keyboard handling hides the keyboard when a touch lands outside the focused EditText.
 * Permission requests go through RxPermissions: on success they call the getPermissionSuccess
 * hooks, and on refusal they show a dialog that leads to the app's settings page.
 */
package com.zenredex.shulianyixia.base;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.dialogfragments.LoadingDialogFragment;
import com.zenredex.shulianyixia.services.NetWorkService;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.NetworkUtils;
import com.zenredex.shulianyixia.utils.StatusBarUtil;
import com.zenredex.shulianyixia.utils.TestActivityManager;
import com.zenredex.shulianyixia.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;

import org.apache.commons.lang.StringUtils;

public abstract class BaseDatadingActivity<V extends ViewDataBinding , VM extends BaseViewModel> extends FragmentActivity implements IBaseActivity {
    /**
     * One loading dialog instance is created on first use and reused afterwards, so repeated show
     * requests never stack dialogs.
     */
    private LoadingDialogFragment dialog;
    /**
     * The request code used when opening the system app-details settings page from
     * showPermissionDialog, so a result for that trip arrives in onActivityResult with 111.
     */
    public static final int REQUEST_PERMISSION = 111;//权限申请requestcode
    private RxPermissions mRxPermissions;
    private NetWorkService netWorkService;
    /**
     * Holds the result of bindService, so unbind only calls unbindService when the bind actually
     * succeeded.
     */
    private boolean isServiceBound = false;

    private boolean isshowtitle = false;

    public boolean isDark = true;
    /**
     * onCreate reads this before any content is set, so a subclass must change it in a field
     * initialiser or before calling super.onCreate; setting it later has no effect.
     */
    public boolean mAllowFullScreen = false; //记录是否全屏显示

    /**
     * Starts as true, so if the service first reports a connected state nothing is posted; the
     * first report of a disconnect does trigger the offline toast path.
     */
    private boolean connectState = true;//上一次记录的网络连接状态

    /**
     * The last focused EditText seen by isShouldHideInput; its focus is cleared when a touch lands
     * outside it.
     */
    EditText editText = null;


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The cast to NetWorkService.MyBinder only works for a binder returned by a service in
            // the same process.
            netWorkService = ((NetWorkService.MyBinder) service).getService();
            netWorkService.setOnGetConnectState(new NetWorkService.GetConnectState() {
                @Override
                public void GetState(boolean isConnected) {

                    // Only transitions are forwarded, so repeated reports of the same state post
                    // nothing to the handler.
                    if (connectState != isConnected) {//如果与上个状态不同
                        connectState = isConnected;
                        if (connectState) {
                            //有网络
                            LogUtil.Log("注冊服務" + "===连接上了网络");
                            handler.sendEmptyMessage(1);
                        } else {
                            LogUtil.Log("注冊服務" + "===未连接上网络");
                            //无网络
                            handler.sendEmptyMessage(2);

                        }
                    }
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * Created during construction, so it is bound to the thread that creates the activity, the
     * main thread; this lets the service callback post messages here and have the toasts run on
     * the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Offline messages are only initialised for a logged-in account, meaning a
                    // user id above 0.
                    if (Constant.userVO.getUserId() > 0 ){
                        //初始化帐号离线消息
                        ChatDbUtils.getInstance().initFriendOfflineMessage();
                        ChatDbUtils.getInstance().initGroupOfflineMessage();
                    }
                    int type = NetworkUtils.getConnectedType(TestActivityManager.getInstance().getCurrentActivity());
                    if (type == ConnectivityManager.TYPE_WIFI) {//WIFI
                        ToastUtil.showShort("WIFI已经连接");
                    }
                    // A getConnectedType result of -1 means not connected, so this toast fires for
                    // any connected network type other than WIFI.
                    if (type != ConnectivityManager.TYPE_WIFI && type != -1) {//不是wifi状态也不是未连接状态
                        ToastUtil.showShort("正在使用手机流量");

                    }
                    break;

                case 2:
                    //断网
                    int state = NetworkUtils.getConnectedType(TestActivityManager.getInstance().getCurrentActivity());
                    // The state is checked again when the message is handled; if the network came
                    // back in the meantime, no "not connected" toast is shown.
                    if (state != -1) return;//是否为未联网状态-1
                    ToastUtil.showShort("网络未连接");

                    break;
            }
        }
    };


    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked, so screen rotation does not recreate this activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 避免弹出软键盘

        if (mAllowFullScreen) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            // requestWindowFeature must run before any content view is set, which happens later
            // inside initViewDataBinding; calling it afterwards would throw.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // The order matters: parameters first, then the binding and viewModel, then the LiveData
        // observers that dereference viewModel, then the subclass hooks, and RxBus registration
        // last once the view is ready.
        initParam();
        initViewDataBinding(savedInstanceState);
        registorUIChangeLiveDataCallBack();
        initView();
        initData();
        //私有的ViewModel与View的契约事件回调逻辑
        initViewObservable();
        //注册RxBus
        viewModel.registerRxBus();


        if (isDark) {
            StatusBarUtil.setStatusBarDarkTheme(this, true);
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.colorWhite));
        } else {
            StatusBarUtil.setStatusBarDarkTheme(this, false);
        }


        /**
         * 绑定服务
         */
        bind();

    }


    /**
     * 绑定服务
     */
    private void bind() {
        Intent intent = new Intent(this, NetWorkService.class);
        // Each activity instance binds separately; BIND_AUTO_CREATE starts the service if it is
        // not already running.
        isServiceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        LogUtil.Log("注冊服務");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftInput();
        // Observer removal and RxBus deregistration must happen before viewModel is set to null
        // below.
        getLifecycle().removeObserver(viewModel);
        //解除Rxbus注册
        viewModel.removeRxBus();
        viewModel = null;
        binding.unbind();

        unbind();

    }


    /**
     * 隐藏键盘
     */
    protected void hideSoftInput() {
        // Nothing happens when no view has focus, because there is no window token to hide the
        // keyboard from.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    0
            );
        }
    }


    /**
     * 注入绑定
     */
    private void initViewDataBinding(Bundle savedInstanceState) {
        //私有的初始化Databinding和ViewModel方法
        viewModel = initViewModel();
        // This path only runs when initViewModel returns null. It reads the type arguments of the
        // immediate superclass only. For class FooActivity extends
        // BaseDatadingActivity<FooBinding, FooViewModel>, index 1 gives FooViewModel. A class two
        // levels down that is not itself parameterised falls back to BaseViewModel, and the (VM)
        // cast is unchecked.
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            // ViewModelProviders scopes the instance to this activity, so a second get for the
            // same class returns the same ViewModel.
            viewModel = (VM) createViewModel(this, modelClass);
        }
        //页面数据初始化方法
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // The id from initVariableId must match a variable declared in the layout; otherwise
        // setVariable does not attach the ViewModel.
        binding.setVariable(initVariableId(), viewModel);
        //让ViewModel拥有View的生命周期感应
        getLifecycle().addObserver(viewModel);
        //让binding感知页面生命周期
        binding.setLifecycleOwner(this);

    }


    /**
     * 刷新布局
     */
    public void refreshLayout() {
        if (viewModel != null) {
            // Rebinds the same ViewModel to its layout variable, so bindings are evaluated again
            // against its current values.
            binding.setVariable(initVariableId(), viewModel);
        }

    }


    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    private void registorUIChangeLiveDataCallBack() {
        //显示Toast
        viewModel.getUC().getToastLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                // Observers are registered with this activity as the lifecycle owner, so LiveData
                // only delivers while the activity is started and removes them on destroy.
                ToastUtil.showToast(s,1000);
            }
        });
        //加载对话框显示
        viewModel.getUC().getShowDialogLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showDialog(s);
            }
        });

        //加载对话框消失
        viewModel.getUC().getDismissDialogLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissDialog();
            }
        });

        //跳入新页面
        viewModel.getUC().getStartActivityLiveData().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                // The map must hold a String under CLASS and an optional Bundle under BUNDLE; a
                // value of any other type fails the cast with ClassCastException.
                String clz = (String) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startActivity(clz, bundle);
            }
        });

        //跳入新页面
        viewModel.getUC().getStartActivityForResultLiveData().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                String clz = (String) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startActivityForResult(clz, bundle);
            }
        });

        //跳入Fragmentcontainer
        viewModel.getUC().getStartContainerActivityLiveData().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                String canonicalName = (String) params.get(BaseViewModel.ParameterField.CANONICALNAME);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startContainerActivity(canonicalName, bundle);
            }
        });

        //关闭界面
        viewModel.getUC().getFinishLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                finish();
            }
        });

        //关闭上一层
        viewModel.getUC().getOnBackPressedLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onBackPressed();
            }
        });
    }

    public void showDialog(String title) {
        if (dialog != null) {
            // If the same instance is already added, show is skipped, because adding a fragment
            // twice would throw.
            if (!dialog.isAdded()) {
                dialog.show(getFragmentManager(), "loadingDialogFragment");
            }
        } else {
            dialog = new LoadingDialogFragment();
            dialog.show(getFragmentManager(), "loadingDialogFragment");
        }
    }

    public void dismissDialog() {
        // Safe to call before any showDialog, since it does nothing until a dialog has been
        // created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 跳入新的activity
     *
     * @param clz
     * @param bundle
     */
    public void startActivity(String clz, Bundle bundle) {

        // isNotEmpty rejects both null and "", so a missing route shows a toast through the
        // ViewModel and does not navigate.
        if (StringUtils.isNotEmpty(clz)) {
            if (bundle != null) {
                // The bundle travels under the extra key "bundle", so the target page must read it
                // from that key.
                ARouter.getInstance().build(clz).withBundle("bundle", bundle).navigation();
            } else {
                ARouter.getInstance().build(clz).navigation();
            }
        } else {
            viewModel.showToast("找不到对应页面");

        }

    }

    public void startActivityForResult(String clz, Bundle bundle) {

        if (StringUtils.isNotEmpty(clz)) {
            if (bundle != null) {
                // Navigates with request code 1, so the result comes back to onActivityResult with
                // requestCode 1.
                ARouter.getInstance().build(clz).withBundle("bundle", bundle).navigation(this,1);
            } else {
                ARouter.getInstance().build(clz).navigation(this,1);
            }
        } else {
            viewModel.showToast("找不到对应页面");

        }

    }


    /**
     * 跳入包含Fragment的Acitivty
     *
     * @param canonicalName
     * @param bundle
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        // ContainerActivity receives the fragment class name under "fragment" and any arguments
        // under "bundle".
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra("fragment", canonicalName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    /**
     * 创建ViewModel
     *
     * @param cls
     * @param <T>
     * @return
     */
    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        return ViewModelProviders.of(activity).get(cls);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {  //屏幕触摸事件分发事件
        // Only the initial press is checked, so a drag that starts inside the input field and
        // moves outside it keeps the keyboard open.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            //如果焦点在输入框上且点击了输入框以外的区域，则隐藏软键盘并清除输入框焦点
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                if (editText != null) {
                    editText.clearFocus();
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 根据Editext，判断当前焦点在Editext上还是其他地方
     *
     * @param view
     * @return
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        // As a side effect, a focused EditText is remembered in editText so dispatchTouchEvent can
        // clear its focus.
        if (view instanceof EditText) {
            editText = (EditText) view;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. Example: for
            // a field at left 100, width 200, a touch at x=50 fails x > 100, so the method returns
            // true and the keyboard is hidden.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    @Override
    public Resources getResources() {
        // AutoSize adjusts the density on every call, keeping layout scaling correct however often
        // resources are fetched.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        return super.getResources();
    }

    /**
     * 获取 - 权限请求类
     */
    private RxPermissions getRxPermissions() {
        // Created lazily on first request and reused afterwards.
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions;
    }

    /**
     * 请求权限
     */
    public void requestPermission(int requestPermission,String... permissions) {

        // RxPermissions emits a single boolean that is true only when every requested permission
        // is granted; any denial leads to the settings dialog.
        getRxPermissions()
                .request(permissions)
                .subscribe(success -> {
                    if (success) {
                        getPermissionSuccess(requestPermission);
                    } else {
                        showPermissionDialog();
                    }
                });
    }

    /**
     * Behaves the same as the overload above, but passes the triggering view through to the
     * success hook.
     */
    public void requestPermission(View view, int permissionTag,String... permissions) {
        getRxPermissions()
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean success) throws Exception {
                                   if (success) {
                                       getPermissionSuccess(view, permissionTag);
                                   } else {
                                       showPermissionDialog();
                                   }
                               }
                           }
                );
    }

    /**
     * 声明权限成功回调
     *
     * @param permissionTag 权限标记
     */
    public void getPermissionSuccess(int permissionTag) {
    }

    public void getPermissionSuccess(View view, int permissionTag) {
    }

    /**
     * 显示【普通】的权限提示弹窗
     */
    public void showPermissionDialog() {
        // cancelable(false) forces a choice between the two buttons. Cancel shows a toast and
        // closes this screen; confirm opens the app's system settings page so the user can grant
        // the permissions there.
        new MaterialDialog.Builder(this)
                .content("为了确保安全地使用数联一下，需要您允许我们获取相关权限。")
                .positiveColor(getApplication().getResources().getColor(R.color.colorBlue))
                .titleGravity(GravityEnum.CENTER)
                .cancelable(false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivityForResult(intent, REQUEST_PERMISSION);
                })
                .onNegative((dialog, which) -> {
                    ToastUtil.showShort("为了确保安全地使用数联一下，需要您允许我们获取相关权限。");
                    finish();
                })
                .show();



    }

    //网络服务解绑
    private void unbind() {
        // The flag is cleared after unbinding, so a second call does not unbind again.
        if (isServiceBound){
            unbindService(serviceConnection);
            isServiceBound = false;
        }
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    public abstract int initContentView(Bundle savedInstanceState);

    @Override
    public void initData() {
    }

    @Override
    public void initParam() {
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public abstract int initVariableId();

    @Override
    public void initView() {
    }

    /**
     * 初始化ViewModel，返回null时按泛型参数创建
     */
    public VM initViewModel() {
        // Returning null makes initViewDataBinding create the ViewModel from the generic type
        // argument; override this to supply an instance directly.
        return null;
    }

    @Override
    public void initViewObservable() {
    }
}
