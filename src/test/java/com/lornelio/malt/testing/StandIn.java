package com.lornelio.malt.testing;

import android.view.View;
import android.view.ViewGroup;

import com.lornelio.malt.biz.config.EnvConfigs;

import org.junit.rules.ExternalResource;

import java.io.File;

import server.StubServer;

/**
 * What the growth-book, face, notice, homework and topic tests run against: the stand-in server
 * with the data of src/test/resources/server-growth-homework (a class rule, started before the app so that its
 * hosts point at it) and, for each test, a logged-in parent whose pages are closed after it.
 */
public final class StandIn {

    private StandIn() {
    }

    public static ExternalResource server() {
        return server("src/test/resources/server-growth-homework");
    }

    /** The stand-in server with the data of that folder. */
    public static ExternalResource server(String data) {
        return new ExternalResource() {
            private StubServer server;

            @Override
            protected void before() throws Throwable {
                server = StubServer.start(new File(data), 0);
                System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
            }

            @Override
            protected void after() {
                server.stop();
                System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
            }
        };
    }

    public static ExternalResource loggedIn() {
        return new ExternalResource() {
            @Override
            protected void before() {
                Screens.login(1001);
            }

            @Override
            protected void after() {
                Screens.closeAll();
            }
        };
    }

    /** The first view under view that takes a tap: a row's binding container when its layout gives it no height. */
    public static View tapTarget(View view) {
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View target = tapTarget(((ViewGroup) view).getChildAt(i));
            if (target != null) return target;
        }
        return null;
    }
}
