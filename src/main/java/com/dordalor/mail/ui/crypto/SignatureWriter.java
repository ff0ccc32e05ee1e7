/*
 * Streams the signed content of the helper's current part into a pipe for the crypto provider to
 * read. It treats the part's body as a multipart, writes the first body part into the piped
 * stream, and closes the pipe whether or not that succeeds.
 */
package com.dordalor.mail.ui.crypto;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.melletix.k9.mail.BodyPart;
import com.melletix.k9.mail.Multipart;

import java.io.IOException;
import java.io.PipedOutputStream;

class SignatureWriter implements Runnable {
  // Set by the Instant Run runtime when this class is hot-swapped.
  public static transient volatile IncrementalChange $change;
  private static final long serialVersionUID = 0L;

  private final PipedOutputStream out;
  private final MessageCryptoHelper helper;

  SignatureWriter(MessageCryptoHelper helper, PipedOutputStream out) {
    this.helper = helper;
    this.out = out;
  }

  @Override
  public void run() {
    IncrementalChange change = $change;
    if (change != null) {
      change._access$dispatch("run.()V", new Object[]{this});
      return;
    } else {
      try {
        // A body that is not a Multipart throws here and is caught below, like any write failure.
        Multipart signedMultipart = (Multipart)helper.currentProcessedPart.part.getBody();
        BodyPart signedBodyPart = signedMultipart.getBodyPart(0);
        Log.d("DordaLorMail", "signed data type: " + signedBodyPart.getMimeType());

        signedBodyPart.writeTo(out);
      }
      catch (Exception e) {
        Log.e("DordaLorMail", "Exception while writing message to crypto provider", e);
      }
      finally {
        try {
          // Closing in finally signals end of stream to the reader even after an error; a failure
          // to close is ignored.
          out.close();
        } catch (IOException e) {}
      }
      return;
    }
  }
}
