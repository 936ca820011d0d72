/*
 * Public-field holder pairing a label string with one PickUpBoardLogMO.
 */
package com.lornelio.ttslecast.model;

import com.lornelio.malt.api.model.PickUpBoardLogMO;

public class PickUpRecord {
    public String label;
    public PickUpBoardLogMO boardLog;
}
