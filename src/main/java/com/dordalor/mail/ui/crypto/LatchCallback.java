/*
 * Records an OpenPGP call's result intent on the helper and releases a CountDownLatch, so a thread
 * waiting on it can continue and read that result.
 */
package com.dordalor.mail.ui.crypto;

import android.content.Intent;

import com.android.tools.fd.runtime.IncrementalChange;

import java.util.concurrent.CountDownLatch;

import org.openintents.openpgp.util.OpenPgpApi;

class LatchCallback implements OpenPgpApi.IOpenPgpCallback {
  // Set by the Instant Run runtime when this class is hot-swapped.
  public static transient volatile IncrementalChange $change;
  private static final long serialVersionUID = 0L;

  private final CountDownLatch latch;

  private final MessageCryptoHelper helper;

  LatchCallback(MessageCryptoHelper helper, CountDownLatch latch) {
    this.helper = helper;
    this.latch = latch;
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
      // Counted down after the assignment so a thread returning from await on this latch sees the
      // stored result.
      latch.countDown();
      return;
    }
  }

}
