/*
 * Wraps a single BabyMO in one public, reassignable field.
 */
package com.lornelio.malt.listen.b;

import com.lornelio.malt.api.model.BabyMO;

//宝宝
public class BabyHolder {

   public BabyMO baby;


   public BabyHolder(BabyMO baby) {
      this.baby = baby;
   }
}
