// Stand-in for the OpenPGP API library's service interface, which no registry serves here. The
// provider and this app share one process in the host, so the call takes the streams themselves.
package org.openintents.openpgp;

import android.content.Intent;
import android.os.IInterface;

import java.io.InputStream;
import java.io.OutputStream;

public interface IOpenPgpService extends IInterface {
    String DESCRIPTOR = "org.openintents.openpgp.IOpenPgpService";

    /**
     * Runs the action that data names on the input, writes what it yields to output (which may be
     * null), and answers with the result's extras.
     */
    Intent execute(Intent data, InputStream input, OutputStream output);
}
