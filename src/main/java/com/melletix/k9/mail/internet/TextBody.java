/*
 * A body holding a string, which it writes as UTF-8 bytes with no headers or framing; MimeBodyPart
 * adds those.
 */
package com.melletix.k9.mail.internet;

import com.melletix.k9.mail.Body;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class TextBody implements Body {
    private final String text;

    public TextBody(String text) {
        this.text = text;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
