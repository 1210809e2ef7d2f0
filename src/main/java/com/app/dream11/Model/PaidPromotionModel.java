/*
 * Holds the read-only fields of one promotion. The class has no constructor or setters, so its
 * values can only arrive by reflection, for example from a JSON parser.
 */
package com.app.dream11.Model;

/** A free-to-paid promotion from the remote config, shown by PromotionDialog. */
public class PaidPromotionModel {

    private String tag;
    /**
     * Reads false unless the source sets it, since a boolean field defaults to false.
     */
    private boolean showCancel;
    private String imgUrl;
    private String title;
    private String desc;
    private String buttonTitle;
    private String bgColor;
    private String link;

    public String getTag() {
        return tag;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getLink() {
        return link;
    }
}
