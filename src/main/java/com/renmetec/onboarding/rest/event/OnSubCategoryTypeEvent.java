/*
 * Wraps one DocSubCategoryModel. The field is not final, but it has no setter, so the getter
 * returns the reference given at construction.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.DocSubCategoryModel;

public class OnSubCategoryTypeEvent {
    private DocSubCategoryModel docSubCategoryModel;

    public OnSubCategoryTypeEvent(DocSubCategoryModel docSubCategoryModel) {
        this.docSubCategoryModel = docSubCategoryModel;
    }

    public DocSubCategoryModel getDocSubCategoryModel() {
        return docSubCategoryModel;
    }

}
