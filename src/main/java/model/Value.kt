package model

/** A value an element provides. */
interface Value
