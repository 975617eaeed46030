/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.jaltavia.app;

class PlaceholderStub {
}
