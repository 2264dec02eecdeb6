/*
 * Lookup table that turns each BufferOverflow constant into a fixed case number, so a switch can
 * branch on the table entry rather than on the ordinal itself.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Maps BufferOverflow constants to switch case indices.
 */
@kotlin.Metadata(bv = {1, 0, 3}, d1 = {}, d2 = {}, k = 3, mv = {1, 4, 0})
public final class BufferOverflowSwitchMap {
    // Sized to the enum's constant count; SUSPEND, DROP_OLDEST and DROP_LATEST get 1, 2 and 3, and
    // any other slot stays 0.
    public static final int[] $SwitchMap$kotlinx$coroutines$channels$BufferOverflow = new int[BufferOverflow.values().length];

    static {
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[BufferOverflow.SUSPEND.ordinal()] = 1;
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[BufferOverflow.DROP_OLDEST.ordinal()] = 2;
        $SwitchMap$kotlinx$coroutines$channels$BufferOverflow[BufferOverflow.DROP_LATEST.ordinal()] = 3;
    }
}
