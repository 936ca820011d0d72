package com.ixderia.module_dooby_ai;

import com.evrilin.android.common.api.event.EventHelper;
import com.ixderia.module_dooby_ai_api.api.SelectionListener;
import com.valratec.android.common.utils.LessonTracer;

public final class DoobyAiStatisticsTracker implements SelectionListener {
    @Override
    public void onSelected(String tag, String localeCode) {
        // A null localeCode becomes "" for the tracer, but the event receives the raw value. Any
        // exception is printed and swallowed, so a selection never fails because of tracking.
        try {
            LessonTracer.Companion.start(localeCode != null ? localeCode : "", ModuleDoobyAiApplication.Companion.getContext());
            EventHelper.onEvent(ModuleDoobyAiApplication.Companion.getContext(), tag, "", localeCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
