/*
 * Handles OpenPGP calls that yield no decrypted content: it stores the result intent on the helper
 * and finishes the current part with null.
 */
package com.dordalor.mail.ui.crypto;

import android.content.Intent;

import com.android.tools.fd.runtime.IncrementalChange;

import org.openintents.openpgp.util.OpenPgpApi;

class NullResultCallback implements OpenPgpApi.IOpenPgpCallback {
  // Set by the Instant Run runtime when this class is hot-swapped.
  public static transient volatile IncrementalChange $change;
  private static final long serialVersionUID = 0L;

  private final MessageCryptoHelper helper;

  NullResultCallback(MessageCryptoHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onReturn(Intent result) {
    IncrementalChange change = $change;
    if (change != null) {
      change
          ._access$dispatch("onReturn.(Landroid/content/Intent;)V", new Object[]{this, result});
      return;
    } else {
      // Set before finishPart so the result intent is already on the helper when that call runs.
      helper.pgpResult = result;
      helper.finishPart(null);
      return;
    }
  }

}
