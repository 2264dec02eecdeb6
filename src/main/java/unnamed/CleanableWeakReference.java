/*
 * Abstract weak reference that registers with the given object's field a as its queue, then calls
 * its b().
 */
package unnamed;

import java.lang.ref.WeakReference;

public abstract class CleanableWeakReference<T> extends WeakReference<T> implements CleanableReference {
    public CleanableWeakReference(T referent, com.google.common.base.f cleanupPhantomReference) {
        super(referent, cleanupPhantomReference.a);
        cleanupPhantomReference.b();
    }
}
