/*
 * Wraps the platform clipboard service in one shared instance that keeps the application context
 * and copies plain text under a label the caller supplies. getInstance builds that instance on its
 * first call and returns the same one afterwards. setText fetches the system clipboard service
 * from the stored context on every call instead of caching it. Each guarded method first reads the
 * static $change field, and when it is non-null it passes a signature string and the arguments to
 * that object's _access$dispatch and skips its own body.
 */
package com.dordalor.mail.helper;

import android.content.ClipData;
import android.content.Context;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class ClipboardManager
{
  /**
   * Static and volatile, so every thread sees the latest value; each method copies it to a local
   * once, so its check and its dispatch use the same object.
   */
  public static transient volatile IncrementalChange $change;
  public static final long serialVersionUID = 0L;
  /**
   * Set on the first getInstance call and never cleared, so the first context passed in decides
   * which application context is kept.
   */
  private static ClipboardManager sInstance = null;
  public Context mContext;
  
  /**
   * The stored context comes from getApplicationContext rather than the caller's own context, so
   * the shared instance never keeps a reference to whatever shorter-lived context was passed.
   */
  public static ClipboardManager getInstance(Context context)
  {
    IncrementalChange change = $change;
    if (change != null) {
      return (ClipboardManager)change._access$dispatch("getInstance.(Landroid/content/Context;)Lcom/dordalor/mail/helper/ClipboardManager;", new Object[] { context });
    }
    // Runs on every call, even when the instance already exists, so a null context throws
    // NullPointerException here each time.
    Context appContext = context.getApplicationContext();
    if (sInstance == null) {
      sInstance = new ClipboardManager(appContext);
    }
    return sInstance;
  }
  
  public ClipboardManager(Context context)
  {
    init(context);
  }

  /**
   * Replaces the clipboard's primary clip with one plain-text item, where label is the clip's
   * description and text its content; mContext must already be set by init.
   */
  public void setText(String label, String text)
  {
    IncrementalChange change = $change;
    if (change != null) 
    {

      change._access$dispatch("setText.(Ljava/lang/String;Ljava/lang/String;)V", new Object[] { this, label, text });
      
    }
    else{
    ((android.content.ClipboardManager)this.mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(label, text));
    }
  }

  /**
   * Lets the dispatcher build an instance from an argument array; args[1] must be a signature that
   * initFromReload knows, or an InstantReloadException is thrown.
   */
  ClipboardManager(Object[] args, InstantReloadException reloadException)
  {
    initFromReload(args, reloadException);
  }

  // Instant Run hook that forwards calls to the superclass implementations.
  public static Object access$super(ClipboardManager manager, String signature, Object... args)
  {
    try
    {
      Object result;
      // Each case is the hashCode of a signature string; an unknown signature ends in an
      // InstantReloadException that names the signature, its hash and this class path.
      switch (signature.hashCode())
      {
      case -2128160755:
        result = manager.superToString();
        break;
      case -1554832987:
        manager.superFinalize();
        result = null;
        break;
      case -1021472056:
        manager.superWait(((Number) args[0]).longValue());
        result = null;
        break;
      case 201261558:
        result = manager.superGetClass();
        break;
      case 1403628309:
        result = new Integer(manager.superHashCode());
        break;
      case 1814730534:
        result = new Boolean(manager.superEquals(args[0]));
        break;
      case 2025021518:
        result = manager.superClone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/helper/ClipboardManager"));
      }
      return result;
    }
    catch (Throwable thrown)
    {
      // Checked throwables from finalize, wait or clone leave here unchanged rather than wrapped.
      throw rethrow(thrown);
    }
  }

  // Constructor body; a hot-swapped version runs instead when one is installed.
  private void init(Context context)
  {
    IncrementalChange change = $change;
    if (change != null)
    {
      // The returned array carries the body's argument array in slot 0 and, from slot 1 on, the
      // signature and arguments that initFromReload reads.
      Object[] args = (Object[])change._access$dispatch("init$args.([Lcom/dordalor/mail/helper/ClipboardManager;Landroid/content/Context;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, context, new Object[0] });
      Object[] bodyArgs = (Object[])args[0];
      initFromReload(args, null);
      // Slot 0 is filled with this instance before the body step, so the dispatched body works on
      // this object.
      bodyArgs[0] = this;
      change._access$dispatch("init$body.(Lcom/dordalor/mail/helper/ClipboardManager;Landroid/content/Context;[Ljava/lang/Object;)V", bodyArgs);
    }
    else
    {
      this.mContext = context;
    }
  }

  /**
   * Chooses the constructor work from the signature in args[1]: one known case does nothing, and
   * the other runs init with args[2] cast to Context.
   */
  private void initFromReload(Object[] args, InstantReloadException reloadException)
  {
    String signature = (String)args[1];
    switch (signature.hashCode())
    {
    case -1968665286:
      break;
    case -618554711:
      init((Context)args[2]);
      break;
    default:
      throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "com/dordalor/mail/helper/ClipboardManager"));
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }

  /**
   * These super* helpers give access$super a way to reach Object's own implementations of these
   * methods on a given instance.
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
