/*
 * Checks that the host starts K9 as the application, and that its theme resolves the contact
 * picture fallback attribute to 0xff607d8b, which relies on K9.onCreate applying the manifest
 * theme.
 */
package com.dordalor.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class K9Test {
    @Test
    public void hostStartsK9WithTheAppTheme() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof K9);

        TypedValue value = new TypedValue();
        // resolveAttribute returns false when the theme lacks the attribute, and the true argument
        // follows references through to the final value.
        assertTrue(app.getTheme().resolveAttribute(R.attr.contactPictureFallbackDefaultBackgroundColor, value, true));
        assertEquals(0xff607d8b, value.data);
    }
}
