package com.melletix.k9.mail;

/**
 * A part held by a Multipart.
 */
public abstract class BodyPart implements Part {
}
