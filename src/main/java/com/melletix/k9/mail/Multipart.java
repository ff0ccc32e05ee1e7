/*
 * A body that keeps its parts in insertion order and writes them framed by a boundary chosen at
 * random for each instance.
 */
package com.melletix.k9.mail;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A body made of body parts, written one after the other between boundary lines.
 */
public class Multipart implements Body {
    /**
     * Each instance gets a new random UUID, and the boundary never changes afterwards, so
     * getBoundary always matches what writeTo emits.
     */
    private final String boundary = "----=_Part_" + UUID.randomUUID();
    private final List<BodyPart> parts = new ArrayList<>();

    public void addBodyPart(BodyPart part) {
        parts.add(part);
    }

    public BodyPart getBodyPart(int index) {
        return parts.get(index);
    }

    public int getCount() {
        return parts.size();
    }

    public String getBoundary() {
        return boundary;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        for (BodyPart part : parts) {
            // With boundary B and two parts, the output is --B CRLF, part one, CRLF, --B CRLF,
            // part two, CRLF, then --B-- CRLF. With no parts, only the closing line is written.
            out.write(("--" + boundary + "\r\n").getBytes(StandardCharsets.US_ASCII));
            part.writeTo(out);
            out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.US_ASCII));
    }
}
