package com.selvirel.sla.record;

/** The six beauty levels offered while recording (0 = off). */
public enum BeautyLevel {
    BEAUTY_LEVEL_ZERO,
    BEAUTY_LEVEL_ONE,
    BEAUTY_LEVEL_TWO,
    BEAUTY_LEVEL_THREE,
    BEAUTY_LEVEL_FOUR,
    BEAUTY_LEVEL_FIVE
}
