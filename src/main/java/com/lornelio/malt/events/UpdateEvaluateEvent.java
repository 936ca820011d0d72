/*
 * Wraps one EvaluateMO reference, stored as given without copying, in a public field.
 */
package com.lornelio.malt.events;

import com.lornelio.malt.api.model.EvaluateMO;

public class UpdateEvaluateEvent {

     public EvaluateMO evaluateMO;
     public UpdateEvaluateEvent(EvaluateMO evaluateMO){
          this.evaluateMO = evaluateMO;
     }

}
