/*
 * Supplies the builder that StatesViewObserver uses to create its controller lazily.
 */
package com.peldevia.common.states;

public interface StatesBuilderProvider {
    StatesViewControl.Builder createBuilder();
}
