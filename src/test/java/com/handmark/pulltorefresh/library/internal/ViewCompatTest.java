/*
 * Checks three ViewCompat helpers on a view attached to an activity's window. A runnable given to
 * postOnAnimation runs once the looper advances, setBackground installs the exact drawable, and
 * setLayerType changes the view's layer type.
 */
package com.handmark.pulltorefresh.library.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewCompatTest {
    @Test
    public void postsRunnableAndSetsBackgroundAndLayerType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);

        AtomicBoolean ran = new AtomicBoolean();
        ViewCompat.postOnAnimation(view, () -> ran.set(true));
        // postOnAnimation only queues the runnable. Advancing the main looper by 100 ms lets the
        // frame callback fire before the flag is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ran.get());

        ColorDrawable background = new ColorDrawable(0xff00ff00);
        ViewCompat.setBackground(view, background);
        // assertSame checks that the view holds this very drawable instance, not just an equal
        // one.
        assertSame(background, view.getBackground());

        ViewCompat.setLayerType(view, View.LAYER_TYPE_SOFTWARE);
        assertEquals(View.LAYER_TYPE_SOFTWARE, view.getLayerType());
    }
}
