// Stand-in for MVPArms' BaseActivity (com.jess.arms.base), written from this project's callers.
package com.jess.arms.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusRegistration;
import com.jess.arms.mvp.IPresenter;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Base activity. onCreate sets up the screen's component (which injects {@link #mPresenter}),
 * registers on EventBus when the class has a Subscribe method, sets the layout that
 * {@link #initView} returns, binds the views with ButterKnife and calls {@link #initData}.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();

    /** Public: InterstitialAdCallback, which is no subclass, reads its activity's presenter. */
    @Inject
    public P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(((BaseApplication) getApplication()).getAppComponent());
        EventBusRegistration.register(this);
        try {
            int layoutResID = initView(savedInstanceState);
            if (layoutResID != 0) {
                setContentView(layoutResID);
                ButterKnife.bind(this);
            }
            initData(savedInstanceState);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusRegistration.unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    /** Builds the screen's component and injects this activity. */
    public abstract void setupActivityComponent(@NonNull AppComponent appComponent);

    /** Returns the layout id to set, or 0 to set none. */
    public abstract int initView(@Nullable Bundle savedInstanceState) throws Exception;

    /** Runs once the layout is set and bound. */
    public abstract void initData(@Nullable Bundle savedInstanceState) throws Exception;
}
