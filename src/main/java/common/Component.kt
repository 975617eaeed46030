package common

/** A part that a model is built from. */
interface Component
