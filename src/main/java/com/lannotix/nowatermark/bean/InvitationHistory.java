/*
 * Holds invitation counts and record lists at three parallel levels: the plain-named direct level,
 * the team-prefixed level and the second-prefixed level. Each level has a total-friends String, a
 * VIP-friends String and a list of InviteRecordInfo. The counts are kept as Strings, so callers
 * receive them exactly as stored and must parse them for any arithmetic. The class is
 * Serializable, and InviteRecordInfo is Serializable too, so the nested records can serialize with
 * it.
 */
package com.lannotix.nowatermark.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请历史
 */
public class InvitationHistory implements Serializable {

    private String totalFriends;
    private String vipFriends;
    /**
     * Only the direct level has a label string; the team and second levels have no counterpart.
     */
    private String invitationNumsLabel;
    /**
     * None of the lists has an initializer, so each reads as null until its setter runs, and
     * callers that iterate must allow for that.
     */
    private List<InviteRecordInfo> invitationList;
    private String teamTotalFriends;
    private String teamVipFriends;
    private List<InviteRecordInfo> teamInvitationList;
    private String secondTotalFriends;
    private String  secondVipFriends;
    private List<InviteRecordInfo> secondInvitationList;

    /**
     * Each list getter returns the stored reference, not a copy, so adding or removing entries
     * through it changes this object's list.
     */
    public List<InviteRecordInfo> getInvitationList() {
        return invitationList;
    }

    public String getInvitationNumsLabel() {
        return invitationNumsLabel;
    }

    public List<InviteRecordInfo> getSecondInvitationList() {
        return secondInvitationList;
    }

    public String getSecondTotalFriends() {
        return secondTotalFriends;
    }

    public String getSecondVipFriends() {
        return secondVipFriends;
    }

    public List<InviteRecordInfo> getTeamInvitationList() {
        return teamInvitationList;
    }

    public String getTeamTotalFriends() {
        return teamTotalFriends;
    }

    public String getTeamVipFriends() {
        return teamVipFriends;
    }

    public String getTotalFriends() {
        return totalFriends;
    }

    public String getVipFriends() {
        return vipFriends;
    }

    public void setInvitationList(List<InviteRecordInfo> invitationList) {
        this.invitationList = invitationList;
    }

    public void setInvitationNumsLabel(String invitationNumsLabel) {
        this.invitationNumsLabel = invitationNumsLabel;
    }

    public void setSecondInvitationList(List<InviteRecordInfo> secondInvitationList) {
        this.secondInvitationList = secondInvitationList;
    }

    public void setSecondTotalFriends(String secondTotalFriends) {
        this.secondTotalFriends = secondTotalFriends;
    }

    public void setSecondVipFriends(String secondVipFriends) {
        this.secondVipFriends = secondVipFriends;
    }

    public void setTeamInvitationList(List<InviteRecordInfo> teamInvitationList) {
        this.teamInvitationList = teamInvitationList;
    }

    public void setTeamTotalFriends(String teamTotalFriends) {
        this.teamTotalFriends = teamTotalFriends;
    }

    public void setTeamVipFriends(String teamVipFriends) {
        this.teamVipFriends = teamVipFriends;
    }

    public void setTotalFriends(String totalFriends) {
        this.totalFriends = totalFriends;
    }

    public void setVipFriends(String vipFriends) {
        this.vipFriends = vipFriends;
    }
}
