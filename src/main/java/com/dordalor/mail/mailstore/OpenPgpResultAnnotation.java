/*
 * Mutable holder for one part's crypto outcome: the signature result, the error and the decrypted
 * output part, each null until it is set. MessageCryptoHelper.finishPart fills all three from one
 * provider reply and files the holder under the part it describes.
 */
package com.dordalor.mail.mailstore;

import com.melletix.k9.mail.internet.MimeBodyPart;

import org.openintents.openpgp.OpenPgpError;
import org.openintents.openpgp.OpenPgpSignatureResult;

/**
 * What the OpenPGP provider answered for one encrypted or signed part.
 */
public class OpenPgpResultAnnotation {
    private OpenPgpSignatureResult signatureResult;
    private OpenPgpError error;
    private MimeBodyPart outputData;

    public OpenPgpSignatureResult getSignatureResult() {
        return signatureResult;
    }

    public void setSignatureResult(OpenPgpSignatureResult signatureResult) {
        this.signatureResult = signatureResult;
    }

    public OpenPgpError getError() {
        return error;
    }

    public void setError(OpenPgpError error) {
        this.error = error;
    }

    /** The decrypted part, or null for a signed part. */
    public MimeBodyPart getOutputData() {
        return outputData;
    }

    public void setOutputData(MimeBodyPart outputData) {
        this.outputData = outputData;
    }
}
