/*
 * Covers the helper classes: the clipboard singleton, ContactItem's list view and serialisation,
 * how the contact picture loader picks its background from K9's flag, and the $change hooks
 * through which a class hands its methods and constructors to an installed function. The @After
 * step clears both hooks and restores the flag, because they are static and would otherwise carry
 * into later tests.
 */
package com.dordalor.mail.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.ClipData;
import android.content.ContextWrapper;

import com.android.tools.fd.runtime.InstantReloadException;
import com.dordalor.mail.K9;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        ClipboardManager.$change = null;
        ContactPicture.$change = null;
        K9.setColorizeMissingContactPictures(true);
    }

    @Test
    public void copiesToTheSystemClipboardThroughOneInstanceOnTheAppContext() {
        // Passing a ContextWrapper checks two things: the instance keeps the application context
        // rather than the wrapper, and a second call returns the same object.
        ClipboardManager clipboard = ClipboardManager.getInstance(new ContextWrapper(app));
        clipboard.setText("Subject", "Hello");

        ClipData clip = app.getSystemService(android.content.ClipboardManager.class).getPrimaryClip();
        assertEquals("Subject", clip.getDescription().getLabel());
        assertEquals("Hello", clip.getItemAt(0).getText());
        assertSame(app, clipboard.mContext);
        assertSame(clipboard, ClipboardManager.getInstance(new ContextWrapper(app)));
    }

    @Test
    public void contactItemSerializesAndViewsTheCallersList() throws Exception {
        // A mutable list is used so that a later add shows whether the item holds a view of it or
        // a copy. Equality after the add means a view, and the failing add means that view is
        // read-only.
        List<String> addresses = new ArrayList<>(Arrays.asList("ann@example.com"));
        ContactItem item = new ContactItem("Ann", addresses);
        addresses.add("ann@example.org");
        assertEquals(addresses, item.emailAddresses);
        assertThrows(UnsupportedOperationException.class, () -> item.emailAddresses.add("x"));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(item);
        ContactItem copy = (ContactItem) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Ann", copy.displayName);
        assertEquals(addresses, copy.emailAddresses);
    }

    @Test
    public void contactPictureLoaderTakesTheThemeColourOnlyWhenNotColorizing() {
        // With colouring on, the loader gets 0, meaning a per-contact colour. With it off, the
        // loader gets the theme's value.
        assertEquals(0, ContactPicture.getContactPictureLoader(app).mDefaultBgColor);

        K9.setColorizeMissingContactPictures(false);
        assertEquals(0xff607d8b, ContactPicture.getContactPictureLoader(app).mDefaultBgColor);
    }

    @Test
    public void installedChangeTakesOverMethodsAndConstructors() {
        ClipboardManager clipboard = new ClipboardManager(app);
        List<Object[]> calls = new ArrayList<>();
        // While $change is set, setText hands its signature and its arguments, receiver first, to
        // the hook. The empty clipboard afterwards shows that the method body did not run.
        ClipboardManager.$change = (signature, args) -> calls.add(new Object[] {signature, args});
        clipboard.setText("Subject", "Hello");

        // The signature is the method name, a dot and its JVM descriptor: here, two String
        // parameters and a void return.
        assertEquals("setText.(Ljava/lang/String;Ljava/lang/String;)V", calls.get(0)[0]);
        assertSame(clipboard, ((Object[]) calls.get(0)[1])[0]);
        assertFalse(app.getSystemService(android.content.ClipboardManager.class).hasPrimaryClip());

        Object[] body = new Object[1];
        // Constructor interception takes two calls. The init$args call returns arguments plus the
        // superclass constructor's signature, and a later call receives the new object as args[0],
        // which is captured here.
        ContactPicture.$change = (signature, args) -> {
            if (signature.startsWith("init$args")) {
                return new Object[] {new Object[] {null, new Object[0]}, "java/lang/Object.()V"};
            }
            body[0] = args[0];
            return null;
        };
        ContactPicture picture = new ContactPicture();
        assertSame(picture, body[0]);
    }

    @Test
    public void reloadConstructorsRejectUnknownSignaturesAndAccessSuperReachesObject() {
        // The second element of the marker array names the superclass constructor to run. The
        // Object constructor signature is accepted, and any other string throws
        // InstantReloadException.
        new ContactPicture(new Object[] {null, "java/lang/Object.()V"}, null);
        assertThrows(InstantReloadException.class, () -> new ContactPicture(new Object[] {null, "unknown"}, null));

        ContactItem item = new ContactItem("Ann", new ArrayList<>());
        assertEquals(System.identityHashCode(item), ContactItem.access$super(item, "hashCode.()I"));
        assertThrows(InstantReloadException.class, () -> ContactItem.access$super(item, "unknown"));
    }
}
