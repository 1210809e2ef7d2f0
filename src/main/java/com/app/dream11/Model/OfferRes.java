/*
 * Holds a list of offers as FeedCard items, stored and returned without copying.
 */
package com.app.dream11.Model;

import java.util.List;

public class OfferRes {

    private List<FeedCard> offers;

    public List<FeedCard> getOffers() {
        return offers;
    }

    public void setOffers(List<FeedCard> offers) {
        this.offers = offers;
    }

}
