/*
 * Implements LoginComponent with a builder that checks its two inputs and then constructs an
 * instance that keeps neither of them.
 */
package com.lannotix.nowatermark.business.componet;

import com.jess.arms.di.component.AppComponent;

import app.mvp.ReportContract;

import dagger.internal.Preconditions;

public final class LoginComponentImpl implements LoginComponent {
    public static LoginComponent.Builder builder() {
        return new Builder();
    }

    // the component declares no injection targets, so nothing is wired here
    private LoginComponentImpl(AppComponent appComponent, ReportContract.ReportView reportView) {}

    private static final class Builder implements LoginComponent.Builder {
        private ReportContract.ReportView reportView;
        private AppComponent appComponent;

        @Override
        public LoginComponent build() {
            // build() throws IllegalStateException if reportView() or appComponent() was skipped,
            // and it checks the report view first. The setters have already thrown
            // NullPointerException on null, so only an unset value can fail here.
            Preconditions.checkBuilderRequirement(reportView, ReportContract.ReportView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new LoginComponentImpl(appComponent, reportView);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder reportView(ReportContract.ReportView reportView) {
            // A null report view is rejected at once, so build() only ever sees a value that is
            // either unset or non-null.
            this.reportView = Preconditions.checkNotNull(reportView);
            return this;
        }
    }
}
