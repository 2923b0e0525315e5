/*
 * A page of LstSiteSeletion items; binding T here lets Gson type each entry.
 */
package com.renmetec.onboarding.rest.model;

public class SiteModel extends PagedModel<LstSiteSeletion> {
}
