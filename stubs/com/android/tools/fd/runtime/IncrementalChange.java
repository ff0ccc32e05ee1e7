// Stand-in for the Instant Run runtime's IncrementalChange, which no registry serves here: the
// hot-swapped code that a class's $change field hands its calls to.
package com.android.tools.fd.runtime;

public interface IncrementalChange {
    /**
     * Runs the replacement of the method named by its signature; instance methods get the
     * instance as args[0].
     */
    Object _access$dispatch(String signature, Object[] args);
}
