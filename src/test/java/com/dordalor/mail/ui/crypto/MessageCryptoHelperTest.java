package com.dordalor.mail.ui.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dordalor.mail.mailstore.OpenPgpResultAnnotation;
import com.melletix.k9.mail.Multipart;
import com.melletix.k9.mail.Part;
import com.melletix.k9.mail.internet.MimeBodyPart;
import com.melletix.k9.mail.internet.TextBody;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import openpgp.provider.StandInOpenPgpProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.openintents.openpgp.OpenPgpSignatureResult;
import org.openintents.openpgp.util.OpenPgpApi;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageCryptoHelperTest {
    private static final String PROVIDER = "openpgp.provider";

    private Application app;
    private MessageCryptoAnnotations annotations;

    @Before
    public void installProvider() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(OpenPgpApi.SERVICE_INTENT).setPackage(PROVIDER),
                new ComponentName(PROVIDER, "StandInOpenPgpProvider"),
                new StandInOpenPgpProvider(resource("secret-key.asc")));
    }

    @Test
    public void decryptsEncryptedAndVerifiesSignedParts() throws Exception {
        Part encrypted = cryptoPart("multipart/encrypted", "Version: 1", resourceText("encrypted.asc"));
        Part signed = cryptoPart("multipart/signed", "The signed text.", resourceText("signature.asc"));
        run(message(encrypted, signed));

        OpenPgpResultAnnotation decryption = annotations.get(encrypted);
        assertNull(decryption.getError());
        // This plaintext depends on encrypted.asc being made for the key loaded in
        // installProvider.
        assertEquals("Meet me at noon.", bodyText(decryption.getOutputData()));
        OpenPgpResultAnnotation verification = annotations.get(signed);
        assertNull(verification.getError());
        // A signed part yields a signature result but no output part.
        assertNull(verification.getOutputData());
        assertEquals(OpenPgpSignatureResult.RESULT_VALID_SIGNATURE, verification.getSignatureResult().getResult());
    }

    @Test
    public void signatureOverOtherTextIsInvalid() throws Exception {
        // Uses the same detached signature as the first test but over different first-part text,
        // so the signed data no longer matches.
        Part signed = cryptoPart("multipart/signed", "The altered text.", resourceText("signature.asc"));
        run(message(signed));

        assertEquals(OpenPgpSignatureResult.RESULT_INVALID_SIGNATURE,
                annotations.get(signed).getSignatureResult().getResult());
    }

    @Test
    public void undecryptableDataGivesAnError() throws Exception {
        // A payload that is not OpenPGP data makes the provider answer with an error and no
        // signature result.
        Part encrypted = cryptoPart("multipart/encrypted", "Version: 1", "not an OpenPGP message");
        run(message(encrypted));

        assertNotNull(annotations.get(encrypted).getError());
        assertNull(annotations.get(encrypted).getSignatureResult());
    }

    @Test
    public void messageWithoutCryptoPartsFinishesAtOnceWithoutBinding() throws Exception {
        Part plain = new MimeBodyPart(new TextBody("Hello"), "text/plain");
        // The callback fires synchronously here, so no looper idling is needed. The plain part is
        // never queued, and no service connection is bound.
        new MessageCryptoHelper(app, result -> annotations = result, PROVIDER)
                .decryptOrVerifyMessagePartsIfNecessary(message(plain));

        assertFalse(annotations.has(plain));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    private static Part cryptoPart(String mimeType, String first, String second) throws Exception {
        Multipart multipart = new Multipart();
        // Only a signed part's first part is read, as the signed data. For an encrypted part, the
        // helper reads only the second part.
        multipart.addBodyPart(new MimeBodyPart(new TextBody(first),
                mimeType.endsWith("signed") ? "text/plain" : "application/pgp-encrypted"));
        multipart.addBodyPart(new MimeBodyPart(new TextBody(second), "application/octet-stream"));
        return new MimeBodyPart(multipart, mimeType);
    }

    private static Part message(Part... parts) throws Exception {
        Multipart multipart = new Multipart();
        for (Part part : parts) {
            // The cast holds because every part built here is a MimeBodyPart, and addBodyPart
            // takes a BodyPart.
            multipart.addBodyPart((MimeBodyPart) part);
        }
        return new MimeBodyPart(multipart, "multipart/mixed");
    }

    private void run(Part message) throws Exception {
        new MessageCryptoHelper(app, result -> annotations = result, PROVIDER)
                .decryptOrVerifyMessagePartsIfNecessary(message);
        // Polls for up to 20 seconds of wall time, idling the main looper so posted completions
        // run. The assertion below turns a timeout into a failure instead of a hang.
        for (long end = System.currentTimeMillis() + 20000; annotations == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(annotations);
    }

    private static String bodyText(MimeBodyPart part) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        part.getBody().writeTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private InputStream resource(String name) {
        return getClass().getResourceAsStream("/pgp/" + name);
    }

    private String resourceText(String name) throws Exception {
        // Resources are read as US-ASCII text so that the payload can go into a TextBody.
        return new String(resource(name).readAllBytes(), StandardCharsets.US_ASCII);
    }
}
