/*
 * Common parent of the listen rows: AdapterItem lets each subclass supply its row layout, and
 * Serializable makes the rows serializable.
 */
package com.lornelio.malt.listen.ui.vm;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;

import java.io.Serializable;

public abstract class BaseListenViewModel implements AdapterItem, Serializable {

    private static final long serialVersionUID = -2208838010698416626L;
}
