/*
 * Bundles a DoluNmMO and a UserInfoBean.UserInfoCount in public fields, stored as given; inside
 * the constructor the parameter named DoluNmMO shadows the type name.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.UserInfoBean;

public class ReloadUserDuoluuEvent {

     public DoluNmMO mDoluNmMO;
     public UserInfoBean.UserInfoCount mUserInfoCount;

     public ReloadUserDuoluuEvent(DoluNmMO DoluNmMO, UserInfoBean.UserInfoCount userInfoCount){
          this.mDoluNmMO = DoluNmMO;
          this.mUserInfoCount = userInfoCount;
     }
}
