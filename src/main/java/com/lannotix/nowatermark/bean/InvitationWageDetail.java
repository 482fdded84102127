/*
 * Groups reward money into the same three levels as InvitationHistory: direct, team and second.
 * Each level is a total-money String plus a list of InviteRewardBean entries. The class only
 * stores and returns values and computes no total from a list, so a total and its list can
 * disagree if they are set separately.
 */
package com.lannotix.nowatermark.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请佣金界面
 */
public class InvitationWageDetail implements Serializable {

    /**
     * The money totals are Strings with no default, so they read as null until set.
     */
    private String totalMoney;
    private List<InviteRewardBean> invitationWageList;
    private String teamTotalMoney;
    private List<InviteRewardBean> teamInvitationWageList;
    private String secondTotalMoney;
    private List<InviteRewardBean> secondInvitationWageList;

    /**
     * Returns the stored list reference, not a copy, so edits made through it change this object's
     * list.
     */
    public List<InviteRewardBean> getInvitationWageList() {
        return invitationWageList;
    }

    public List<InviteRewardBean> getSecondInvitationWageList() {
        return secondInvitationWageList;
    }

    public String getSecondTotalMoney() {
        return secondTotalMoney;
    }

    public List<InviteRewardBean> getTeamInvitationWageList() {
        return teamInvitationWageList;
    }

    public String getTeamTotalMoney() {
        return teamTotalMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setInvitationWageList(List<InviteRewardBean> invitationWageList) {
        this.invitationWageList = invitationWageList;
    }

    public void setSecondInvitationWageList(List<InviteRewardBean> secondInvitationWageList) {
        this.secondInvitationWageList = secondInvitationWageList;
    }

    public void setSecondTotalMoney(String secondTotalMoney) {
        this.secondTotalMoney = secondTotalMoney;
    }

    public void setTeamInvitationWageList(List<InviteRewardBean> teamInvitationWageList) {
        this.teamInvitationWageList = teamInvitationWageList;
    }

    public void setTeamTotalMoney(String teamTotalMoney) {
        this.teamTotalMoney = teamTotalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
