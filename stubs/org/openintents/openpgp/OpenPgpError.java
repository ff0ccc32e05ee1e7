// Stand-in for the OpenPGP API library's error result, which no registry serves here.
package org.openintents.openpgp;

import java.io.Serializable;

public class OpenPgpError implements Serializable {
    private final String message;

    /**
     * The library's error also carries an error id; this one holds only a message.
     */
    public OpenPgpError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
