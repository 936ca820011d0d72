/*
 * Holds one string, exchangeLandingUrl, behind a final getter and setter; it stays null until the
 * setter runs.
 */
package com.valratec.android.main.model;


public final class ExtConfigMo {
    private String exchangeLandingUrl;

    public final String getExchangeLandingUrl() {
        return this.exchangeLandingUrl;
    }

    public final void setExchangeLandingUrl(String exchangeLandingUrl) {
        this.exchangeLandingUrl = exchangeLandingUrl;
    }
}
