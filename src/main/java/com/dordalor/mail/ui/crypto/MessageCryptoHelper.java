/*
 * Walks a message tree for multipart/encrypted and multipart/signed parts, queues them in document
 * order, binds to the named OpenPGP provider and sends the queued parts to it one at a time. For
 * an encrypted part, the second body part is decrypted into memory. For a signed part, the signed
 * data is streamed through a pipe while the signature travels in the request, and the wait happens
 * on a worker thread before control returns to the main thread. Each answer lands in pgpResult for
 * currentProcessedPart, and finishPart turns it into an annotation before pulling the next part.
 * An empty queue unbinds and hands every annotation to the callback.
 */
package com.dordalor.mail.ui.crypto;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.dordalor.mail.mailstore.OpenPgpResultAnnotation;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Multipart;
import com.melletix.k9.mail.Part;
import com.melletix.k9.mail.internet.MimeBodyPart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;

import org.openintents.openpgp.OpenPgpError;
import org.openintents.openpgp.OpenPgpSignatureResult;
import org.openintents.openpgp.util.OpenPgpApi;
import org.openintents.openpgp.util.OpenPgpServiceConnection;

/**
 * Has the OpenPGP provider decrypt each multipart/encrypted part of a message and verify each
 * multipart/signed one, one part at a time, and hands what it answered to the callback.
 */
public class MessageCryptoHelper {
    /**
     * Matched case-insensitively against each part's MIME type. A match stops the descent, so
     * crypto parts nested inside a matched part are never queued on their own.
     */
    private static final String MULTIPART_ENCRYPTED = "multipart/encrypted";
    private static final String MULTIPART_SIGNED = "multipart/signed";

    /**
     * These fields are package-private, so the callback classes in this package that are handed
     * this helper can reach them.
     */
    final Context context;
    private final MessageCryptoCallback callback;
    private final String openPgpProvider;
    private final Handler mainHandler;

    /**
     * Filled in document order by findCryptoParts and drained one part per provider round trip by
     * processNextCryptoPart, so parts are always handled strictly one after another.
     */
    private final ArrayDeque<CryptoPart> partsToDecryptOrVerify = new ArrayDeque<>();
    /**
     * The same instance goes to the callback whether or not any part was found, so an empty
     * message still gets a non-null result.
     */
    private final MessageCryptoAnnotations messageAnnotations = new MessageCryptoAnnotations();
    private OpenPgpServiceConnection openPgpServiceConnection;

    /**
     * This class never assigns this field. It must be set before processNextCryptoPart reaches a
     * part, because decrypt and awaitVerification call it without a null check.
     */
    OpenPgpApi openPgpApi;
    /** The provider's answer for the current part. */
    Intent pgpResult;
    /**
     * finishPart files the annotation under this part, so it must not change until the current
     * answer has been recorded.
     */
    CryptoPart currentProcessedPart;

    public MessageCryptoHelper(Context context, MessageCryptoCallback callback, String openPgpProvider) {
        this.context = context;
        this.callback = callback;
        this.openPgpProvider = openPgpProvider;
        // Bound to the main looper, so work posted from the verification thread runs back on the
        // main thread.
        this.mainHandler = new Handler(context.getMainLooper());
    }

    /** Call on the main thread; the callback is called there too. */
    public void decryptOrVerifyMessagePartsIfNecessary(Part message) {
        // The tree is walked first so that a message with no crypto parts finishes synchronously
        // without binding to the provider.
        findCryptoParts(message);
        if (partsToDecryptOrVerify.isEmpty()) {
            callback.onCryptoOperationsFinished(messageAnnotations);
            return;
        }
        // The method returns as soon as the bind has started. The queued parts wait until
        // processNextCryptoPart is called, which this method does not do.
        openPgpServiceConnection = new OpenPgpServiceConnection(context, openPgpProvider, new BindCallback(this));
        openPgpServiceConnection.bindToService();
    }

    private void findCryptoParts(Part part) {
        String mimeType = part.getMimeType();
        // For example, multipart/mixed holding one encrypted and one signed child yields the queue
        // [ENCRYPTED, SIGNED]. A non-multipart body that matches neither type is skipped.
        if (MULTIPART_ENCRYPTED.equalsIgnoreCase(mimeType)) {
            partsToDecryptOrVerify.add(new CryptoPart(CryptoPartType.ENCRYPTED, part));
        } else if (MULTIPART_SIGNED.equalsIgnoreCase(mimeType)) {
            partsToDecryptOrVerify.add(new CryptoPart(CryptoPartType.SIGNED, part));
        } else if (part.getBody() instanceof Multipart) {
            Multipart multipart = (Multipart) part.getBody();
            for (int i = 0; i < multipart.getCount(); i++) {
                findCryptoParts(multipart.getBodyPart(i));
            }
        }
    }

    void processNextCryptoPart() {
        // poll returns null on an empty queue, which ends the run. The service is unbound before
        // the callback receives the annotations.
        currentProcessedPart = partsToDecryptOrVerify.poll();
        if (currentProcessedPart == null) {
            openPgpServiceConnection.unbindFromService();
            callback.onCryptoOperationsFinished(messageAnnotations);
            return;
        }
        try {
            Multipart multipart = (Multipart) currentProcessedPart.part.getBody();
            if (currentProcessedPart.type == CryptoPartType.ENCRYPTED) {
                decrypt(multipart);
            } else {
                verify(multipart);
            }
        } catch (IOException | MessagingException e) {
            Log.e("DordaLorMail", "Couldn't hand the part to the crypto provider", e);
            pgpResult = new Intent().putExtra(OpenPgpApi.RESULT_ERROR, new OpenPgpError(e.toString()));
            finishPart(null);
        }
    }

    /** The second body part holds the encrypted payload. */
    private void decrypt(Multipart encryptedMultipart) throws IOException, MessagingException {
        // The plaintext collects in memory. DecryptedPartCallback is given this same stream, and
        // the provider writes its output there.
        ByteArrayOutputStream decryptedOutputStream = new ByteArrayOutputStream();
        openPgpApi.executeApiAsync(new Intent(OpenPgpApi.ACTION_DECRYPT_VERIFY),
                new ByteArrayInputStream(secondBodyPartBody(encryptedMultipart)), decryptedOutputStream,
                new DecryptedPartCallback(this, decryptedOutputStream));
    }

    /**
     * The second body part holds the detached signature; SignatureWriter pipes the first, the
     * signed data, to the provider.
     */
    private void verify(Multipart signedMultipart) throws IOException, MessagingException {
        // The signature bytes travel inside the request Intent, while the signed data is streamed
        // separately through the pipe.
        Intent data = new Intent(OpenPgpApi.ACTION_DECRYPT_VERIFY)
                .putExtra(OpenPgpApi.EXTRA_DETACHED_SIGNATURE, secondBodyPartBody(signedMultipart));
        // Piped streams need the writer and the reader on separate threads, because a full pipe
        // buffer would otherwise block the single thread forever.
        PipedInputStream signedData = new PipedInputStream();
        new Thread(new SignatureWriter(this, new PipedOutputStream(signedData))).start();
        new Thread(() -> awaitVerification(data, signedData)).start();
    }

    private static byte[] secondBodyPartBody(Multipart multipart) throws IOException, MessagingException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Only the body is written, without its Content-Type header, because getBody().writeTo
        // skips MimeBodyPart's header. For a TextBody, this gives the text as UTF-8 bytes.
        multipart.getBodyPart(1).getBody().writeTo(body);
        return body.toByteArray();
    }

    /**
     * Waits off the main thread for the provider's answer, then closes the pipe, so that a writer
     * whose data the provider didn't read to the end is released, and finishes the part.
     */
    private void awaitVerification(Intent data, PipedInputStream signedData) {
        // The await below blocks until this latch, which is handed only to LatchCallback, is
        // counted down once.
        CountDownLatch latch = new CountDownLatch(1);
        openPgpApi.executeApiAsync(data, signedData, null, new LatchCallback(this, latch));
        try {
            latch.await();
            signedData.close();
        } catch (InterruptedException | IOException e) {
            Log.e("DordaLorMail", "Exception while waiting for the crypto provider", e);
        }
        // This post runs even when waiting failed, and the finishing step then uses whatever
        // pgpResult holds at that moment.
        mainHandler.post(() -> new NullResultCallback(this).onReturn(pgpResult));
    }

    /** Records the provider's answer for the current part, then goes on with the next. */
    void finishPart(MimeBodyPart outputPart) {
        // pgpResult must hold the current part's answer before this runs. An extra that is absent
        // reads as null.
        OpenPgpResultAnnotation annotation = new OpenPgpResultAnnotation();
        annotation.setSignatureResult((OpenPgpSignatureResult) pgpResult.getSerializableExtra(OpenPgpApi.RESULT_SIGNATURE));
        annotation.setError((OpenPgpError) pgpResult.getSerializableExtra(OpenPgpApi.RESULT_ERROR));
        annotation.setOutputData(outputPart);
        // Keyed by the original Part instance, so callers look up results with the very objects in
        // their message tree.
        messageAnnotations.put(currentProcessedPart.part, annotation);
        // Each finished part starts the next, and the last call finds the queue empty and ends the
        // run. On the exception path, every failing part adds one more nested
        // processNextCryptoPart call to the stack.
        processNextCryptoPart();
    }

    enum CryptoPartType {
        ENCRYPTED,
        SIGNED
    }

    /**
     * Pairs a queued part with whether it is to be decrypted or verified, a choice fixed when the
     * tree is walked.
     */
    static class CryptoPart {
        final CryptoPartType type;
        final Part part;

        CryptoPart(CryptoPartType type, Part part) {
            this.type = type;
            this.part = part;
        }
    }
}
