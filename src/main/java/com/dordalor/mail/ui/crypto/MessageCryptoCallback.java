/*
 * Single-method callback that passes a MessageCryptoAnnotations instance to its implementer.
 */
package com.dordalor.mail.ui.crypto;

public interface MessageCryptoCallback {
    void onCryptoOperationsFinished(MessageCryptoAnnotations annotations);
}
