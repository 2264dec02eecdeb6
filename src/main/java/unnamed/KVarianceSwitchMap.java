/*
 * Lookup tables from a KVariance constant's ordinal to a case number. The first table maps IN,
 * INVARIANT and OUT to 1, 2 and 3; the second maps INVARIANT, IN and OUT to 1, 2 and 3. Any
 * ordinal not assigned here stays 0.
 */
package unnamed;

import kotlin.reflect.KVariance;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = {}, d2 = {}, k = 3, mv = {1, 5, 1})
public final class KVarianceSwitchMap {
    public static final int[] $SwitchMap$kotlin$reflect$KVariance = new int[KVariance.values().length];
    public static final int[] $SwitchMap$kotlin$reflect$KVariance$;

    static {
        KVariance inVariance = KVariance.IN;
        $SwitchMap$kotlin$reflect$KVariance[inVariance.ordinal()] = 1;
        KVariance invariant = KVariance.INVARIANT;
        $SwitchMap$kotlin$reflect$KVariance[invariant.ordinal()] = 2;
        KVariance outVariance = KVariance.OUT;
        $SwitchMap$kotlin$reflect$KVariance[outVariance.ordinal()] = 3;
        $SwitchMap$kotlin$reflect$KVariance$ = new int[KVariance.values().length];
        $SwitchMap$kotlin$reflect$KVariance$[invariant.ordinal()] = 1;
        $SwitchMap$kotlin$reflect$KVariance$[inVariance.ordinal()] = 2;
        $SwitchMap$kotlin$reflect$KVariance$[outVariance.ordinal()] = 3;
    }
}
