/*
 * Each shadowed call is passed through Robolectric's reflector to the framework's own method,
 * declared in the @Direct interfaces at the end, so the real TabHost keeps its tabs in mTabSpecs
 * and the real TabActivity owns the host. Spec first lets ShadowTabSpec record a value, then sets
 * the same value on the real spec it returns. Host reads the current spec and specs by tag from
 * the real list, not from the shadow's. setCurrentTab registers Parent only for the length of the
 * real call. Sandbox reports no intent as a sandbox one.
 */
package com.lornelio.malt.testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabActivity;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.List;

/**
 * Tabs as on a device (robolectric.properties names these shadows for every run): Robolectric's own shadows of
 * TabHost, TabSpec and TabActivity only record the tabs, so no tab's activity started and a TabActivity showed its
 * bottom bar over a blank page. These run the framework's own TabHost and LocalActivityManager, which start the
 * current tab's activity and put its window into the tab content; what the shadows record (the specs, their
 * intents) is still kept for the tests that read it. ActivityGroup's own lifecycle runs unshadowed, so the main
 * screen resumes first and its tab's activity after it, as on a device.
 */
public class RealTabHost {

    @Implements(TabHost.class)
    public static class Host extends ShadowTabHost {
        /**
         * Calls through Real run TabHost's own code on realView; calling realView's methods
         * directly would be caught by this shadow again and never reach the framework.
         */
        private Real real() {
            return reflector(Real.class, realView);
        }

        @Implementation protected TabHost.TabSpec newTabSpec(String tag) { return real().newTabSpec(tag); }
        @Implementation protected void addTab(TabHost.TabSpec spec) { real().addTab(spec); }
        /** The tab's activity starts with the main screen as its parent, which Robolectric's getParent() reads from its shadow. */
        @Implementation protected void setCurrentTab(int index) {
            Application app = RuntimeEnvironment.getApplication();
            // Registered just around the real call, so only activities created while a tab is
            // being switched get their parent copied.
            Application.ActivityLifecycleCallbacks parent = new Parent();
            app.registerActivityLifecycleCallbacks(parent);
            try {
                real().setCurrentTab(index);
            } finally {
                app.unregisterActivityLifecycleCallbacks(parent);
            }
        }
        @Implementation protected void setCurrentTabByTag(String tag) { real().setCurrentTabByTag(tag); }
        @Implementation protected int getCurrentTab() { return real().getCurrentTab(); }
        @Implementation protected String getCurrentTabTag() { return real().getCurrentTabTag(); }
        @Implementation protected void setOnTabChangedListener(TabHost.OnTabChangeListener l) { real().setOnTabChangedListener(l); }
        @Implementation protected View getCurrentView() { return real().getCurrentView(); }
        @Implementation protected TabWidget getTabWidget() { return real().getTabWidget(); }

        @Override public TabHost.TabSpec getCurrentTabSpec() {
            // A negative current index, meaning no tab is current, gives null. Otherwise the index
            // picks from mTabSpecs, which the real addTab fills in the same order as the tab
            // indices.
            return getCurrentTab() < 0 ? null : specs().get(getCurrentTab());
        }

        @Override public TabHost.TabSpec getSpecByTag(String tag) {
            // When tags repeat, the first matching spec wins. The tag must not be null, since
            // equals is called on it.
            for (TabHost.TabSpec spec : specs()) if (tag.equals(spec.getTag())) return spec;
            return null;
        }

        private List<TabHost.TabSpec> specs() {
            // TabHost's private list, read by reflection because this shadow no longer records the
            // specs the real addTab keeps.
            return ReflectionHelpers.getField(realView, "mTabSpecs");
        }
    }

    static class Parent implements Application.ActivityLifecycleCallbacks {
        /**
         * Runs before the activity's onCreate, so getParent() already answers inside it. mParent
         * is read from the framework field and copied into the shadow that Robolectric's
         * getParent() reads. Activities without a parent are skipped.
         */
        @Override public void onActivityPreCreated(Activity activity, Bundle state) {
            Activity parent = ReflectionHelpers.getField(activity, "mParent");
            if (parent != null) Shadows.shadowOf(activity).setParent(parent);
        }
        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec extends ShadowTabHost.ShadowTabSpec {
        /**
         * The real spec this shadow belongs to, which getTag reads through RealSpec.
         */
        @RealObject private TabHost.TabSpec spec;

        private static RealSpec real(TabHost.TabSpec spec) { return reflector(RealSpec.class, spec); }

        @Implementation protected String getTag() { return real(spec).getTag(); }
        /**
         * super records the value in ShadowTabSpec for the tests and returns the spec. Wrapping
         * that spec in real() then sets the same value on the framework's spec, so both sides hold
         * it. The setters below follow the same pattern.
         */
        @Implementation protected TabHost.TabSpec setIndicator(View v) { return real(super.setIndicator(v)).setIndicator(v); }
        @Implementation protected TabHost.TabSpec setIndicator(CharSequence l) { return real(super.setIndicator(l)).setIndicator(l); }
        @Implementation protected TabHost.TabSpec setIndicator(CharSequence l, Drawable d) { return real(super.setIndicator(l, d)).setIndicator(l, d); }
        @Implementation protected TabHost.TabSpec setContent(Intent i) { return real(super.setContent(i)).setContent(i); }
        @Implementation protected TabHost.TabSpec setContent(TabHost.TabContentFactory f) { return real(super.setContent(f)).setContent(f); }
        @Implementation protected TabHost.TabSpec setContent(int id) { return real(super.setContent(id)).setContent(id); }
    }

    @Implements(TabActivity.class)
    public static class Tabs extends ShadowTabActivity {
        /**
         * Each call reads the framework's fields on realActivity instead of the shadow's recorded
         * ones.
         */
        @Implementation protected TabHost getTabHost() { return reflector(RealTabs.class, realActivity).getTabHost(); }
        @Implementation protected TabWidget getTabWidget() { return reflector(RealTabs.class, realActivity).getTabWidget(); }
        /**
         * TabActivity extends ActivityGroup, so RealGroup reaches its own getCurrentActivity, the
         * activity of the tab shown.
         */
        @Implementation protected Activity getCurrentActivity() { return reflector(RealGroup.class, realActivity).getCurrentActivity(); }
    }

    /** A tab's intent names the app's own activity, not an SDK sandbox's (Robolectric's ActivityThread has no system context to ask). */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false,
            minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    public static class Sandbox {
        /**
         * Answers false for every intent, so each tab's intent is treated as one for an ordinary
         * activity.
         */
        @Implementation protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) { return false; }
    }

    @ForType(TabHost.class)
    interface Real {
        @Direct TabHost.TabSpec newTabSpec(String tag);
        @Direct void addTab(TabHost.TabSpec spec);
        @Direct void setCurrentTab(int index);
        @Direct void setCurrentTabByTag(String tag);
        @Direct int getCurrentTab();
        @Direct String getCurrentTabTag();
        @Direct void setOnTabChangedListener(TabHost.OnTabChangeListener l);
        @Direct View getCurrentView();
        @Direct TabWidget getTabWidget();
    }

    @ForType(TabHost.TabSpec.class)
    interface RealSpec {
        @Direct String getTag();
        @Direct TabHost.TabSpec setIndicator(View v);
        @Direct TabHost.TabSpec setIndicator(CharSequence l);
        @Direct TabHost.TabSpec setIndicator(CharSequence l, Drawable d);
        @Direct TabHost.TabSpec setContent(Intent i);
        @Direct TabHost.TabSpec setContent(TabHost.TabContentFactory f);
        @Direct TabHost.TabSpec setContent(int id);
    }

    @ForType(TabActivity.class)
    interface RealTabs {
        @Direct TabHost getTabHost();
        @Direct TabWidget getTabWidget();
    }

    @ForType(ActivityGroup.class)
    interface RealGroup {
        @Direct Activity getCurrentActivity();
    }
}
