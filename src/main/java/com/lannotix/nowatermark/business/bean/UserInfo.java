/*
 * Holds a signed-in user's profile: a photo Uri, an ID token, an email, an id, and the given,
 * family and full names. It has plain getters and setters and no validation, so any field can be
 * null until it is set.
 */
package com.lannotix.nowatermark.business.bean;

import android.net.Uri;

import com.lannotix.nowatermark.bean.BaseBean;

public class UserInfo extends BaseBean {
    /**
     * The only field that is not a String; it is an Android Uri held by reference as passed to
     * setPersonPhoto.
     */
    Uri personPhoto;
    String idToken;
    String personEmail;
    String personId;
    String personGivenName;
    String personFamilyName;
    String personName;

    public String getIdToken() {
        return idToken;
    }

    public String getPersonEmail() {
        return personEmail;
    }

    public String getPersonFamilyName() {
        return personFamilyName;
    }

    public String getPersonGivenName() {
        return personGivenName;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPersonName() {
        return personName;
    }

    public Uri getPersonPhoto() {
        return personPhoto;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public void setPersonEmail(String personEmail) {
        this.personEmail = personEmail;
    }

    public void setPersonFamilyName(String personFamilyName) {
        this.personFamilyName = personFamilyName;
    }

    public void setPersonGivenName(String personGivenName) {
        this.personGivenName = personGivenName;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPersonPhoto(Uri personPhoto) {
        this.personPhoto = personPhoto;
    }

    @Override
    public String toString() {
        // Returns an empty string whatever the fields hold, so printing or logging a UserInfo
        // shows neither the token nor the email.
        return "";
    }
}
