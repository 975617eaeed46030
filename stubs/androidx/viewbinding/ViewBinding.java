/*
 * Stand-in for androidx.viewbinding.ViewBinding (the Android Gradle plugin's runtime type, which the
 * registry does not serve): the one member the generated binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class bound to one inflated layout. */
public interface ViewBinding {
  /** The root view of the bound layout. */
  @NonNull
  View getRoot();
}
