// Stand-in for the OpenPGP API library's signature result, which no registry serves here.
package org.openintents.openpgp;

import java.io.Serializable;

public class OpenPgpSignatureResult implements Serializable {
    /**
     * The library defines more outcomes than these three.
     */
    public static final int RESULT_INVALID_SIGNATURE = 0;
    public static final int RESULT_VALID_SIGNATURE = 1;
    public static final int RESULT_KEY_MISSING = 2;

    private final int result;

    public OpenPgpSignatureResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
