/*
 * Process-wide holder for two link-check configuration objects, reached through a lazily created
 * single instance. Setters may be called in any order and simply replace the held object. A getter
 * that finds nothing held, as judged by ObjectUtils.isNull, creates a default-constructed
 * configuration, logs it as JSON and keeps it, so a setter called later replaces that default.
 */
package com.lannotix.nowatermark.business.manager;

import com.lannotix.nowatermark.business.bean.CheckVideoLinkMusicaldownConf;
import com.lannotix.nowatermark.business.bean.CheckVideoLinkTikmateConf;
import com.lannotix.nowatermark.utils.LogUtils;
import com.google.gson.Gson;
import com.jess.arms.utils.ObjectUtils;

/**
 * Holds the two link-check configurations in memory. Setters replace them; each getter builds a
 * default instance when ObjectUtils.isNull matches the held value.
 */
public class CheckVideoLinkConfigManager {
    private static CheckVideoLinkConfigManager instance;
    private CheckVideoLinkMusicaldownConf checkVideoLinkMusicaldownConf;
    private CheckVideoLinkTikmateConf checkVideoLinkTikmateConf;
    /**
     * The inner null check stops a thread that waited on the lock from creating a second instance
     * after the first thread has made one.
     */
    public static CheckVideoLinkConfigManager getInstance() {
        if (instance == null) {
            synchronized (CheckVideoLinkConfigManager.class) {
                if (instance == null) {
                    instance = new CheckVideoLinkConfigManager();
                }
            }
        }
        return instance;
    }

    public CheckVideoLinkMusicaldownConf getMusicaldownConf(){
        // The new object is serialized with Gson only to log its field values; the JSON string is
        // not kept.
        if(ObjectUtils.isNull(checkVideoLinkMusicaldownConf)){
            checkVideoLinkMusicaldownConf = new CheckVideoLinkMusicaldownConf();
            Gson gson = new Gson();
            String logJson = gson.toJson(checkVideoLinkMusicaldownConf);
            LogUtils.logInfo("WebViewManager  checkVideoLinkMusicaldownConf "+logJson);
        }
        return checkVideoLinkMusicaldownConf;
     }
    /**
     * Mirrors the other getter for the second configuration type, logging and keeping its own
     * default on first empty read.
     */
    public CheckVideoLinkTikmateConf getTikmateConf(){
        if(ObjectUtils.isNull(checkVideoLinkTikmateConf)){
            checkVideoLinkTikmateConf = new CheckVideoLinkTikmateConf();
            Gson gson = new Gson();
            String logJson = gson.toJson(checkVideoLinkTikmateConf);
            LogUtils.logInfo("WebViewManager  checkVideoLinkTikmateConf "+logJson);
        }
        return checkVideoLinkTikmateConf;
     }

    /**
     * The getter returns this object as is from then on, unless ObjectUtils.isNull matches it.
     */
    public void setMusicaldownConf(CheckVideoLinkMusicaldownConf checkVideoLinkMusicaldownConf){
        LogUtils.logInfo("WebViewManager  setCheckVideoLinkMusicaldownConf ");
        this.checkVideoLinkMusicaldownConf = checkVideoLinkMusicaldownConf;
    }
    /**
     * Counterpart of the other setter: the getter returns what is set here unless
     * ObjectUtils.isNull matches it, in which case it builds and keeps a default.
     */
    public void setTikmateConf(CheckVideoLinkTikmateConf checkVideoLinkTikmateConf){
        LogUtils.logInfo("WebViewManager  setCheckVideoLinkTikmateConf ");
        this.checkVideoLinkTikmateConf = checkVideoLinkTikmateConf;
    }

}
