// Stand-in for an OpenPGP provider app (a separate app on a device, holding the user's keys),
// bound through the host's bindService. The OpenPGP work itself is handed on to BouncyCastle.
package openpgp.provider;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.bouncycastle.openpgp.PGPCompressedData;
import org.bouncycastle.openpgp.PGPEncryptedData;
import org.bouncycastle.openpgp.PGPEncryptedDataList;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPPublicKeyEncryptedData;
import org.bouncycastle.openpgp.PGPSecretKey;
import org.bouncycastle.openpgp.PGPSecretKeyRingCollection;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureList;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.bc.BcPGPObjectFactory;
import org.bouncycastle.openpgp.operator.bc.BcKeyFingerprintCalculator;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentVerifierBuilderProvider;
import org.bouncycastle.openpgp.operator.bc.BcPublicKeyDataDecryptorFactory;
import org.openintents.openpgp.IOpenPgpService;
import org.openintents.openpgp.OpenPgpError;
import org.openintents.openpgp.OpenPgpSignatureResult;
import org.openintents.openpgp.util.OpenPgpApi;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The provider's bound service: decrypts with the secret keys it was given (unprotected ones) and
 * checks detached signatures against their public halves.
 */
public class StandInOpenPgpProvider extends Binder implements IOpenPgpService {
    private final PGPSecretKeyRingCollection keys;

    public StandInOpenPgpProvider(InputStream armoredSecretKeys) throws IOException, PGPException {
        attachInterface(this, DESCRIPTOR);
        keys = new PGPSecretKeyRingCollection(PGPUtil.getDecoderStream(armoredSecretKeys),
                new BcKeyFingerprintCalculator());
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Unlike a real provider, this answers only decrypt-and-verify and puts no RESULT_CODE extra
     * in the result, so success shows only as the absence of RESULT_ERROR.
     */
    @Override
    public Intent execute(Intent data, InputStream input, OutputStream output) {
        Intent result = new Intent();
        try {
            if (!OpenPgpApi.ACTION_DECRYPT_VERIFY.equals(data.getAction())) {
                throw new PGPException("Unknown action " + data.getAction());
            }
            byte[] detachedSignature = data.getByteArrayExtra(OpenPgpApi.EXTRA_DETACHED_SIGNATURE);
            if (detachedSignature != null) {
                result.putExtra(OpenPgpApi.RESULT_SIGNATURE, verify(detachedSignature, input));
            } else {
                decrypt(input, output);
            }
        } catch (IOException | PGPException | RuntimeException e) {
            result.putExtra(OpenPgpApi.RESULT_ERROR, new OpenPgpError(e.toString()));
        }
        return result;
    }

    private OpenPgpSignatureResult verify(byte[] detachedSignature, InputStream signedData)
            throws IOException, PGPException {
        BcPGPObjectFactory factory = new BcPGPObjectFactory(
                PGPUtil.getDecoderStream(new ByteArrayInputStream(detachedSignature)));
        Object signatures = factory.nextObject();
        if (!(signatures instanceof PGPSignatureList)) {
            throw new PGPException("No detached signature");
        }
        PGPSignature signature = ((PGPSignatureList) signatures).get(0);
        // Signers are looked up only among the held secret key rings, so a signature by anyone
        // whose secret key is not held here comes back as RESULT_KEY_MISSING, where a provider
        // checks it against the public keys it holds.
        PGPSecretKey key = keys.getSecretKey(signature.getKeyID());
        if (key == null) {
            return new OpenPgpSignatureResult(OpenPgpSignatureResult.RESULT_KEY_MISSING);
        }
        signature.init(new BcPGPContentVerifierBuilderProvider(), key.getPublicKey());
        byte[] buffer = new byte[4096];
        for (int n; (n = signedData.read(buffer)) != -1; ) {
            signature.update(buffer, 0, n);
        }
        return new OpenPgpSignatureResult(signature.verify()
                ? OpenPgpSignatureResult.RESULT_VALID_SIGNATURE
                : OpenPgpSignatureResult.RESULT_INVALID_SIGNATURE);
    }

    private void decrypt(InputStream encrypted, OutputStream output) throws IOException, PGPException {
        BcPGPObjectFactory factory = new BcPGPObjectFactory(PGPUtil.getDecoderStream(encrypted));
        Object next = factory.nextObject();
        if (!(next instanceof PGPEncryptedDataList)) {
            throw new PGPException("Not an encrypted message");
        }
        for (PGPEncryptedData encryptedData : (PGPEncryptedDataList) next) {
            if (!(encryptedData instanceof PGPPublicKeyEncryptedData)) {
                continue;
            }
            PGPPublicKeyEncryptedData data = (PGPPublicKeyEncryptedData) encryptedData;
            PGPSecretKey key = keys.getSecretKey(data.getKeyID());
            if (key == null) {
                continue;
            }
            InputStream clear = data.getDataStream(new BcPublicKeyDataDecryptorFactory(key.extractPrivateKey(null)));
            writeLiteralData(new BcPGPObjectFactory(clear), output);
            if (data.isIntegrityProtected() && !data.verify()) {
                throw new PGPException("Message was modified");
            }
            return;
        }
        throw new PGPException("No secret key for this message");
    }

    /** Writes the message's literal data, looking inside compressed data. */
    private static void writeLiteralData(BcPGPObjectFactory factory, OutputStream output)
            throws IOException, PGPException {
        for (Object next = factory.nextObject(); next != null; next = factory.nextObject()) {
            if (next instanceof PGPCompressedData) {
                writeLiteralData(new BcPGPObjectFactory(((PGPCompressedData) next).getDataStream()), output);
                return;
            }
            if (next instanceof PGPLiteralData) {
                ((PGPLiteralData) next).getDataStream().transferTo(output);
                return;
            }
        }
        throw new PGPException("No literal data");
    }
}
