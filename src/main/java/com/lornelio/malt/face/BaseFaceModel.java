/*
 * Serializable base class with no members, inherited by the face models.
 */
package com.lornelio.malt.face;

import java.io.Serializable;

public class BaseFaceModel implements Serializable {

    private static final long serialVersionUID = -987505164009109592L;



}
