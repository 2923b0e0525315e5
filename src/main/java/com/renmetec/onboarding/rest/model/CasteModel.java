/*
 * Caste page reply: a PagedModel with its item type fixed to LstCaste.
 */
package com.renmetec.onboarding.rest.model;

public class CasteModel extends PagedModel<LstCaste> {
}
