/*
 * Checks, under Robolectric, that the activity the manifest names as launcher sends each of its
 * three buttons to the matching list screen.
 */
package com.learning.learnnodejs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherFromManifestOpensEachList() throws Exception {
        Activity activity = Start.launch();
        int[] buttons = {R.id.btnBasic, R.id.btnAdvance, R.id.btnConcept};
        Class<?>[] lists = {Basic.class, Advance.class, Concept.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click is read back as the next started Intent, so the buttons and lists arrays
            // must stay in the same order.
            activity.findViewById(buttons[i]).performClick();
            assertEquals(lists[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
