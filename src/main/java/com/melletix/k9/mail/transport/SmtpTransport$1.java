/*
 * Holds two lookup tables that turn an AuthType or ConnectionSecurity constant into a small case
 * number, indexed by the constant's ordinal. A static block fills them once, when the class is
 * initialized. LOGIN, PLAIN, CRAM_MD5, EXTERNAL and AUTOMATIC map to 1 through 5, and
 * SSL_TLS_REQUIRED, STARTTLS_REQUIRED and NONE map to 1 through 3. Any slot left unassigned stays
 * 0. The reload constructor and access$super use the same $change dispatch scheme as the helper
 * classes.
 */
package com.melletix.k9.mail.transport;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.melletix.k9.mail.AuthType;
import com.melletix.k9.mail.ConnectionSecurity;

public class SmtpTransport$1
{
  public static transient volatile IncrementalChange $change;
  public static final long serialVersionUID = 0L;
  /**
   * Sized from values() so every ordinal has a slot; constants other than the five assigned below
   * read as 0.
   */
  public static final int[] $SwitchMap$com$melletix$k9$mail$AuthType = new int[AuthType.values().length];
  /**
   * Final but without an initializer, so it must be assigned exactly once in the static block.
   */
  public static final int[] $SwitchMap$com$melletix$k9$mail$ConnectionSecurity;

  /**
   * Each assignment sits in its own try, so a NoSuchFieldError raised when the loaded enum lacks
   * one constant leaves only that slot at 0; if AUTOMATIC were missing, the other four entries
   * would still hold 1 to 4.
   */
  static
  {
    try {
      $SwitchMap$com$melletix$k9$mail$AuthType[AuthType.LOGIN.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$melletix$k9$mail$AuthType[AuthType.PLAIN.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$melletix$k9$mail$AuthType[AuthType.CRAM_MD5.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$melletix$k9$mail$AuthType[AuthType.EXTERNAL.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$melletix$k9$mail$AuthType[AuthType.AUTOMATIC.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    // Created only after every AuthType entry has been tried, and sized from this enum's own
    // values().
    $SwitchMap$com$melletix$k9$mail$ConnectionSecurity = new int[ConnectionSecurity.values().length];
    try {
      $SwitchMap$com$melletix$k9$mail$ConnectionSecurity[ConnectionSecurity.SSL_TLS_REQUIRED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$melletix$k9$mail$ConnectionSecurity[ConnectionSecurity.STARTTLS_REQUIRED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$melletix$k9$mail$ConnectionSecurity[ConnectionSecurity.NONE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }

  /**
   * Accepts a single known signature and then does nothing further; any other signature throws
   * InstantReloadException naming the signature and its hash.
   */
  SmtpTransport$1(Object[] args, InstantReloadException reloadException)
  {
    String signature = (String) args[1];
    switch (signature.hashCode())
    {
    case -1968665286:
      return;
    default: 
      throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/melletix/k9/mail/transport/SmtpTransport$1"));
    }
  }

  // Instant Run hook that forwards calls to the superclass implementations.
  public static Object access$super(SmtpTransport$1 instance, String signature, Object... args)
  {
    try
    {
      Object result;
      // Cases are hashCodes of signature strings, each tied to one Object method; any other
      // signature throws InstantReloadException.
      switch (signature.hashCode())
      {
      case -2128160755:
        result = instance.superToString();
        break;
      case -1554832987:
        instance.superFinalize();
        result = null;
        break;
      case -1021472056:
        instance.superWait(((Number) args[0]).longValue());
        result = null;
        break;
      case 201261558:
        result = instance.superGetClass();
        break;
      case 1403628309:
        // Primitive results are boxed because the hook returns Object.
        result = new Integer(instance.superHashCode());
        break;
      case 1814730534:
        result = new Boolean(instance.superEquals(args[0]));
        break;
      case 2025021518:
        result = instance.superClone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/melletix/k9/mail/transport/SmtpTransport$1"));
      }
      return result;
    }
    catch (Throwable thrown)
    {
      // Checked throwables from finalize, wait or clone leave here unchanged rather than wrapped.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The unchecked cast lets any throwable escape without a throws clause.
    throw (T) thrown;
  }

  /**
   * Helpers that reach Object's own implementations for access$super.
   */
  private String superToString()
  {
    return super.toString();
  }

  private void superFinalize() throws Throwable
  {
    super.finalize();
  }

  private void superWait(long timeout) throws InterruptedException
  {
    super.wait(timeout);
  }

  private Class superGetClass()
  {
    return super.getClass();
  }

  private int superHashCode()
  {
    return super.hashCode();
  }

  private boolean superEquals(Object other)
  {
    return super.equals(other);
  }

  private Object superClone() throws CloneNotSupportedException
  {
    return super.clone();
  }
}
