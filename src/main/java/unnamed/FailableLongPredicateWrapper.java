/*
 * Adapts a FailableLongPredicate so callers see no checked exceptions: test delegates to the
 * wrapped predicate, while and, negate and or just use the interface defaults.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class FailableLongPredicateWrapper implements FailableLongPredicate {
    public final FailableLongPredicate predicate;

    public FailableLongPredicateWrapper(FailableLongPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public FailableLongPredicate and(FailableLongPredicate predicate) {
        return FailableLongPredicate.super.and(predicate);
    }

    @Override
    public FailableLongPredicate negate() {
        return FailableLongPredicate.super.negate();
    }

    @Override
    public FailableLongPredicate or(FailableLongPredicate predicate) {
        return FailableLongPredicate.super.or(predicate);
    }

    @Override
    public final boolean test(long l) {
        // Failable.rethrow passes unchecked throwables through unchanged and wraps checked ones;
        // since rethrow itself throws, the throw keyword only serves Java's flow analysis.
        try {
            return predicate.test(l);
        } catch (Throwable e) {
            throw org.apache.commons.lang3.function.Failable.rethrow(e);
        }
    }
}
