/*
 * Splits a grade's members into active users, as GradeBabyMO, and unactivated users, as
 * GradeFamilyBMO.GradeParentUnActiveListDTO. It has no accessors.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class GradeBabySummaryMO extends BaseReqModel {
	private List<GradeBabyMO> activeUserList;

	private List<GradeFamilyBMO.GradeParentUnActiveListDTO> unActiveUserList;
}
