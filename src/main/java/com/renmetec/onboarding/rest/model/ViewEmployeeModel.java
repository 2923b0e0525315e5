/*
 * A page of LstViewEmployee rows; the subclass fixes T for Gson.
 */
package com.renmetec.onboarding.rest.model;

public class ViewEmployeeModel extends PagedModel<LstViewEmployee> {
}
