package unnamed;

import org.apache.commons.lang3.function.FailablePredicate;

/**
 * Stateless shared instance. Every method forwards to static library helpers, and in composition
 * this predicate is passed as the left operand.
 */
public final class DelegatingFailablePredicate implements FailablePredicate
{
    public static final DelegatingFailablePredicate INSTANCE = new DelegatingFailablePredicate();

    @Override
    public FailablePredicate and(FailablePredicate predicate)
    {
        return org.apache.commons.lang3.function.a0.a(this, predicate);
    }

    @Override
    public final boolean test(Object obj)
    {
        return org.apache.commons.lang3.function.a0.k(obj);
    }

    @Override
    public FailablePredicate negate()
    {
        return org.apache.commons.lang3.function.a0.b(this);
    }

    @Override
    public FailablePredicate or(FailablePredicate predicate)
    {
        return org.apache.commons.lang3.function.a0.c(this, predicate);
    }

}
