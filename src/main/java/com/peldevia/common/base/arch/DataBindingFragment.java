/*
 * Fragment counterpart of the activity base. View model and component come from FragmentBinder and
 * receive the providers in onCreate, and the layout is inflated through data binding in
 * createView. Binding and onViewModelCreate happen in onActivityCreated, after the view exists.
 * Arguments are copied into the saved state so they travel with it across recreation. onDestroy
 * unregisters the model from EventBus and unregisters the states observer.
 */
package com.peldevia.common.base.arch;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldevia.common.base.BaseFragment;
import com.peldevia.common.base.SwipeConfig;
import com.peldevia.common.inte.ApiProvider;
import com.peldevia.common.states.StatesBuilderProvider;
import com.peldevia.common.states.StatesViewControl;
import com.peldevia.common.states.StatesViewObserver;

/*** fragment 基类 */
public abstract class DataBindingFragment<B extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseFragment implements StatesBuilderProvider {

    protected B binding;
    protected VM viewModel;
    public ApiProvider component;
    private StatesViewObserver delegate;
    private void initDelegate() { delegate = new StatesViewObserver(this, viewModel); }

    /**
     * An error layout id of 0 keeps the builder's default error layout. The fragment goes in the second
     * slot; the activity passes the reverse.
     */
    @Override public StatesViewControl.Builder createBuilder() {
        StatesViewControl.Builder creator = new StatesViewControl.Builder(null, this, viewModel);
        final int id = SwipeConfig.getInstance().getErrorLayoutId();
        if(id != 0) {
            creator.setErrorLayoutId(id);
        }
        return creator;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel and component must already be injected here, because setupViewModel
        // dereferences viewModel.
        setupViewModel();
    }

    private void setupViewModel() {
        viewModel.setLifecycleProvider(this);
        viewModel.setApiProvider(component);
        setupDelegateHook();
    }

    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getLayoutId() != 0) {
            // attachToRoot is false because the fragment manager attaches the returned root view
            // itself.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            return binding.getRoot();
        }
        // binding stays null on this path, so getVariableId must return 0 too.
        return super.createView(inflater, container, savedInstanceState);
    }

    /*** 将 arguments 一并保存到 outState 中 */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(getArguments() != null) {
            // Argument keys overwrite any same-named keys the superclass stored in outState.
            outState.putAll(getArguments());
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViewModel();
        // Runs after binding, so initData sees a model already set as the layout variable.
        initViewModelData(savedInstanceState);
    }

    private void bindViewModel() {
        int vb = getVariableId();
        if (getVariableId() != 0) {
            binding.setVariable(vb, viewModel);
            binding.executePendingBindings();
        }
    }

    /*** 初始化子类ViewModel的数据 */
    private void initViewModelData(Bundle savedInstanceState) {
        if (viewModel != null) {
            Bundle bundle = ensureArguments(savedInstanceState);
            viewModel.onViewModelCreate(bundle);
        }
        // Called even when viewModel is null.
        onViewModelReady();
    }

    protected void setupDelegateHook() { initDelegate(); }

    protected void onViewModelReady() {}

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if(viewModel != null) viewModel.unregisterEventBus();
        if(viewModel != null) delegate.unregister();
    }

    /*** 绑定 ViewModel 的变量 id */
    public abstract int getVariableId();
}
