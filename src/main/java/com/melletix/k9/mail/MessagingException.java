/*
 * Checked exception for mail operations that carries a permanent-failure flag besides the usual
 * message and cause. The flag is set through two of the constructors or the setter, and read back
 * with isPermanentFailure. Both accessors first check the static $change hook; when it is non-null
 * they hand the call to it as a signature string plus an argument array led by this, and the field
 * is neither read nor written. The remaining members serve that hook: a constructor rebuilds an
 * instance from an argument array, and access$super reaches the inherited Throwable and Object
 * implementations by signature.
 */
package com.melletix.k9.mail;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.PrintStream;
import java.io.PrintWriter;

public class MessagingException extends Exception {
    /**
     * Shared by every instance and every thread, and volatile so a hook set on one thread is seen
     * by accessors on others; while it is null every method runs its own body.
     */
    public static transient volatile IncrementalChange $change;
	public static final long serialVersionUID = -1;
	/**
    * Whether the failure is permanent.
    */
	private boolean permanentFailure = false;
	
	public MessagingException(String message) {
		super(message);
	}

	public MessagingException(String message, Throwable throwable) {
		super(message, throwable);
	}

	/**
	 * Leaves the cause unset, so initCause may still be called once later.
	 */
	public MessagingException(String message, boolean perm) {
		super(message);
		this.permanentFailure = perm;
	}

	public MessagingException(String message, boolean perm, Throwable throwable) {
		super(message, throwable);
		this.permanentFailure = perm;
	}

    public boolean isPermanentFailure() {
    	IncrementalChange change = $change;
    	if (change != null)
    		return ((Boolean)change._access$dispatch("isPermanentFailure.()Z",  new Object[] { this })).booleanValue();
    	return this.permanentFailure;
    }
    
    public void setPermanentFailure(boolean permanentFailure) {
    	IncrementalChange change = $change;
    	if (change != null) {
    		// The argument is boxed because dispatch takes an Object array; returning here leaves
    		// the field at its old value.
    		change._access$dispatch("setPermanentFailure.(Z)V",  new Object[] { this,  new Boolean(permanentFailure) });
    		return;
    	}
    	this.permanentFailure = permanentFailure;
    }
    
    /**
     * Instant Run constructor: args[1] names the constructor to run, the following entries are its arguments.
     */
    MessagingException(Object[] args, InstantReloadException reloadException) throws InstantReloadException {
    	// The message has to be fixed before anything else runs, so reloadMessage reads the same
    	// signature first; it throws for an unrecognized signature, so the switch below only ever
    	// sees known ones.
    	super(reloadMessage(args));
    	String signature = (String)args[1];
    	// From args[2] on, the entries are the chosen constructor's arguments in order, so a case
    	// reading args[3] as a Boolean or Throwable had its message in args[2]. Known signatures
    	// with no case here leave the flag false and the cause unset.
    	switch (signature.hashCode()) {
    	case -1515022443:
    		this.permanentFailure = ((Boolean)args[3]).booleanValue();

    		return;
    	case -1314853322:
    	case 1409617481:
    		// initCause is allowed because super(String) left the cause unset; a second call would
    		// throw IllegalStateException.
    		initCause((Throwable)args[3]);

    		return;
    	case 570863955:
    		// Here args[2] is the only argument, a cause, which also supplied the message in
    		// reloadMessage.
    		initCause((Throwable)args[2]);

    		return;
    	case 2129615744:
    		this.permanentFailure = ((Boolean)args[3]).booleanValue();
    		initCause((Throwable)args[4]);

    		return;
    	}
    }

    /**
     * Message the selected constructor would set; throws for an unknown constructor.
     */
    private static String reloadMessage(Object[] args) throws InstantReloadException {
    	String signature = (String)args[1];
    	switch (signature.hashCode()) {
    	case -1515022443:
    	case -1314853322:
    	case -603062497:
    	case 1409617481:
    	case 1459132716:
    	case 2129615744:
    		// For these signatures the message is the first constructor argument.
    		return (String)args[2];
    	case 570863955:
    		Throwable cause = (Throwable)args[2];
    		// Mirrors Throwable(Throwable): the message is the cause's toString, or null for a
    		// null cause.
    		return cause == null ? null : cause.toString();
    	case 1339810786:
    		// A signature with no message argument yields a null message.
    		return null;
    	}
    	// The thrown message includes the signature and its hash.
    	throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/melletix/k9/mail/MessagingException"));
    }

    /**
     * Instant Run entry point for calling superclass methods by signature.
     */
    public static Object access$super(MessagingException e, String signature, Object... args) {
        try {
            Object result;
            switch (signature.hashCode()) {
                case -2128160755:
                    result = e.super$toString();
                    break;
                case -1554832987:
                    e.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // Accepts any Number for the timeout and converts it to long.
                    e.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -947073615:
                    e.super$printStackTrace();
                    result = null;
                    break;
                case -926732344:
                    result = e.super$getMessage();
                    break;
                case -900819737:
                    e.super$setStackTrace((StackTraceElement[]) args[0]);
                    result = null;
                    break;
                case -796114471:
                    e.super$addSuppressed((Throwable) args[0]);
                    result = null;
                    break;
                case -600859878:
                    result = e.super$initCause((Throwable) args[0]);
                    break;
                case -192100763:
                    result = e.super$getSuppressed();
                    break;
                case -98975329:
                    result = e.super$getCause();
                    break;
                case 201261558:
                    result = e.super$getClass();
                    break;
                case 485227564:
                    e.super$printStackTrace((PrintWriter) args[0]);
                    result = null;
                    break;
                case 1083380861:
                    result = e.super$getStackTrace();
                    break;
                case 1403628309:
                    // Primitive results are boxed so every case can return Object; void calls
                    // return null.
                    result = new Integer(e.super$hashCode());
                    break;
                case 1405970615:
                    result = e.super$getLocalizedMessage();
                    break;
                case 1575049727:
                    e.super$printStackTrace((PrintStream) args[0]);
                    result = null;
                    break;
                case 1814730534:
                    result = new Boolean(e.super$equals(args[0]));
                    break;
                case 1821098161:
                    result = e.super$fillInStackTrace();
                    break;
                case 2025021518:
                    result = e.super$clone();
                    break;
                default:
                    // This exception is caught just below and rethrown unchanged.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, signature.hashCode(), "com/melletix/k9/mail/MessagingException"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // The Throwable catch also picks up checked exceptions from finalize, wait and clone;
            // rethrow$ throws them unwrapped, and the throw keyword only satisfies the compiler
            // because rethrow$ never returns.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original throwable, checked or not,
        // propagates without being wrapped.
        throw (T) thrown;
    }

    /**
     * Each super$ method exposes one inherited implementation to the static access$super, which
     * cannot call super on another instance itself.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void super$printStackTrace() {
        super.printStackTrace();
    }

    private String super$getMessage() {
        return super.getMessage();
    }

    private void super$setStackTrace(StackTraceElement[] stackTrace) {
        super.setStackTrace(stackTrace);
    }

    private void super$addSuppressed(Throwable exception) {
        super.addSuppressed(exception);
    }

    private Throwable super$initCause(Throwable cause) {
        return super.initCause(cause);
    }

    private Throwable[] super$getSuppressed() {
        return super.getSuppressed();
    }

    private Throwable super$getCause() {
        return super.getCause();
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private void super$printStackTrace(PrintWriter writer) {
        super.printStackTrace(writer);
    }

    private StackTraceElement[] super$getStackTrace() {
        return super.getStackTrace();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private String super$getLocalizedMessage() {
        return super.getLocalizedMessage();
    }

    private void super$printStackTrace(PrintStream stream) {
        super.printStackTrace(stream);
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private Throwable super$fillInStackTrace() {
        return super.fillInStackTrace();
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
