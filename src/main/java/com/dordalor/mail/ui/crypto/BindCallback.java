/*
 * Receives the outcome of binding to an OpenPGP service for a MessageCryptoHelper. On success it
 * builds an OpenPgpApi from the helper's context and the bound service, stores it on the helper
 * and resumes the helper's part processing. On error it only logs, and the helper is left
 * unchanged.
 */
package com.dordalor.mail.ui.crypto;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;

import org.openintents.openpgp.IOpenPgpService;
import org.openintents.openpgp.util.OpenPgpApi;
import org.openintents.openpgp.util.OpenPgpServiceConnection;

class BindCallback implements OpenPgpServiceConnection.OnBound {
  // Set by the Instant Run runtime when this class is hot-swapped.
  public static transient volatile IncrementalChange $change;
  private static final long serialVersionUID = 0L;

  private final MessageCryptoHelper helper;

  BindCallback(MessageCryptoHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onBound(IOpenPgpService service) {
    IncrementalChange change = $change;
    if (change != null) {
      change
          ._access$dispatch("onBound.(Lorg/openintents/openpgp/IOpenPgpService;)V", new Object[]{this, service});
      return;
    } else {
      // Assigned before the next call so the API object is already on the helper when processing
      // resumes.
      helper.openPgpApi = new OpenPgpApi(helper.context, service);
      helper.processNextCryptoPart();
      return;
    }
  }

  @Override
  public void onError(Exception e) {
    IncrementalChange change = $change;
    if (change != null) {
      change
          ._access$dispatch("onError.(Ljava/lang/Exception;)V", new Object[]{this, e});
      return;
    } else {
      Log.e("DordaLorMail", "Couldn't connect to OpenPgpService", e);
      return;
    }
  }

}
