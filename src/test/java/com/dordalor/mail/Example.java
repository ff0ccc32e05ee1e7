package com.dordalor.mail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.dordalor.mail.helper.ClipboardManager;
import com.dordalor.mail.helper.ContactItem;
import com.dordalor.mail.helper.ContactPicture;
import com.dordalor.mail.mailstore.OpenPgpResultAnnotation;
import com.dordalor.mail.ui.crypto.MessageCryptoAnnotations;
import com.dordalor.mail.ui.crypto.MessageCryptoHelper;
import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.melletix.k9.mail.AuthType;
import com.melletix.k9.mail.ConnectionSecurity;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Multipart;
import com.melletix.k9.mail.internet.MimeBodyPart;
import com.melletix.k9.mail.internet.TextBody;
import com.melletix.k9.mail.transport.SmtpTransport$1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import openpgp.provider.StandInOpenPgpProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.openintents.openpgp.util.OpenPgpApi;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host and runs each job once on sample input, printing what comes back.
 * Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private MessageCryptoAnnotations annotations;

    @Test
    public void run() throws Exception {
        K9 app = (K9) RuntimeEnvironment.getApplication();
        // getResourceName turns the theme id from the application info into its full resource
        // name, which shows the theme that K9.onCreate applied.
        System.out.println("start: " + app.getClass().getName() + ", theme " + app.getResources().getResourceName(app.getApplicationInfo().theme));

        ClipboardManager.getInstance(app).setText("Address", "ann@example.com");
        ClipData clip = app.getSystemService(android.content.ClipboardManager.class).getPrimaryClip();
        // The clipboard is read straight from the system service, which shows that the label and
        // text arrived there.
        System.out.println("clipboard: " + clip.getDescription().getLabel() + " = " + clip.getItemAt(0).getText());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A round trip through Java serialisation in memory shows that the item survives
        // writeObject and readObject.
        new ObjectOutputStream(bytes).writeObject(new ContactItem("Ann", Arrays.asList("ann@example.com", "ann@example.org")));
        ContactItem item = (ContactItem) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        System.out.println("contact item read back: " + item.displayName + " " + item.emailAddresses);

        // Read while the flag is true, as K9 declares it. HelperTest expects 0 here and the theme
        // value once the flag is false. The flag is not reset afterwards.
        int colorized = ContactPicture.getContactPictureLoader(app).mDefaultBgColor;
        K9.setColorizeMissingContactPictures(false);
        int themed = ContactPicture.getContactPictureLoader(app).mDefaultBgColor;
        // %#x always adds the 0x prefix, so a zero colour prints as 0x0.
        System.out.printf("contact picture background: %#x colorizing, %#x from the theme%n", colorized, themed);

        runCrypto(app);

        // setup drives the activity through its start-up lifecycle, so the content view is
        // attached by the time postOnAnimation is called.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        ViewCompat.postOnAnimation(view, () -> System.out.println("view compat: runnable ran on the next frame"));
        // Advances the main looper's clock by 100 ms, so the frame callback queued by
        // postOnAnimation runs before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewCompat.setBackground(view, new ColorDrawable(0xff00ff00));
        ViewCompat.setLayerType(view, View.LAYER_TYPE_SOFTWARE);
        System.out.println("view compat: background " + view.getBackground() + ", layer type " + view.getLayerType());

        MessagingException e = new MessagingException("Relay denied", true, new IllegalStateException("550"));
        System.out.println("mail error: " + e.getMessage() + ", cause " + e.getCause() + ", permanent " + e.isPermanentFailure());

        // Goes through the public fields of SmtpTransport$1 whose names start with $SwitchMap$.
        // The ending of each name picks AuthType or ConnectionSecurity to label the entries.
        for (Field table : SmtpTransport$1.class.getFields()) {
            if (table.getName().startsWith("$SwitchMap$")) {
                Enum<?>[] constants = table.getName().endsWith("AuthType") ? AuthType.values() : ConnectionSecurity.values();
                // get(null) reads a static field. Each printed pair is a constant and the value
                // stored at its ordinal, so the AuthType line lists five pairs for ordinals 0 to
                // 4.
                int[] cases = (int[]) table.get(null);
                StringBuilder line = new StringBuilder("SMTP switch table:");
                for (Enum<?> constant : constants) {
                    line.append(' ').append(constant).append('=').append(cases[constant.ordinal()]);
                }
                System.out.println(line);
            }
        }

        // Installs a hook in ContactItem's static $change that prints each signature it is handed.
        // For the signature starting init$args, it returns the same shape HelperTest uses for
        // ContactPicture: replacement arguments plus the Object constructor signature.
        ContactItem.$change = (signature, args) -> {
            System.out.println("hot-swap: handed " + signature);
            return signature.startsWith("init$args") ? new Object[] {new Object[] {null, "", null, null}, "java/lang/Object.()V"} : null;
        };
        new ContactItem("Bob", Arrays.asList("bob@example.com"));
        // Cleared so that later code in the same run is not routed through the printing hook.
        ContactItem.$change = null;
    }

    /** A message with one encrypted and one signed part, handled by the stand-in provider. */
    private void runCrypto(K9 app) throws Exception {
        String provider = "openpgp.provider";
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(OpenPgpApi.SERVICE_INTENT).setPackage(provider),
                new ComponentName(provider, "StandInOpenPgpProvider"),
                new StandInOpenPgpProvider(getClass().getResourceAsStream("/pgp/secret-key.asc")));

        // Each crypto part is a two-part Multipart: a text first part, then the resource file's
        // text. MessageCryptoHelper reads the second part's body as the ciphertext or the detached
        // signature.
        MimeBodyPart encrypted = cryptoPart("multipart/encrypted", "application/pgp-encrypted", "Version: 1", "encrypted.asc");
        MimeBodyPart signed = cryptoPart("multipart/signed", "text/plain", "The signed text.", "signature.asc");
        Multipart mixed = new Multipart();
        mixed.addBodyPart(encrypted);
        mixed.addBodyPart(signed);

        new MessageCryptoHelper(app, result -> annotations = result, provider)
                .decryptOrVerifyMessagePartsIfNecessary(new MimeBodyPart(mixed, "multipart/mixed"));
        // Repeatedly idles the main looper and sleeps briefly so the provider threads can make
        // progress. Unlike the run helper in MessageCryptoHelperTest, this loop has no time limit.
        while (annotations == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ByteArrayOutputStream decrypted = new ByteArrayOutputStream();
        // Looked up with the same MimeBodyPart instances that were put into the message, because
        // the annotations are keyed by part.
        annotations.get(encrypted).getOutputData().getBody().writeTo(decrypted);
        System.out.println("decrypted text: " + decrypted.toString(StandardCharsets.UTF_8));
        OpenPgpResultAnnotation verification = annotations.get(signed);
        System.out.println("signature status: " + (verification.getError() != null ? verification.getError().getMessage()
                : new String[] {"invalid", "valid", "key missing"}[verification.getSignatureResult().getResult()]));
    }

    private MimeBodyPart cryptoPart(String mimeType, String firstType, String first, String second) throws Exception {
        Multipart multipart = new Multipart();
        multipart.addBodyPart(new MimeBodyPart(new TextBody(first), firstType));
        // The bytes are decoded as US-ASCII, then re-encoded as UTF-8 by TextBody. This gives back
        // the same bytes as long as the file is pure ASCII.
        String payload = new String(getClass().getResourceAsStream("/pgp/" + second).readAllBytes(), StandardCharsets.US_ASCII);
        multipart.addBodyPart(new MimeBodyPart(new TextBody(payload), "application/octet-stream"));
        return new MimeBodyPart(multipart, mimeType);
    }
}
