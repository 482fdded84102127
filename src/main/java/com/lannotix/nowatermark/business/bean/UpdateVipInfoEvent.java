/*
 * Declares no fields of its own, so only its type and what BaseBean supplies distinguish an
 * instance.
 */
package com.lannotix.nowatermark.business.bean;

import com.lannotix.nowatermark.bean.BaseBean;

public class UpdateVipInfoEvent extends BaseBean {

    public UpdateVipInfoEvent() {
    }
}
