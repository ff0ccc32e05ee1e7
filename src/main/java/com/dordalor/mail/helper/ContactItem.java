/*
 * Holds a contact's display name together with a read-only view of its email addresses. It is
 * Serializable with a fixed serialVersionUID, so serialized forms are matched against that value
 * rather than one computed from the class. The constructor runs init, which stores both fields
 * unless the static $change dispatcher is set. When it is set, construction instead goes through
 * two dispatch steps and initFromReload.
 */
package com.dordalor.mail.helper;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ContactItem
  implements Serializable
{
  /**
   * Being static, this field is never part of an instance's serialized form.
   */
  public static transient volatile IncrementalChange $change;
  private static final long serialVersionUID = 4893328130147843375L;
  public String displayName;
  /**
   * Unmodifiable view set by init; it wraps the caller's list, so later changes the caller makes
   * to that list still show through.
   */
  public List<String> emailAddresses;
  
  public ContactItem(String displayName, List<String> emailAddresses)
  {
    init(displayName, emailAddresses);
  }

  /**
   * Builds an instance from a dispatcher's argument array; args[1] selects the constructor work in
   * initFromReload.
   */
  ContactItem(Object[] args, InstantReloadException reloadException)
  {
    initFromReload(args, reloadException);
  }

  // Instant Run hook that forwards calls to the superclass implementations.
  public static Object access$super(ContactItem item, String signature, Object... args)
  {
    try
    {
      Object result;
      // Cases are hashCodes of signature strings; each one maps to Object's own toString,
      // finalize, wait, getClass, hashCode, equals or clone.
      switch (signature.hashCode())
      {
      case -2128160755:
        result = item.superToString();
        break;
      case -1554832987:
        item.superFinalize();
        result = null;
        break;
      case -1021472056:
        item.superWait(((Number) args[0]).longValue());
        result = null;
        break;
      case 201261558:
        result = item.superGetClass();
        break;
      case 1403628309:
        result = new Integer(item.superHashCode());
        break;
      case 1814730534:
        result = new Boolean(item.superEquals(args[0]));
        break;
      case 2025021518:
        result = item.superClone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/helper/ContactItem"));
      }
      return result;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  // Constructor body; a hot-swapped version runs instead when one is installed.
  private void init(String displayName, List<String> emailAddresses)
  {
    IncrementalChange change = $change;
    if (change != null)
    {
      // The dispatcher returns an array holding the body's arguments in slot 0, followed by the
      // signature and the constructor arguments that initFromReload reads.
      Object[] args = (Object[])change._access$dispatch("init$args.([Lcom/dordalor/mail/helper/ContactItem;Ljava/lang/String;Ljava/util/List;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, displayName, emailAddresses, new Object[0] });
      Object[] bodyArgs = (Object[])args[0];
      initFromReload(args, null);
      // Slot 0 is set to this instance so the dispatched body works on this object.
      bodyArgs[0] = this;
      change._access$dispatch("init$body.(Lcom/dordalor/mail/helper/ContactItem;Ljava/lang/String;Ljava/util/List;[Ljava/lang/Object;)V", bodyArgs);
    }
    else
    {
      this.displayName = displayName;
      // unmodifiableList throws NullPointerException for a null list, and add or remove on the
      // result throws UnsupportedOperationException.
      this.emailAddresses = Collections.unmodifiableList(emailAddresses);
    }
  }

  /**
   * The cast of args[3] checks only that it is a List; a wrong element type shows up later, when
   * an element is read as a String.
   */
  @SuppressWarnings("unchecked")
  private void initFromReload(Object[] args, InstantReloadException reloadException)
  {
    String signature = (String)args[1];
    switch (signature.hashCode())
    {
    case -1968665286:
      break;
    case 1519541876:
      init((String)args[2], (List<String>)args[3]);
      break;
    default:
      throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/helper/ContactItem"));
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The unchecked cast lets checked throwables escape without a throws clause.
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
