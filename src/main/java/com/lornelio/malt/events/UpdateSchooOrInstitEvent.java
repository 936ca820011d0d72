/*
 * Holds either a SchoolVO or an InstitutionVO; each constructor sets one field and leaves the
 * other null, and a bare null argument would not compile without a cast.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.InstitutionVO;
import com.lornelio.malt.api.model.SchoolVO;

/**
 * 更新学校或机构
 */

public class UpdateSchooOrInstitEvent {
     public SchoolVO school;
     public InstitutionVO institution;

     public UpdateSchooOrInstitEvent(SchoolVO school) {
          this.school = school;
     }

     public UpdateSchooOrInstitEvent(InstitutionVO institution) {
          this.institution = institution;
     }
}
