/*
 * Opens the policy through the menu's privacy button, building the activity from the intent that
 * click queued, and checks that its text contains two expected phrases.
 */
package com.valtadex.valtadex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void privacyButtonOpensThePolicy() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        menu.findViewById(R.id.privacy).performClick();
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        ViewGroup content = policy.findViewById(android.R.id.content);
        // Reads the first child of the layout root placed in the content frame, so the layout must
        // be a ViewGroup whose first child is the policy TextView.
        String text = ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
        assertTrue(text.contains("端末の中にだけ保存"));
        assertTrue(text.contains("広告"));
    }
}
