/*
 * Implements ActivityComponent by chaining Provider objects. builder() returns a Builder that
 * collects an AppComponent and a VideoParseView, and build() checks both and calls the private
 * constructor, which runs initialize(). The repository manager and the error handler are read from
 * the AppComponent on demand. IndexModel and IndexPresenter are wrapped in DoubleCheck, so each is
 * made once per component instance. Every inject method writes that one presenter into the
 * target's mPresenter through the base-class member injectors, so all screens injected by one
 * component share a presenter.
 */
package com.lannotix.nowatermark.business.componet;

import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.business.activity.SplashActivity;
import com.lannotix.nowatermark.business.activity.VideoDownloadSuccessActivity;
import com.lannotix.nowatermark.business.activity.WelcomeActivity;
import com.lannotix.nowatermark.business.fragment.DashboardFragment;
import com.lannotix.nowatermark.business.fragment.HomeFragment;
import com.lannotix.nowatermark.business.model.IndexModel;
import com.lannotix.nowatermark.business.model.IndexModel_Factory;
import com.lannotix.nowatermark.business.presenter.IndexPresenter;
import com.lannotix.nowatermark.business.presenter.IndexPresenterFactory;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import app.mvp.VideoParseContract;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FragmentComponent implements ActivityComponent {
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<IndexModel> indexModelProvider;
    private Provider<VideoParseContract.VideoParseView> viewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<IndexPresenter> indexPresenterProvider;

    public static ActivityComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider is built from providers assigned above it, so moving the
     * presenter line up would hand null providers to IndexPresenterFactory. DoubleCheck waits
     * until the first get() before it creates the model and the presenter.
     */
    private void initialize(AppComponent appComponent, VideoParseContract.VideoParseView view) {
        repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
        // DoubleCheck keeps the first IndexModel it obtains, so every later get() returns that
        // same object for the life of this component.
        indexModelProvider = DoubleCheck.provider(IndexModel_Factory.create(repositoryManagerProvider));
        // InstanceFactory wraps the view that was already supplied, and its get() returns that
        // object.
        viewProvider = InstanceFactory.create(view);
        rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
        // The presenter is built from the cached model provider, the view and the error handler.
        // Because of its DoubleCheck wrapper, the first inject call creates it and later calls
        // reuse it.
        indexPresenterProvider = DoubleCheck.provider(IndexPresenterFactory.create((Provider) indexModelProvider, viewProvider, rxErrorHandlerProvider));
    }

    /**
     * Each injectX helper calls indexPresenterProvider.get(), which creates the presenter on the
     * first injection only. The helper returns the target for chaining, and inject() ignores that
     * return value.
     */
    private DashboardFragment injectDashboardFragment(DashboardFragment fragment) {
        BaseFragment_MembersInjector.injectMPresenter(fragment, indexPresenterProvider.get());
        return fragment;
    }

    private HomeFragment injectHomeFragment(HomeFragment fragment) {
        BaseFragment_MembersInjector.injectMPresenter(fragment, indexPresenterProvider.get());
        return fragment;
    }

    /**
     * Activities use BaseActivity_MembersInjector and fragments use BaseFragment_MembersInjector,
     * but both receive the same presenter instance.
     */
    private MainActivity injectMainActivity(MainActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, indexPresenterProvider.get());
        return activity;
    }

    private SplashActivity injectSplashActivity(SplashActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, indexPresenterProvider.get());
        return activity;
    }

    private VideoDownloadSuccessActivity injectVideoDownloadSuccessActivity(VideoDownloadSuccessActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, indexPresenterProvider.get());
        return activity;
    }

    private WelcomeActivity injectWelcomeActivity(WelcomeActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, indexPresenterProvider.get());
        return activity;
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(VideoDownloadSuccessActivity videoDownloadSuccessActivity) {
        injectVideoDownloadSuccessActivity(videoDownloadSuccessActivity);
    }

    @Override
    public void inject(WelcomeActivity welcomeActivity) {
        injectWelcomeActivity(welcomeActivity);
    }

    @Override
    public void inject(MainActivity activity) {
        injectMainActivity(activity);
    }

    @Override
    public void inject(DashboardFragment fragment) {
        injectDashboardFragment(fragment);
    }

    @Override
    public void inject(HomeFragment fragment) {
        injectHomeFragment(fragment);
    }

    /**
     * The constructor is private, so instances come only from Builder.build(), which has already
     * rejected missing inputs.
     */
    private FragmentComponent(AppComponent appComponent, VideoParseContract.VideoParseView view) {
        initialize(appComponent, view);
    }

    /**
     * Reads the error handler from the AppComponent on every get() instead of caching it. A null
     * result throws NullPointerException with the given message.
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Follows the same pattern as RxErrorHandlerProvider: it fetches the repository manager from
     * the AppComponent on every get() and rejects null.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class Builder implements ActivityComponent.Builder {
        private VideoParseContract.VideoParseView videoParseView;
        private AppComponent appComponent;

        @Override
        public ActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type, so
            // build() fails at once if view() or appComponent() was never called. The view is
            // checked first.
            Preconditions.checkBuilderRequirement(videoParseView, VideoParseContract.VideoParseView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new FragmentComponent(appComponent, videoParseView);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails right here with NullPointerException rather than later in
            // build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(VideoParseContract.VideoParseView view) {
            this.videoParseView = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
