/*
 * Reads the total page count from a list response, falling back to 1 when meta, meta.pagination or
 * total-pages is absent: {"meta":{"pagination":{"total-pages":4}}} gives 4, and {} gives 1.
 */
package com.ixravel.solosdk.api.models;

import org.json.JSONObject;

/** The paging of a JSON:API list answer (meta.pagination). */
public class Pagination {
    public int totalPages = 1;

    public static Pagination parse(JSONObject response) {
        Pagination pagination = new Pagination();
        JSONObject meta = response.optJSONObject("meta");
        JSONObject paging = meta == null ? null : meta.optJSONObject("pagination");
        if (paging != null) {
            pagination.totalPages = paging.optInt("total-pages", 1);
        }
        return pagination;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
