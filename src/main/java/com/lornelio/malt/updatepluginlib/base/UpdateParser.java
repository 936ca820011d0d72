package com.lornelio.malt.updatepluginlib.base;

import com.lornelio.malt.updatepluginlib.model.Update;

/**
 * Turns the body of the version-check answer into an update.
 */
public abstract class UpdateParser {

    public abstract Update parse(String response) throws Exception;
}
