/*
 * Turns the output of an OpenPGP decrypt call into a plain-text MIME part and hands it to the
 * helper. The raw result intent is saved on the helper first. Then the bytes collected in the
 * shared output stream are wrapped as a text/plain body part and passed to finishPart.
 */
package com.dordalor.mail.ui.crypto;

import android.content.Intent;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.internet.MimeBodyPart;
import com.melletix.k9.mail.internet.TextBody;

import java.io.ByteArrayOutputStream;

import org.openintents.openpgp.util.OpenPgpApi;

class DecryptedPartCallback implements OpenPgpApi.IOpenPgpCallback {
  // Set by the Instant Run runtime when this class is hot-swapped.
  public static transient volatile IncrementalChange $change;
  private static final long serialVersionUID = 0L;

  private final ByteArrayOutputStream decryptedOutputStream;

  private final MessageCryptoHelper helper;

  DecryptedPartCallback(MessageCryptoHelper helper, ByteArrayOutputStream decryptedOutputStream) {
    this.helper = helper;
    this.decryptedOutputStream = decryptedOutputStream;
  }

  @Override
  public void onReturn(Intent result) {
    IncrementalChange change = $change;
    if (change != null) {
      change
          ._access$dispatch("onReturn.(Landroid/content/Intent;)V", new Object[]{this, result});
      return;
    } else {
      helper.pgpResult = result;

      // Stays null if building the part fails, so finishPart then receives null instead of a part.
      MimeBodyPart decryptedPart = null;

      try {
        // The decrypted bytes are decoded with the platform default charset.
        TextBody textBody = new TextBody(new String(decryptedOutputStream.toByteArray()));
        decryptedPart = new MimeBodyPart(textBody, "text/plain");
      }
      catch(MessagingException e) {
        Log.e("DordaLorMail", "MessagingException", e);
      }

      helper.finishPart(decryptedPart);
      return;
    }
  }

}
