/*
 * Predicate over arbitrary objects whose test always answers false, because it runs Commons Lang's
 * FailablePredicate.FALSE through Failable.test. The and, or and negate overrides only call the
 * interface defaults.
 */
package unnamed;

import org.apache.commons.lang3.function.FailablePredicate;

public final class DelegatingFailablePredicate implements FailablePredicate
{
    /**
     * Shared instance; the class has no fields, so one instance serves every caller.
     */
    public static final DelegatingFailablePredicate INSTANCE = new DelegatingFailablePredicate();

    @Override
    public FailablePredicate and(FailablePredicate predicate)
    {
        return FailablePredicate.super.and(predicate);
    }

    @Override
    public final boolean test(Object obj)
    {
        return org.apache.commons.lang3.function.Failable.test(FailablePredicate.FALSE, obj);
    }

    @Override
    public FailablePredicate negate()
    {
        return FailablePredicate.super.negate();
    }

    @Override
    public FailablePredicate or(FailablePredicate predicate)
    {
        return FailablePredicate.super.or(predicate);
    }

}
