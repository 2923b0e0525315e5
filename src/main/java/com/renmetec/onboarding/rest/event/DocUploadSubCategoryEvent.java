/*
 * Carries a list of DocSubCategoryModel. The constructor keeps the caller's list reference rather
 * than a copy, so any later change to that list is visible through the getter.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.DocSubCategoryModel;

import java.util.List;

public class DocUploadSubCategoryEvent {
    private final List<DocSubCategoryModel> docSubCategoryModel;

    public DocUploadSubCategoryEvent(List<DocSubCategoryModel> docSubCategoryModel) {
        this.docSubCategoryModel = docSubCategoryModel;
    }

    public List<DocSubCategoryModel> getDocSubCategoryModel() {
        return docSubCategoryModel;
    }
}
