/*
 * createConfig() returns an empty config whose request and parser stay null until set; each setter
 * replaces one field and returns this same instance, so the calls chain.
 */
package com.lornelio.malt.updatepluginlib;

import com.lornelio.malt.updatepluginlib.base.UpdateParser;
import com.lornelio.malt.updatepluginlib.model.CheckEntity;

/**
 * The version-check request with the parser of its answer.
 */
public class UpdateConfig {

    CheckEntity config;
    UpdateParser parser;

    public static UpdateConfig createConfig() {
        return new UpdateConfig();
    }

    public UpdateConfig setCheckEntity(CheckEntity config) {
        this.config = config;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser parser) {
        this.parser = parser;
        return this;
    }
}
