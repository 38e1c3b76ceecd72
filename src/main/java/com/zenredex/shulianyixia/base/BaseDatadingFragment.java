/*
 * Base for data-bound fragments. It resolves the ViewModel class from the subclass's second type
 * argument and inflates the binding. It turns the ViewModel's one-shot UI events into toasts, the
 * loading dialog and navigation, and calls the subclass hooks in a fixed order. The ViewModel and
 * the RxBus registration last as long as the fragment instance. The binding, the event observers
 * and isViewCreated follow the view, so they are renewed each time the view is rebuilt.
 */
package com.zenredex.shulianyixia.base;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenredex.shulianyixia.dialogfragments.LoadingDialogFragment;
import com.zenredex.shulianyixia.utils.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Fragment 基类，与 BaseDatadingActivity 对应：创建 ViewModel 与 DataBinding，响应 ViewModel 的 UI 事件，并提供懒加载。
 * <p>
 * 流程：onCreate → initParam；onViewCreated → 绑定 → initView → initData → initViewObservable → registerRxBus（仅首次），
 * 然后 isViewCreated = true 并调用 lazyLoad。setUserVisibleHint(true) 时 isVisible = true 并再次调用 lazyLoad。
 * 子类在 lazyLoad 里判断两个标志，加载后自行清除。
 */
public abstract class BaseDatadingFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment implements IBaseActivity {
    /**
     * Recreated in every onCreateView and unbound in onDestroyView, so it must not be used after
     * the view is gone.
     */
    protected V binding;
    //所在的 Activity 也会直接调用（如 ProjectDetailActivity 调 DynamicFragment 的评论）
    public VM viewModel;
    //布局已创建
    protected boolean isViewCreated = false;
    //对用户可见（ViewPager 中的当前页）
    protected boolean isVisible = false;

    /**
     * Created on the first showDialog and reused after that.
     */
    private LoadingDialogFragment dialog;
    //RxBus 每个 Fragment 实例只注册一次（布局可能被销毁重建）
    private boolean rxBusRegistered = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view or ViewModel exists, so subclasses can read arguments here but
        // cannot use binding or viewModel.
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because every later step reads viewModel, which this call creates on
        // the first view.
        initViewDataBinding();
        registorUIChangeLiveDataCallBack();
        initView();
        initData();
        //私有的ViewModel与View的契约事件回调逻辑
        initViewObservable();
        //注册RxBus
        if (!rxBusRegistered) {
            // The flag guards this because onViewCreated runs again after each view rebuild, while
            // removeRxBus is called only in onDestroy.
            viewModel.registerRxBus();
            rxBusRegistered = true;
        }
        // The flag is set before lazyLoad so the subclass sees the view as ready; if
        // setUserVisibleHint(true) came earlier, isVisible is already true and data can load now.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible follows the latest hint; a false hint clears it, so a later true hint calls
        // lazyLoad again.
        if (isVisibleToUser) {
            isVisible = true;
            //布局创建前由 onViewCreated 负责加载
            if (viewModel != null) {
                // viewModel stays set after onDestroyView while isViewCreated is false, so
                // lazyLoad can run here with no view and the subclass must check that flag.
                lazyLoad();
            }
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //布局已不存在，重建后再加载
        isViewCreated = false;
        // unbind removes the binding's listeners on the ViewModel's observables so the old view
        // stops receiving updates.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel exists only if a view was created at least once; removing the observer stops
        // further lifecycle callbacks to it.
        if (viewModel != null) {
            getLifecycle().removeObserver(viewModel);
            //解除Rxbus注册
            if (rxBusRegistered) {
                viewModel.removeRxBus();
                rxBusRegistered = false;
            }
        }
    }

    /**
     * 注入绑定
     */
    private void initViewDataBinding() {
        // Only the first view of this instance creates the ViewModel; later rebuilds reuse it and
        // only bind it again.
        if (viewModel == null) {
            Class modelClass;
            // Reads the concrete class's direct superclass; e.g. for F extends
            // BaseDatadingFragment<FBinding, FViewModel>, argument [1] is FViewModel. A subclass
            // of F has a plain Class as its superclass and falls back to BaseViewModel.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            // Scoped to this fragment, so a recreated fragment gets back the same ViewModel from
            // its ViewModelStore.
            viewModel = (VM) ViewModelProviders.of(this).get(modelClass);
            //让ViewModel拥有View的生命周期感应
            getLifecycle().addObserver(viewModel);
        }
        // Set on every view because each new binding starts without the ViewModel.
        binding.setVariable(initVariableId(), viewModel);
        //让binding感知布局的生命周期
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    /**
     * 注册ViewModel与View的契约UI回调事件，随布局销毁而解除
     */
    private void registorUIChangeLiveDataCallBack() {
        //显示Toast
        viewModel.getUC().getToastLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showToast(s, 1000);
            }
        });
        //加载对话框显示
        viewModel.getUC().getShowDialogLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String title) {
                showDialog(title);
            }
        });
        //加载对话框消失
        viewModel.getUC().getDismissDialogLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissDialog();
            }
        });
        //跳入新页面
        viewModel.getUC().getStartActivityLiveData().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                // BUNDLE is left out of the map when no bundle was given, so bundle can be null
                // here.
                String clz = (String) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startActivity(clz, bundle);
            }
        });
        //跳入新页面，结果返回给所在的Activity
        viewModel.getUC().getStartActivityForResultLiveData().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                String clz = (String) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startActivityForResult(clz, bundle);
            }
        });
        //跳入Fragmentcontainer
        viewModel.getUC().getStartContainerActivityLiveData().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                // CANONICALNAME carries the fragment class name that ContainerActivity
                // instantiates.
                String canonicalName = (String) params.get(BaseViewModel.ParameterField.CANONICALNAME);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startContainerActivity(canonicalName, bundle);
            }
        });
        //关闭界面
        viewModel.getUC().getFinishLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // With no activity the event is dropped; its pending flag is already cleared, so
                // it is not delivered again.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        //关闭上一层
        viewModel.getUC().getOnBackPressedLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    public void showDialog(String title) {
        // Uses the host activity's platform FragmentManager (getFragmentManager, not the support
        // one), so nothing is shown while detached.
        if (getActivity() == null) {
            return;
        }
        if (dialog == null) {
            dialog = new LoadingDialogFragment();
        }
        // One dialog instance per fragment, shown under a fixed tag.
        dialog.show(getActivity().getFragmentManager(), "loadingDialogFragment");
    }

    public void dismissDialog() {
        if (dialog != null) {
            // Does nothing if showDialog was never called.
            dialog.dismiss();
        }
    }

    /**
     * 跳入新的activity
     *
     * @param clz    ARouter 路由路径
     * @param bundle 以 "bundle" 为键传给目标页面，可为 null
     */
    public void startActivity(String clz, Bundle bundle) {
        // A null or empty path gives the toast instead of navigating; the target reads the
        // arguments from its "bundle" extra, as ImagePagerActivity does.
        if (StringUtils.isNotEmpty(clz)) {
            if (bundle != null) {
                ARouter.getInstance().build(clz).withBundle("bundle", bundle).navigation(getActivity());
            } else {
                ARouter.getInstance().build(clz).navigation(getActivity());
            }
        } else {
            viewModel.showToast("找不到对应页面");
        }
    }

    /**
     * 由所在的 Activity 发起跳转（requestCode 为 1），结果回到该 Activity 的 onActivityResult
     */
    public void startActivityForResult(String clz, Bundle bundle) {
        // Unlike startActivity, a detached fragment returns here without any toast.
        if (getActivity() == null) {
            return;
        }
        if (StringUtils.isNotEmpty(clz)) {
            if (bundle != null) {
                ARouter.getInstance().build(clz).withBundle("bundle", bundle).navigation(getActivity(), 1);
            } else {
                ARouter.getInstance().build(clz).navigation(getActivity(), 1);
            }
        } else {
            viewModel.showToast("找不到对应页面");
        }
    }

    /**
     * 跳入包含Fragment的Acitivty
     *
     * @param canonicalName Fragment 的完整类名
     * @param bundle        Fragment 的参数，可为 null
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        // The keys match ContainerActivity.FRAGMENT and BUNDLE; ContainerActivity finishes at once
        // if the name is null or empty.
        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        intent.putExtra("fragment", canonicalName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        // Fragment.startActivity needs an attached fragment, which the check above ensures.
        startActivity(intent);
    }

    /**
     * 布局可见且已创建时加载数据，由子类实现
     */
    protected abstract void lazyLoad();

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public abstract int initVariableId();

    @Override
    public void initParam() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
    }
}
