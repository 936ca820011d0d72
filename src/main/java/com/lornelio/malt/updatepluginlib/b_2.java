package com.lornelio.malt.updatepluginlib;

import com.lornelio.malt.updatepluginlib.a.m;

/**
 * The version-check request with the parser of its answer.
 */
public class b_2 {

    com.lornelio.malt.updatepluginlib.c.a config;
    m parser;

    public static b_2 a() {
        return new b_2();
    }

    public b_2 a(com.lornelio.malt.updatepluginlib.c.a config) {
        this.config = config;
        return this;
    }

    public b_2 a(m parser) {
        this.parser = parser;
        return this;
    }
}
