/*
 * Holds a VIP pricing and reward table: a title, a current and an original VIP price, and a daily
 * limit for a task. Four nested beans each pair a VIP value with a non-VIP value, and a fifth
 * order-price bean also carries a rate difference. All amounts are kept as strings, so parsing and
 * formatting fall to the caller.
 */
package com.lannotix.nowatermark.bean;

public class VipWageBean {

    /**
     * Kept as a boxed Integer and returned as one, so an unset limit reads as null rather than
     * zero; callers that unbox it must check for null first.
     */
    private Integer adPlusTaskDailyLimit;
    private FriendContributeFirstBean friendContributeFirst;
    private FriendContributeSecondBean friendContributeSecond;
    private OrderPriceBean orderPrice;
    private String title;
    private VipInvitationFirstBean vipInvitationFirst;
    private VipInvitationSecondBean vipInvitationSecond;
    /**
     * Both VIP prices are strings stored as given; nothing here compares them or checks their
     * format.
     */
    private String vipPrice;
    private String vipPriceOriginal;

    public Integer getAdPlusTaskDailyLimit() {
        return adPlusTaskDailyLimit;
    }

    public void setAdPlusTaskDailyLimit(Integer adPlusTaskDailyLimit) {
        this.adPlusTaskDailyLimit = adPlusTaskDailyLimit;
    }

    /**
     * Returns the nested bean itself, or null if it was never set, so callers that go on to call
     * getVip or getNonVip must guard against null; this holds for each nested-bean getter.
     */
    public FriendContributeFirstBean getFriendContributeFirst() {
        return friendContributeFirst;
    }

    public void setFriendContributeFirst(FriendContributeFirstBean friendContributeFirst) {
        this.friendContributeFirst = friendContributeFirst;
    }

    public FriendContributeSecondBean getFriendContributeSecond() {
        return friendContributeSecond;
    }

    public void setFriendContributeSecond(FriendContributeSecondBean friendContributeSecond) {
        this.friendContributeSecond = friendContributeSecond;
    }

    public OrderPriceBean getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(OrderPriceBean orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VipInvitationFirstBean getVipInvitationFirst() {
        return vipInvitationFirst;
    }

    public void setVipInvitationFirst(VipInvitationFirstBean vipInvitationFirst) {
        this.vipInvitationFirst = vipInvitationFirst;
    }

    public VipInvitationSecondBean getVipInvitationSecond() {
        return vipInvitationSecond;
    }

    public void setVipInvitationSecond(VipInvitationSecondBean vipInvitationSecond) {
        this.vipInvitationSecond = vipInvitationSecond;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getVipPriceOriginal() {
        return vipPriceOriginal;
    }

    public void setVipPriceOriginal(String vipPriceOriginal) {
        this.vipPriceOriginal = vipPriceOriginal;
    }

    /**
     * Each nested bean keeps its own copy of the vip/nonVip pair of strings, stored and returned
     * unchanged, and none shares a base class. A change to this shape therefore has to be repeated
     * in each bean.
     */
    public static class FriendContributeFirstBean {
        private String nonVip;
        private String vip;

        public String getNonVip() {
            return nonVip;
        }

        public void setNonVip(String nonVip) {
            this.nonVip = nonVip;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }

    /**
     * Declared static, so instances exist without any enclosing VipWageBean; the same holds for
     * every nested bean here.
     */
    public static class FriendContributeSecondBean {
        private String nonVip;
        private String vip;

        public String getNonVip() {
            return nonVip;
        }

        public void setNonVip(String nonVip) {
            this.nonVip = nonVip;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }

    /**
     * Has the same vip/nonVip pair as the other nested beans, plus rateDifference, a third string
     * that nothing here derives from the other two.
     */
    public static class OrderPriceBean {
        private String nonVip;
        private String rateDifference;
        private String vip;

        public String getNonVip() {
            return nonVip;
        }

        public void setNonVip(String nonVip) {
            this.nonVip = nonVip;
        }

        public String getRateDifference() {
            return rateDifference;
        }

        public void setRateDifference(String rateDifference) {
            this.rateDifference = rateDifference;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }

    public static class VipInvitationFirstBean {
        private String nonVip;
        private String vip;

        public String getNonVip() {
            return nonVip;
        }

        public void setNonVip(String nonVip) {
            this.nonVip = nonVip;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }

    public static class VipInvitationSecondBean {
        private String nonVip;
        private String vip;

        public String getNonVip() {
            return nonVip;
        }

        public void setNonVip(String nonVip) {
            this.nonVip = nonVip;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }
}
