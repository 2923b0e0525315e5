package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list that the server pages: its number and size, the count of all items, and the
 * page's items.
 */
public class PagedModel<T> {

    @Expose
    @SerializedName("pageNumber")
    private Integer pageNumber;

    @Expose
    @SerializedName("pageSize")
    private Integer pageSize;

    @Expose
    @SerializedName("totalItems")
    private Integer totalItems;

    @Expose
    @SerializedName("items")
    private List<T> items;

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public List<T> getItems() {
        return items;
    }
}
