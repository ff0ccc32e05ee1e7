/*
 * Holds the context and default background colour that a contact picture loader is built with, as
 * public mutable fields that callers read directly.
 */
package com.dordalor.mail.activity.misc;

import android.content.Context;

/**
 * Loads contact pictures; a contact without one gets the default background colour.
 */
public class ContactPictureLoader {
    public Context mContext;
    /** 0 asks for a colour of the contact's own in place of a fixed one. */
    public int mDefaultBgColor;

    public ContactPictureLoader(Context context, int defaultBgColor) {
        mContext = context;
        mDefaultBgColor = defaultBgColor;
    }
}
