/*
 * A school's avatar and name, held as public fields.
 */
package com.lornelio.malt.api.model;

public class TransferSchoolMO extends BaseReqModel {
    public String avatar;
    public String name;
}
