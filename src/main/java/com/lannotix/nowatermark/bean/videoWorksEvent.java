/*
 * Event carrying two ints, taskType and rosCode, both settable after construction.
 */
package com.lannotix.nowatermark.bean;

public class videoWorksEvent extends BaseBean {
    private int rosCode;
    private int taskType;


    /**
     * Takes taskType first and rosCode second, the reverse of the field order, so swapped
     * arguments still compile without error.
     */
    public videoWorksEvent(int taskType,int rosCode) {
        this.taskType = taskType;
        this.rosCode = rosCode;
    }

    public int getRosCode() {
        return rosCode;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setRosCode(int rosCode) {
        this.rosCode = rosCode;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
