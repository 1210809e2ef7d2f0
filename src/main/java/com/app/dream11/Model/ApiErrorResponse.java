/*
 * Wraps the details of an API error in one ErrorResponseComponents held under the field named
 * error.
 */
package com.app.dream11.Model;

public class ApiErrorResponse {

    private ErrorResponseComponents error;

    public ErrorResponseComponents getError() {
        return error;
    }

    public void setError(ErrorResponseComponents error) {
        this.error = error;
    }
}
