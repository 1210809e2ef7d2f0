/*
 * Wraps a single PDF link string returned by a call; it stays null until set.
 */
package com.app.dream11.Model;

public class PdfLinkResponse {

    private String pdfLink;

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }
}
