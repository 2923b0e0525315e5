/*
 * Holds one DocUploadCategory in a final field. The constructor stores it and the getter returns
 * that same reference, null included.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.DocUploadCategory;

public class DocUploadCategoryEvent {
    private final DocUploadCategory docUploadCategory;

    public DocUploadCategoryEvent(DocUploadCategory docUploadCategory) {
        this.docUploadCategory = docUploadCategory;
    }

    public DocUploadCategory getDocUploadCategory() {
        return docUploadCategory;
    }
}
