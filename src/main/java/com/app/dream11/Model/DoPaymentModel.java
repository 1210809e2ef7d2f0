package com.app.dream11.Model;

/**
 * One payment choice as sent to /dopayment: the pay type, the gateway link and the option name.
 */
public class DoPaymentModel {
    private String type;
    private String link;
    private String payOption;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPayOption() {
        return payOption;
    }

    public void setPayOption(String payOption) {
        this.payOption = payOption;
    }
}
