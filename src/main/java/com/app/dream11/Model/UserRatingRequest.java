/*
 * Request body with a rating and free-text comments, on top of the CommonRequest fields.
 */
package com.app.dream11.Model;

/** Body of /saveuserapprating. */
public class UserRatingRequest extends CommonRequest {

    /**
     * The rating is text, not a number, so no range is enforced here.
     */
    private String rating;
    private String comments;

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
