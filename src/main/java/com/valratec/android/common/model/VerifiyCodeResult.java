/*
 * Extends ApiStatusModel with one extra int field, threshold.
 */
package com.valratec.android.common.model;

import com.evrilin.android.common.api.model.ApiStatusModel;

public class VerifiyCodeResult extends ApiStatusModel {

    public int threshold;
}
