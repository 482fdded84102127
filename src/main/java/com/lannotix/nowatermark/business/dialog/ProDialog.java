/*
 * Shows a full-width subscription sheet anchored to the bottom of the screen, inflated from
 * layout_app_pro_dailog. It holds a free option with a download count, monthly and yearly purchase
 * rows with prices, a trial-days label, an expired-subscription label, policy and terms links, and
 * a close icon. The constructor inflates the layout and caches every view, and callers then fill
 * in texts and attach listeners through the setters before show(). Neither back nor an outside
 * touch cancels it, so the close listener or another handler has to dismiss it.
 */
package com.lannotix.nowatermark.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lannotix.nowatermark.R;

public class ProDialog extends Dialog {

    Context context;

    private LinearLayout freeLayout;
    private TextView freeDownloadNumText;
    private LinearLayout monthPayLayout;
    private LinearLayout yearPayLayout;
    private TextView monthPriceText;
    private TextView yearPriceText;
    private TextView privacyPolicyText;
    private TextView termsOfUseText;
    private TextView tryDaysText;
    private ImageView closeImage;
    private TextView expiredSubscriptionText;

    public ProDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        initView();
    }


    /**
     * All view lookups happen here, once. The setters below only read these cached fields and
     * never search the layout again.
     */
    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_app_pro_dailog, null);
        freeLayout = root.findViewById(R.id.ll_free);
        freeDownloadNumText = root.findViewById(R.id.tv_free_download_num);
        monthPayLayout = root.findViewById(R.id.ll_month_pay);
        yearPayLayout = root.findViewById(R.id.ll_year_pay);
        monthPriceText = root.findViewById(R.id.tv_ll_month_pay_p);
        yearPriceText = root.findViewById(R.id.tv_ll_year_pay_p);
        privacyPolicyText = root.findViewById(R.id.tv_privacy_policy);
        termsOfUseText = root.findViewById(R.id.tv_terms_of_use);
        tryDaysText = root.findViewById(R.id.tv_try_days_Free);
        closeImage = root.findViewById(R.id.iv_shut_own);
        expiredSubscriptionText  = root.findViewById(R.id.tv_expired_nubscription);
        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The text setters skip the update when their view was not found. A null string is passed on
     * to setText, which shows it as empty.
     */
    public void setExpiredSubscription(String expiredSubscription) {
        if(expiredSubscriptionText != null) {
            expiredSubscriptionText.setText(expiredSubscription);
        }
    }
    public void setFreeDownloadNum(String freeDownloadNum) {
        if(freeDownloadNumText != null) {
            freeDownloadNumText.setText(freeDownloadNum);
        }
    }
    public void setOnFreeClickListener(@NonNull View.OnClickListener clickListener) {
        if (clickListener != null) {
            freeLayout.setOnClickListener(clickListener);
        }
    }
    public void setMonthPrice(String monthPrice) {
        if(monthPriceText != null) {
            monthPriceText.setText(monthPrice);
        }
    }
    public void setOnMonthPayClickListener(@NonNull View.OnClickListener clickListener) {
        if (clickListener != null) {
            monthPayLayout.setOnClickListener(clickListener);
        }
    }
    /**
     * Handles only the click on the policy link; anything the link opens is decided by the
     * listener the caller passes.
     */
    public void setOnPrivacyPolicyClickListener(@NonNull View.OnClickListener clickListener) {
        if (clickListener != null) {
            privacyPolicyText.setOnClickListener(clickListener);
        }
    }
    public void setOnCloseClickListener(@NonNull View.OnClickListener clickListener) {
        if (clickListener != null) {
            closeImage.setOnClickListener(clickListener);
        }
    }
    public void setOnTermsOfUseClickListener(@NonNull View.OnClickListener clickListener) {
        if (clickListener != null) {
            termsOfUseText.setOnClickListener(clickListener);
        }
    }
    public void setTryDays(String tryDays) {
        if(tryDaysText != null) {
            tryDaysText.setText(tryDays);
        }
    }
    /**
     * Takes a View visibility constant. GONE removes the free row from the layout so the rows
     * around it close up.
     */
    public void setFreeVisibility(int visibility) {
        freeLayout.setVisibility(visibility);
    }
    public void setYearPrice(String yearPrice) {
        if(yearPriceText != null) {
            yearPriceText.setText(yearPrice);
        }
    }
    /**
     * Follows the same null-listener rule as setOnMonthPayClickListener, here for the yearly row.
     */
    public void setOnYearPayClickListener(@NonNull View.OnClickListener clickListener) {
        if (clickListener != null) {
            yearPayLayout.setOnClickListener(clickListener);
        }
    }
}
