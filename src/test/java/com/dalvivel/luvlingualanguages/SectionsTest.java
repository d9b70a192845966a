/*
 * A Robolectric smoke test loops over every code in learn_lang_codes. For each code it stores the
 * code under the pref_lang key and builds a fresh VCMainActivity. It opens each index of
 * VCMainActivity.SECTIONS and builds the screen that each intent names. It checks that the screen
 * has not begun finishing, then checks that the VCCourseV1 info button shows its panel.
 * activityClass turns an intent's component name back into a class, so Robolectric can build that
 * screen with the same intent.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Every section, and the course V1 info panel, opens for every learned language that the settings offer. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    @Test
    public void everySectionOpensInEveryOfferedLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        for (String language : app.getResources().getStringArray(R.array.learn_lang_codes)) {
            // commit() writes synchronously, so the language is stored before the main activity
            // below is created.
            app.getSharedPreferences("prefs_string", 0).edit().putString(app.getString(R.string.pref_lang), language).commit();
            VCMainActivity main = Robolectric.buildActivity(VCMainActivity.class).setup().get();
            for (int i = 0; i < VCMainActivity.SECTIONS.length; i++) {
                main.openSection(i);
                // getNextStartedActivity removes the intent it returns, so each pass sees only
                // what openSection just started.
                Intent next = shadowOf(main).getNextStartedActivity();
                Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
                // Runs tasks posted during setup, so a screen that finishes itself from a posted
                // task is also caught.
                ShadowLooper.idleMainLooper();
                assertFalse(language + " " + next.getComponent().getShortClassName(), screen.isFinishing());
            }
            VCCourseV1 course = Robolectric.buildActivity(VCCourseV1.class).setup().get(); // its info panel
            course.infoButton.performClick();
            assertEquals(language, View.VISIBLE, course.infoPanel.getVisibility());
        }
    }

    /**
     * A missing class becomes an AssertionError, so the test fails without a checked exception. A
     * class that is not an Activity makes asSubclass throw ClassCastException.
     */
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
