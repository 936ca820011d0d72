/*
 * Groups school home page data in public fields: a list of school switch items, a guide button and
 * a guide list.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class GrowthBookSchoolHomePage extends BaseReqModel {
    public List<SchoolGrowthSchoolSwitchListItem> schoolSwitchList;

    public SchoolGrowthGuideBtn guideButtonDTO;

    public SchoolGrowthGuideList schoolGuideDTO;
}
