/*
 * Anything that can write its content bytes to a stream, leaving headers to the part that holds
 * it.
 */
package com.melletix.k9.mail;

import java.io.IOException;
import java.io.OutputStream;

public interface Body {
    void writeTo(OutputStream out) throws IOException, MessagingException;
}
