/*
 * Runs three View operations on any API level: posting a runnable for the next animation frame,
 * setting a background drawable, and setting a layer type. Each static method checks
 * Build.VERSION.SDK_INT and either calls the newer View API through the nested SDK16 or SDK11
 * holder or falls back to older behaviour. Each of these methods and each no-argument constructor
 * first reads a static $change field. When that field is non-null, the call goes to its
 * _access$dispatch with a signature string and the boxed arguments, and the local body is skipped.
 * access$super and the super$ helpers let such a dispatcher reach Object's own methods on an
 * instance.
 */
package com.handmark.pulltorefresh.library.internal;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * Class containing some static utility methods.
 */

public class ViewCompat {
  /**
   * Static, so one value covers every caller; while it is null, each method that reads it runs its
   * own body.
   */
  public static transient volatile IncrementalChange $change;
  public static final long serialVersionUID = 0L;
  /**
   * Takes a prepared argument array and only forwards it to initWith, whose switch on args[1]
   * either does nothing, runs initDefault, or throws.
   */
  ViewCompat(Object[] initialValues, InstantReloadException reloadException) {
  initWith(initialValues, reloadException); 
}
  public ViewCompat() {
  initDefault();
}

/**
 * Queues the runnable for the next animation frame on API 16 and later, otherwise after a fixed
 * delay.
 */
public static void postOnAnimation(View view, Runnable runnable) {
IncrementalChange change = $change;
if (change != null) {
change._access$dispatch("postOnAnimation.(Landroid/view/View;Ljava/lang/Runnable;)V", new Object[]{view, runnable});
return;
}

				// SDK16 is touched only on API 16 (JELLY_BEAN) and above, where
				// View.postOnAnimation exists.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					SDK16.postOnAnimation(view, runnable);
				} else {
					// Older platforms have no frame callback here, so the runnable simply runs 16
					// ms after posting.
					view.postDelayed(runnable, 16L);
				}
			}

public static void setBackground(View view, Drawable drawable) {
IncrementalChange change = $change;
if (change != null) {
change._access$dispatch("setBackground.(Landroid/view/View;Landroid/graphics/drawable/Drawable;)V", new Object[]{view, drawable});
return;
}

				// View.setBackground exists from API 16 on; earlier levels use
				// setBackgroundDrawable instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					SDK16.setBackground(view, drawable);
				} else {
					view.setBackgroundDrawable(drawable);
				}
			}

public static void setLayerType(View view, int type) {
IncrementalChange change = $change;
if (change != null) {
// The int is boxed because the dispatcher takes every argument in one Object array.
change._access$dispatch("setLayerType.(Landroid/view/View;I)V", new Object[]{view, new Integer(type)});
return;
}

				// Below HONEYCOMB (API 11) the call does nothing, so the requested layer type is
				// silently dropped.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					SDK11.setLayerType(view, type);
				}
			}

/**
 * Dispatches a call on one of Object's methods, selected by the hash code of its signature name.
 */
public static Object access$super(ViewCompat instance, String methodName, Object... args) {
try {
Object result;
// The hash of methodName picks the super$ call; unknown names throw InstantReloadException naming
// the method, its hash and the class. finalize and wait yield null, hashCode and equals are boxed,
// and wait and equals read args[0].
switch (methodName.hashCode()) {case -2128160755:
result = instance.super$toString();
break;case -1554832987:
instance.super$finalize();
result = null;
break;case -1021472056:
instance.super$wait(((Number) args[0]).longValue());
result = null;
break;case 201261558:
result = instance.super$getClass();
break;case 1403628309:
result = new Integer(instance.super$hashCode());
break;case 1814730534:
result = new Boolean(instance.super$equals(args[0]));
break;case 2025021518:
result = instance.super$clone();
break;
default:
throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodName, methodName.hashCode(), "com/handmark/pulltorefresh/library/internal/ViewCompat"));}
return result;
} catch (Throwable undeclared$) {
// Any Throwable, checked ones from finalize, wait or clone included, leaves unchanged through
// rethrow$.
throw rethrow$(undeclared$);
}
}

/**
 * Does nothing while $change is null; otherwise it asks the dispatcher for constructor arguments
 * and then runs the dispatched constructor body on this instance.
 */
private void initDefault() {
IncrementalChange change = $change;
if (change != null) {
Object[] initParams = (Object[]) change._access$dispatch("init$args.([Lcom/handmark/pulltorefresh/library/internal/ViewCompat;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, new Object[0] });
// Element 0 of the returned array is itself the argument array later handed to init$body.
Object[] args$ = (Object[])initParams[0];
initWith(initParams, null);
// this is stored at slot 0 only after initWith has run, so init$body receives the live instance as
// its first argument.
args$[0] = this;
change._access$dispatch("init$body.(Lcom/handmark/pulltorefresh/library/internal/ViewCompat;[Ljava/lang/Object;)V", args$);
}


}
private void initWith(Object[] args, InstantReloadException reloadException) {
// args[1] must be a String; a null array, a short array or another type fails here with an
// exception. One matching case does nothing, another runs initDefault, and any other id throws.
String constructorId = (String)args[1];
switch (constructorId.hashCode()) {case -1968665286:
break;case -1298059149:
this.initDefault();
return;
default:
throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", constructorId, constructorId.hashCode(), "com/handmark/pulltorefresh/library/internal/ViewCompat"));}

}

// Rethrows any throwable without declaring it.
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
// The cast to T is erased, so the throwable is thrown as it is; no value is ever returned, and
// callers write throw rethrow$(...) only so their code still compiles as ending in a throw.
throw (T) thrown;
}

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public static class SDK16 {

			public static transient volatile IncrementalChange $change;
  public static final long serialVersionUID = 0L;
  SDK16(Object[] initialValues, InstantReloadException reloadException) {
  initWith(initialValues, reloadException); 
}
  public SDK16() {
  initDefault();
}

public static void postOnAnimation(View view, Runnable runnable) {
IncrementalChange change = $change;
if (change != null) {
change._access$dispatch("postOnAnimation.(Landroid/view/View;Ljava/lang/Runnable;)V", new Object[]{view, runnable});
return;
}

					// Needs API 16 or later; ViewCompat.postOnAnimation checks the level before
					// calling this.
					view.postOnAnimation(runnable);
				}

public static void setBackground(View view, Drawable drawable) {
IncrementalChange change = $change;
if (change != null) {
change._access$dispatch("setBackground.(Landroid/view/View;Landroid/graphics/drawable/Drawable;)V", new Object[]{view, drawable});
return;
}

					// Same API 16 precondition as postOnAnimation, checked in
					// ViewCompat.setBackground.
					view.setBackground(drawable);
				}

/**
 * Dispatches a call on one of Object's methods, selected by the hash code of its signature name.
 */
public static Object access$super(SDK16 instance, String methodName, Object... args) {
try {
Object result;
// Same dispatch as ViewCompat.access$super, but reporting this nested class in the exception.
switch (methodName.hashCode()) {case -2128160755:
result = instance.super$toString();
break;case -1554832987:
instance.super$finalize();
result = null;
break;case -1021472056:
instance.super$wait(((Number) args[0]).longValue());
result = null;
break;case 201261558:
result = instance.super$getClass();
break;case 1403628309:
result = new Integer(instance.super$hashCode());
break;case 1814730534:
result = new Boolean(instance.super$equals(args[0]));
break;case 2025021518:
result = instance.super$clone();
break;
default:
throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodName, methodName.hashCode(), "com/handmark/pulltorefresh/library/internal/ViewCompat$SDK16"));}
return result;
} catch (Throwable undeclared$) {
throw rethrow$(undeclared$);
}
}

private void initDefault() {
IncrementalChange change = $change;
if (change != null) {
// Same sequence as ViewCompat.initDefault, with signatures naming SDK16.
Object[] initParams = (Object[]) change._access$dispatch("init$args.([Lcom/handmark/pulltorefresh/library/internal/ViewCompat$SDK16;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, new Object[0] });
Object[] args$ = (Object[])initParams[0];
initWith(initParams, null);
args$[0] = this;
change._access$dispatch("init$body.(Lcom/handmark/pulltorefresh/library/internal/ViewCompat$SDK16;[Ljava/lang/Object;)V", args$);
}


}
private void initWith(Object[] args, InstantReloadException reloadException) {
String constructorId = (String)args[1];
// Differs from ViewCompat.initWith only in the case that runs initDefault and the class named in
// the error.
switch (constructorId.hashCode()) {case -1968665286:
break;case -963565554:
this.initDefault();
return;
default:
throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", constructorId, constructorId.hashCode(), "com/handmark/pulltorefresh/library/internal/ViewCompat$SDK16"));}

}

// Rethrows any throwable without declaring it.
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
throw (T) thrown;
}

/**
 * These helpers expose Object's toString, finalize, wait, getClass, hashCode, equals and clone to
 * access$super, which as a static method cannot call super on an instance itself.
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
/**
 * Marks SDK11 for lint as using API 11 calls; callers must still check the level, as
 * ViewCompat.setLayerType does.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public static class SDK11 {

			public static transient volatile IncrementalChange $change;
  public static final long serialVersionUID = 0L;
  SDK11(Object[] initialValues, InstantReloadException reloadException) {
  initWith(initialValues, reloadException); 
}
  public SDK11() {
  initDefault();
}

public static void setLayerType(View view, int type) {
IncrementalChange change = $change;
if (change != null) {
change._access$dispatch("setLayerType.(Landroid/view/View;I)V", new Object[]{view, new Integer(type)});
return;
}

					// Passing null means no custom Paint for the layer; type is expected to be one
					// of View's LAYER_TYPE constants.
					view.setLayerType(type, null);
				}

/**
 * Dispatches a call on one of Object's methods, selected by the hash code of its signature name.
 */
public static Object access$super(SDK11 instance, String methodName, Object... args) {
try {
Object result;
// Same dispatch as the other access$super methods, reporting SDK11 on failure.
switch (methodName.hashCode()) {case -2128160755:
result = instance.super$toString();
break;case -1554832987:
instance.super$finalize();
result = null;
break;case -1021472056:
instance.super$wait(((Number) args[0]).longValue());
result = null;
break;case 201261558:
result = instance.super$getClass();
break;case 1403628309:
result = new Integer(instance.super$hashCode());
break;case 1814730534:
result = new Boolean(instance.super$equals(args[0]));
break;case 2025021518:
result = instance.super$clone();
break;
default:
throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", methodName, methodName.hashCode(), "com/handmark/pulltorefresh/library/internal/ViewCompat$SDK11"));}
return result;
} catch (Throwable undeclared$) {
throw rethrow$(undeclared$);
}
}

private void initDefault() {
IncrementalChange change = $change;
if (change != null) {
// Same sequence as ViewCompat.initDefault, with signatures naming SDK11.
Object[] initParams = (Object[]) change._access$dispatch("init$args.([Lcom/handmark/pulltorefresh/library/internal/ViewCompat$SDK11;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, new Object[0] });
Object[] args$ = (Object[])initParams[0];
initWith(initParams, null);
args$[0] = this;
change._access$dispatch("init$body.(Lcom/handmark/pulltorefresh/library/internal/ViewCompat$SDK11;[Ljava/lang/Object;)V", args$);
}


}
private void initWith(Object[] args, InstantReloadException reloadException) {
String constructorId = (String)args[1];
// Only the case that runs initDefault differs from the other initWith switches.
switch (constructorId.hashCode()) {case -1968665286:
break;case -968183159:
this.initDefault();
return;
default:
throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", constructorId, constructorId.hashCode(), "com/handmark/pulltorefresh/library/internal/ViewCompat$SDK11"));}

}

// Rethrows any throwable without declaring it.
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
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

/**
 * Outer-class copies of the same Object pass-throughs, used by ViewCompat.access$super.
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
