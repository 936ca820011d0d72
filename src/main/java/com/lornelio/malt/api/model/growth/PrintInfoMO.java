/*
 * Records a print for one term: printed sku ids, print time, and director and school detail flags.
 */
package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.ArrayList;

public class PrintInfoMO extends BaseReqModel {

    public long termId;

    public ArrayList<Long> skuIds; // 打印的skuIds

    public String gmtPrint;

    public boolean hasDirectorDetail;

    public boolean hasSchoolDetail;
}
