/*
 * Activity base that binds a layout with data binding, hands itself and an injected ApiProvider to
 * its view model, and creates the states observer. viewModel and component are filled from outside
 * through ViewModelBinder and must be set before initContentView runs. After super.onCreate
 * returns, the view model receives the intent extras through onViewModelCreate, then onPostInit
 * runs. onDestroy unregisters the model from EventBus.
 */
package com.peldevia.common.base.arch;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.peldevia.common.base.BaseActivity;
import com.peldevia.common.base.SwipeConfig;
import com.peldevia.common.inte.ApiProvider;
import com.peldevia.common.states.StatesBuilderProvider;
import com.peldevia.common.states.StatesViewControl;
import com.peldevia.common.states.StatesViewObserver;

/*** activity 基类 */
public abstract class DataBindingActivity<B extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseActivity implements StatesBuilderProvider {

    private StatesViewObserver delegate;
    protected B binding;
    protected VM viewModel;
    protected ApiProvider component;

    @Override protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        // A layout id of 0 leaves binding null; getVariableId must then return 0 as well, since
        // bindViewModel uses binding whenever the variable id is nonzero.
        if(getLayoutId(savedInstanceState) != 0) {
            binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        }
        initViewModel();
        bindViewModel();
    }

    private void bindViewModel() {
        int vb = getVariableId();
        if (getVariableId() != 0) {
            binding.setVariable(vb, viewModel);
            // Forces the bound values into the views now instead of waiting for the next frame.
            binding.executePendingBindings();
        }
    }

    /*** 初始化Activity数据 */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelArgs();
    }

    private void initViewModel() {
        viewModel.setLifecycleProvider(this);
        viewModel.setApiProvider(component);
        // setupDelegate is overridable; a subclass that replaces it without calling super gets no
        // StatesViewObserver.
        setupDelegate();
    }

    protected void setupDelegate() { createDelegate(); }

    /*** 初始化子类ViewModel的数据 */
    private void initViewModelArgs() {
        if (viewModel != null) {
            Bundle bundle = getIntentExtras();
            viewModel.onViewModelCreate(bundle);
        }
        onPostInit();
    }

    private Bundle getIntentExtras() {
        // Falls back to an empty Bundle, so onViewModelCreate never receives null from here.
        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if(bundle != null) {
                return bundle;
            }
        }
        return new Bundle();
    }

    private void createDelegate() { delegate = new StatesViewObserver(this, viewModel); }

    /**
     * The activity goes in the first slot and null in the fragment slot; an error layout id of 0 keeps
     * the default error layout.
     */
    @Override public StatesViewControl.Builder createBuilder() {
        StatesViewControl.Builder creator = new StatesViewControl.Builder(this, null, viewModel);
        final int id = SwipeConfig.getInstance().getErrorLayoutId();
        if(id != 0) {
            creator.setErrorLayoutId(id);
        }
        return creator;

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if(viewModel != null) viewModel.unregisterEventBus();
    }

    /*** 绑定 ViewModel 的变量 id */
    public abstract int getVariableId();

    protected void onPostInit() {}

}
