/*
 * The common view of a message node that the crypto helper uses to walk a tree: its type, its
 * body, and how it serialises itself.
 */
package com.melletix.k9.mail;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A node of a message: its MIME type and its body, which may be a Multipart of further parts.
 */
public interface Part {
    Body getBody();

    String getMimeType();

    /** Writes the part's headers and body as MIME does. */
    void writeTo(OutputStream out) throws IOException, MessagingException;
}
