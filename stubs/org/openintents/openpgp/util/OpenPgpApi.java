// Stand-in for the OpenPGP API library's client, which no registry serves here.
package org.openintents.openpgp.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import org.openintents.openpgp.IOpenPgpService;

import java.io.InputStream;
import java.io.OutputStream;

public class OpenPgpApi {
    /** The action that a provider's service is bound by. */
    public static final String SERVICE_INTENT = "org.openintents.openpgp.IOpenPgpService";

    /** Decrypts the input, or with EXTRA_DETACHED_SIGNATURE checks that signature over it. */
    public static final String ACTION_DECRYPT_VERIFY = "org.openintents.openpgp.action.DECRYPT_VERIFY";
    /** byte[] */
    public static final String EXTRA_DETACHED_SIGNATURE = "detached_signature";

    /** OpenPgpSignatureResult */
    public static final String RESULT_SIGNATURE = "signature";
    /** OpenPgpError */
    public static final String RESULT_ERROR = "error";

    public interface IOpenPgpCallback {
        void onReturn(Intent result);
    }

    private final Context context;
    private final IOpenPgpService service;

    public OpenPgpApi(Context context, IOpenPgpService service) {
        this.context = context;
        this.service = service;
    }

    /** Runs the service on a thread of its own and answers on the main thread. */
    public void executeApiAsync(Intent data, InputStream input, OutputStream output, IOpenPgpCallback callback) {
        Handler mainHandler = new Handler(context.getMainLooper());
        new Thread(() -> {
            // Unlike the library, which turns a failing call into an error result, an exception
            // here ends the thread and the callback never runs.
            Intent result = service.execute(data, input, output);
            mainHandler.post(() -> callback.onReturn(result));
        }).start();
    }
}
