/*
 * Declares no fields or methods, so Gson writes an instance as an empty JSON object.
 */
package com.renmetec.onboarding.rest.model;

public class DeclaredKycInfo {
}
