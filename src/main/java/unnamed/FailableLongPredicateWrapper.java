package unnamed;

import org.apache.commons.lang3.function.FailableLongPredicate;

/**
 * Holds a FailableLongPredicate. For and, or and negate, this wrapper, not predicate, is passed to
 * t as the receiver.
 */
public final class FailableLongPredicateWrapper implements FailableLongPredicate {
    public final FailableLongPredicate predicate;

    public FailableLongPredicateWrapper(FailableLongPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public FailableLongPredicate and(FailableLongPredicate predicate) {
        return org.apache.commons.lang3.function.t.a(this, predicate);
    }

    @Override
    public FailableLongPredicate negate() {
        return org.apache.commons.lang3.function.t.b(this);
    }

    @Override
    public FailableLongPredicate or(FailableLongPredicate predicate) {
        return org.apache.commons.lang3.function.t.c(this, predicate);
    }

    @Override
    public final boolean test(long l) {
        return org.apache.commons.lang3.function.t.h(predicate, l);
    }
}
