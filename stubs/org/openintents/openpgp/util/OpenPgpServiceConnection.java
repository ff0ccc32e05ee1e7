// Stand-in for the OpenPGP API library's service connection, which no registry serves here.
package org.openintents.openpgp.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.openintents.openpgp.IOpenPgpService;

/**
 * Binds the OpenPGP service of the provider app that the package name names.
 */
public class OpenPgpServiceConnection {
    public interface OnBound {
        void onBound(IOpenPgpService service);

        void onError(Exception e);
    }

    private final Context context;
    private final String providerPackageName;
    private final OnBound onBound;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Taking the local interface works only when the provider's binder lives in this
            // process, unlike the library, which also wraps a remote binder in a proxy.
            IOpenPgpService service = binder == null ? null
                    : (IOpenPgpService) binder.queryLocalInterface(IOpenPgpService.DESCRIPTOR);
            if (service == null) {
                onBound.onError(new Exception(providerPackageName + " has no OpenPGP service"));
            } else {
                onBound.onBound(service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public OpenPgpServiceConnection(Context context, String providerPackageName, OnBound onBound) {
        this.context = context;
        this.providerPackageName = providerPackageName;
        this.onBound = onBound;
    }

    public void bindToService() {
        Intent intent = new Intent(OpenPgpApi.SERVICE_INTENT).setPackage(providerPackageName);
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            onBound.onError(new Exception("Couldn't bind to " + providerPackageName));
        }
    }

    public void unbindFromService() {
        context.unbindService(serviceConnection);
    }
}
