package com.solnorio.android.upgrade.library.model;

import java.io.Serializable;

/**
 * Base of the upgrade check's Gson models; the subclasses declare the fields.
 */
public class BaseUpgradeMo implements Serializable {

    private static final long serialVersionUID = 1L;
}
