/*
 * A page of LstReligion items; the subclass fixes T so Gson knows the element type.
 */
package com.renmetec.onboarding.rest.model;

public class ReligionModel extends PagedModel<LstReligion> {
}
