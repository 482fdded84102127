/*
 * Holds one order row: a long id and a long time, a title, a cost amount as a String, and the int
 * counts total, kind, finished and totalFollower. All fields are private, with plain getters and
 * setters and no defaults, so numbers start at 0 and Strings at null. No value is derived from
 * another, so finished is never checked against total.
 */
package com.lannotix.nowatermark.bean;

/**
 * 作者订单列表界面
 */
public class OrderListInfo {
    private long orderId;
    private String title;
    /**
     * The amount is a String while the counts are ints, so callers have to parse it before doing
     * any arithmetic.
     */
    private String coastMoney;
    private int total;
    private int kind;
    private int finished;
    private long time;
    private int totalFollower;

    public String getCoastMoney() {
        return coastMoney;
    }

    public int getFinished() {
        return finished;
    }

    public int getKind() {
        return kind;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalFollower() {
        return totalFollower;
    }

    public void setCoastMoney(String coastMoney) {
        this.coastMoney = coastMoney;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalFollower(int totalFollower) {
        this.totalFollower = totalFollower;
    }
}
