package com.app.dream11.Model;

/** Body of /getrounds/v2: limit -1 for all rounds, an optional display-status filter. */
public class GetRoundRequest extends CommonRequest {

    private int limit;
    private Filter filter;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }
}
