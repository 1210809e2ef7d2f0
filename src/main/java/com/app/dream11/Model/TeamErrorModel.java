package com.app.dream11.Model;

/**
 * Outcome of a team rule check: error set, with the title and message to show.
 */
public class TeamErrorModel {
    private boolean error;
    private String title;
    private String message;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
