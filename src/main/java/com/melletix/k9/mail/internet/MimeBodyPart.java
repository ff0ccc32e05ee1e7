/*
 * An immutable part made from a body and a MIME type. Writing it emits a single Content-Type
 * header, which gains a boundary parameter when the body is a Multipart so that readers can split
 * the nested parts.
 */
package com.melletix.k9.mail.internet;

import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.BodyPart;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class MimeBodyPart extends BodyPart {
    private final Body body;
    private final String mimeType;

    /**
     * Both values are stored unchecked, and nothing is parsed here.
     */
    public MimeBodyPart(Body body, String mimeType) throws MessagingException {
        this.body = body;
        this.mimeType = mimeType;
    }

    @Override
    public Body getBody() {
        return body;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    /** Writes the Content-Type header, a blank line and the body, lines ending in CRLF. */
    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        String contentType = "Content-Type: " + mimeType;
        // For example, a multipart/mixed part with boundary B writes Content-Type:
        // multipart/mixed; boundary="B", then a blank line, then the Multipart's framed parts.
        if (body instanceof Multipart) {
            contentType += "; boundary=\"" + ((Multipart) body).getBoundary() + "\"";
        }
        out.write((contentType + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        body.writeTo(out);
    }
}
