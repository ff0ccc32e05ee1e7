/*
 * Checks, under Robolectric, that MessagingException keeps its message, cause and
 * permanent-failure flag through each constructor and the setter, and that its Object[]-taking
 * constructor picks which Exception constructor to run from the signature string in the array. It
 * also reads SmtpTransport$1's int tables by reflection through switchMap and compares each with a
 * table built by hand from the expected order of cases.
 */
package com.melletix.k9.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.transport.SmtpTransport$1;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MailTest {
    @Test
    public void messagingExceptionKeepsMessageCauseAndPermanentFailure() {
        IllegalStateException cause = new IllegalStateException("closed");
        MessagingException temporary = new MessagingException("Timed out", cause);
        assertEquals("Timed out", temporary.getMessage());
        assertSame(cause, temporary.getCause());
        // The (String, Throwable) constructor is expected to leave the flag false.
        assertFalse(temporary.isPermanentFailure());

        MessagingException permanent = new MessagingException("Rejected", true, cause);
        assertTrue(permanent.isPermanentFailure());
        assertSame(cause, permanent.getCause());
        // The flag stays mutable after construction, so clearing it on an exception built as
        // permanent must take effect.
        permanent.setPermanentFailure(false);
        assertFalse(permanent.isPermanentFailure());
        assertTrue(new MessagingException("Rejected", true).isPermanentFailure());
    }

    @Test
    public void messagingExceptionReloadConstructorFollowsTheSignature() {
        IllegalStateException cause = new IllegalStateException("closed");
        // Element 1 names the constructor to run by its signature and the elements after it are
        // that constructor's arguments; the second parameter is null in every call here.
        MessagingException fromCause = new MessagingException(
                new Object[] {null, "java/lang/Exception.(Ljava/lang/Throwable;)V", cause}, null);
        // Exception(Throwable) sets the message to cause.toString(), here
        // "java.lang.IllegalStateException: closed", which shows the cause reached that
        // constructor.
        assertEquals(cause.toString(), fromCause.getMessage());
        assertSame(cause, fromCause.getCause());
        assertNull(new MessagingException(new Object[] {null, "java/lang/Exception.()V"}, null).getMessage());
        // A signature matching no case, such as "unknown", must throw even though the array
        // carries a usable message.
        assertThrows(InstantReloadException.class,
                () -> new MessagingException(new Object[] {null, "unknown", "message"}, null));
    }

    @Test
    public void smtpSwitchTablesMapEachConstantToItsCase() throws Exception {
        // Indexed by ordinal; entries left at 0 mean no case, so any AuthType outside authOrder
        // must have no case in the switch either.
        int[] authTypes = new int[AuthType.values().length];
        AuthType[] authOrder = {AuthType.LOGIN, AuthType.PLAIN, AuthType.CRAM_MD5, AuthType.EXTERNAL, AuthType.AUTOMATIC};
        for (int i = 0; i < authOrder.length; i++) {
            // Cases count from 1 in the order listed, so LOGIN gets 1 and AUTOMATIC gets 5.
            authTypes[authOrder[i].ordinal()] = i + 1;
        }
        assertArrayEquals(authTypes, switchMap("AuthType"));

        int[] securities = new int[ConnectionSecurity.values().length];
        securities[ConnectionSecurity.SSL_TLS_REQUIRED.ordinal()] = 1;
        securities[ConnectionSecurity.STARTTLS_REQUIRED.ordinal()] = 2;
        securities[ConnectionSecurity.NONE.ordinal()] = 3;
        assertArrayEquals(securities, switchMap("ConnectionSecurity"));
    }

    /** The table over the enum that the name ends in. */
    private static int[] switchMap(String enumName) throws Exception {
        for (Field field : SmtpTransport$1.class.getFields()) {
            // Matches by name alone: a field starting with $SwitchMap$ and ending in $AuthType
            // serves "AuthType", and the leading $ keeps an enum named, say, XAuthType from
            // matching.
            if (field.getName().startsWith("$SwitchMap$") && field.getName().endsWith("$" + enumName)) {
                return (int[]) field.get(null);
            }
        }
        throw new AssertionError("No switch table for " + enumName);
    }
}
