/*
 * Keeps a map from message parts to their OpenPGP result annotations, written by put and read by
 * get and has. Every public method and the no-argument constructor first read the shared static
 * $change hook. When it is set, the call goes to the hook's _access$dispatch with a signature
 * string and its arguments; otherwise the local map is used. access$super lets the hook reach
 * Object's own methods through the super$ helpers.
 */
package com.dordalor.mail.ui.crypto;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.Part;
import com.dordalor.mail.mailstore.OpenPgpResultAnnotation;

import java.util.HashMap;

/** Associates processed message parts with their OpenPGP result annotations. */
public class MessageCryptoAnnotations {
    /**
     * Shared by all instances and volatile, so a hook set on one thread is seen by others; each
     * method reads it once into a local.
     */
    public static transient volatile IncrementalChange $change;

    public static final long serialVersionUID = 0L;
    /**
     * Keys are matched by Part's own equals and hashCode.
     */
    private HashMap<Part, OpenPgpResultAnnotation> annotations;

    public MessageCryptoAnnotations() {
        initDefault();
    }

    public void put(Part part, OpenPgpResultAnnotation pgpResultAnnotation) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("put.(Lcom/melletix/k9/mail/Part;Lcom/dordalor/mail/mailstore/OpenPgpResultAnnotation;)V", new Object[]{this, part, pgpResultAnnotation});
        } else {
            // A second put for an equal part replaces the earlier annotation, and a null
            // annotation can be stored.
            annotations.put(part, pgpResultAnnotation);
        }
    }

    public OpenPgpResultAnnotation get(Part part) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return (OpenPgpResultAnnotation) incrementalChange._access$dispatch("get.(Lcom/melletix/k9/mail/Part;)Lcom/dordalor/mail/mailstore/OpenPgpResultAnnotation;", new Object[]{this, part});
        }

        // Returns null both when the part was never stored and when null was stored for it.
        return annotations.get(part);
    }

    public boolean has(Part part) {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            return ((Boolean) incrementalChange._access$dispatch("has.(Lcom/melletix/k9/mail/Part;)Z", new Object[]{this, part})).booleanValue();
        }

        // Unlike get, this tells those cases apart: after put(part, null) it returns true while
        // get returns null.
        return annotations.containsKey(part);
    }

    MessageCryptoAnnotations(Object[] args, InstantReloadException exception) {
        this.initFromArgs(args, exception);
    }

    // Dispatches calls to superclass methods by the hash code of their signature.
    public static Object access$super(MessageCryptoAnnotations instance, String signature, Object... args) {
        try {
            Object result;
            // Each known hash routes to one super$ helper; primitive results are boxed because the
            // method returns Object, and void calls yield null.
            switch (signature.hashCode()) {
            case -2128160755:
                result = instance.super$toString();
                break;
            case -1554832987:
                instance.super$finalize();
                result = null;
                break;
            case -1021472056:
                instance.super$wait(((Number) args[0]).longValue());
                result = null;
                break;
            case 201261558:
                result = instance.super$getClass();
                break;
            case 1403628309:
                result = new Integer(instance.super$hashCode());
                break;
            case 1814730534:
                result = new Boolean(instance.super$equals(args[0]));
                break;
            case 2025021518:
                result = instance.super$clone();
                break;
            default:
                throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/ui/crypto/MessageCryptoAnnotations"));
            }
            return result;
        } catch (Throwable throwable) {
            // Any failure, including the exception for an unknown signature, leaves through
            // rethrow$ unwrapped.
            throw rethrow$(throwable);
        }
    }

    private void initDefault() {
        IncrementalChange incrementalChange = $change;
        if (incrementalChange != null) {
            Object[] initArgs = (Object[]) incrementalChange._access$dispatch("init$args.([Lcom/dordalor/mail/ui/crypto/MessageCryptoAnnotations;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, new Object[0]});
            // The hook's result holds the body call's argument array at index 0 and the signature
            // string read by initFromArgs at index 1.
            Object[] bodyArgs = (Object[]) initArgs[0];
            this.initFromArgs(initArgs, null);
            bodyArgs[0] = this;
            incrementalChange._access$dispatch("init$body.(Lcom/dordalor/mail/ui/crypto/MessageCryptoAnnotations;[Ljava/lang/Object;)V", bodyArgs);
        } else {
            // Only this branch creates the map; the hook branch does not assign it in this method.
            this.annotations = new HashMap<>();
        }
    }

    private void initFromArgs(Object[] args, InstantReloadException exception) {
        String signature = (String) args[1];
        // One known signature needs no work, the other runs default initialization, and any other
        // signature throws.
        switch (signature.hashCode()) {
        case -1968665286:
            break;
        case -1433839178:
            this.initDefault();
            break;
        default:
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/ui/crypto/MessageCryptoAnnotations"));
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Casting to the type parameter lets checked throwables escape without a throws clause;
        // the RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
