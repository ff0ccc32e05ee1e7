/*
 * Builds a new ContactPictureLoader for a context and picks the background color passed to it from
 * an app setting and the current theme. When colorizing missing contact pictures is off, the color
 * is read from the theme attribute contactPictureFallbackDefaultBackgroundColor; when it is on, 0
 * is passed. Instances hold no state of their own: the constructor only runs init, which does work
 * only through the $change dispatcher. A non-null $change also sends getContactPictureLoader to
 * that dispatcher.
 */
package com.dordalor.mail.helper;

import android.content.Context;
import android.util.TypedValue;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.dordalor.mail.K9;
import com.dordalor.mail.R;
import com.dordalor.mail.activity.misc.ContactPictureLoader;

public class ContactPicture
{
  public static transient volatile IncrementalChange $change;
  public static final long serialVersionUID = 0L;

  public ContactPicture()
  {
    init();
  }

  /**
   * Nothing is cached, so each call makes a fresh loader, and the theme is resolved again each
   * time.
   */
  public static ContactPictureLoader getContactPictureLoader(Context context)
  {
    IncrementalChange change = $change;
    if (change != null) 
    {
 
      return (ContactPictureLoader)change._access$dispatch("getContactPictureLoader.(Landroid/content/Context;)Lcom/dordalor/mail/activity/misc/ContactPictureLoader;", new Object[] { context });
    }
    int defaultBgColor;
    // The setting is read on every call, so a change takes effect on the next loader built.
    if (!K9.isColorizeMissingContactPictures())
    {
      // Fall back to the background color defined by the current theme.
      TypedValue outValue = new TypedValue();
      // With resolveRefs set to true, references are followed to the final value; the boolean
      // result is not checked, so a theme without the attribute leaves data at 0.
      context.getTheme().resolveAttribute(R.attr.contactPictureFallbackDefaultBackgroundColor, outValue, true);
      defaultBgColor = outValue.data;
    }
    else
    {
      // Zero takes the place of a theme color when missing pictures are to be colorized.
      defaultBgColor = 0;
    }
    return new ContactPictureLoader(context, defaultBgColor);
  }

  /**
   * Builds an instance from a dispatcher's argument array; args[1] must be one of the signatures
   * that initFromReload accepts.
   */
  ContactPicture(Object[] args, InstantReloadException reloadException)
  {
    initFromReload(args, reloadException);
  }

  // Instant Run hook that forwards calls to the superclass implementations.
  public static Object access$super(ContactPicture picture, String signature, Object... args)
  {
    try
    {
      Object result;
      // Cases are hashCodes of signature strings, each tied to one Object method; any other
      // signature throws InstantReloadException.
      switch (signature.hashCode())
      {
      case -2128160755:
        result = picture.superToString();
        break;
      case -1554832987:
        picture.superFinalize();
        result = null;
        break;
      case -1021472056:
        picture.superWait(((Number) args[0]).longValue());
        result = null;
        break;
      case 201261558:
        result = picture.superGetClass();
        break;
      case 1403628309:
        result = new Integer(picture.superHashCode());
        break;
      case 1814730534:
        result = new Boolean(picture.superEquals(args[0]));
        break;
      case 2025021518:
        result = picture.superClone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/helper/ContactPicture"));
      }
      return result;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  // Constructor body; a hot-swapped version runs instead when one is installed.
  private void init()
  {
    // With no dispatcher set, the constructor has nothing to do, so there is no else branch.
    IncrementalChange change = $change;
    if (change != null)
    {
      // The returned array carries the body's arguments in slot 0 and the signature for
      // initFromReload in slot 1.
      Object[] args = (Object[])change._access$dispatch("init$args.([Lcom/dordalor/mail/helper/ContactPicture;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, new Object[0] });
      Object[] bodyArgs = (Object[])args[0];
      initFromReload(args, null);
      // Slot 0 is filled with this instance so the dispatched body works on this object.
      bodyArgs[0] = this;
      change._access$dispatch("init$body.(Lcom/dordalor/mail/helper/ContactPicture;[Ljava/lang/Object;)V", bodyArgs);
    }
  }

  /**
   * One known signature does nothing, and the other reruns init.
   */
  private void initFromReload(Object[] args, InstantReloadException reloadException)
  {
    String signature = (String)args[1];
    switch (signature.hashCode())
    {
    case -1968665286:
      break;
    case 621590086:
      init();
      break;
    default:
      throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/helper/ContactPicture"));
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
