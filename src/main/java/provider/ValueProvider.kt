package provider

import common.Component
import model.Element
import model.Value

/**
 * An Element and Component whose provideValue must return a non-null Value.
 */
interface ValueProvider : Element, Component {

    fun provideValue(): Value

}
