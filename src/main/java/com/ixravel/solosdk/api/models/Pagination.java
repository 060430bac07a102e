package com.ixravel.solosdk.api.models;

import org.json.JSONObject;

/** A list answer's paging (meta.pagination). */
public class Pagination {
    public int totalPages;

    public int getTotalPages() {
        return totalPages;
    }

    /** The document's paging; a document without one is a single page. */
    public static Pagination parse(JSONObject document) {
        Pagination pagination = new Pagination();
        JSONObject meta = document.optJSONObject("meta");
        JSONObject paging = meta == null ? null : meta.optJSONObject("pagination");
        pagination.totalPages = paging == null ? 1 : paging.optInt("total-pages", 1);
        return pagination;
    }
}
