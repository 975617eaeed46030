package model

/** One element of a model. */
interface Element
