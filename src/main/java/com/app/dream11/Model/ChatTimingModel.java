package com.app.dream11.Model;

/** A help-desk chat window from /init/v1, times as "HH:mm" GMT. */
public class ChatTimingModel {

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
