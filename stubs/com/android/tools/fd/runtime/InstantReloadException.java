// Stand-in for the Instant Run runtime's InstantReloadException, which no registry serves here.
// Unchecked, since the files throw it where nothing declares it.
package com.android.tools.fd.runtime;

public class InstantReloadException extends RuntimeException {
    public InstantReloadException(String message) {
        super(message);
    }
}
