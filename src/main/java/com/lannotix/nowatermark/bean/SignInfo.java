/*
 * Pairs a date string with an int sign-in flag. The fields are package-private, so same-package
 * code can read and write them without the accessors.
 */
package com.lannotix.nowatermark.bean;

public class SignInfo {
    String date;
    int signed;

    public SignInfo(String date, int signed) {
        this.date = date;
        this.signed = signed;
    }

    public String getDate() {
        return this.date;
    }

    public int getSigned() {
        return this.signed;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    public SignInfo() {
    }
}
