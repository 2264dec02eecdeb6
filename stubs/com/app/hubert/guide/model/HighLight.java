package com.app.hubert.guide.model;

/**
 * Stand-in for the hubert NewbieGuide library's highlight (no registry serves the library): only
 * the shape the app names.
 */
public interface HighLight {
    enum Shape {
        CIRCLE
    }
}
