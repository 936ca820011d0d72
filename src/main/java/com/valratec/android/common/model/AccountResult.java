/*
 * Response model that adds a UserResult on top of the inherited API status fields.
 */
package com.valratec.android.common.model;

import com.evrilin.android.common.api.model.ApiStatusModel;

public class AccountResult extends ApiStatusModel {
    public UserResult result;
}
