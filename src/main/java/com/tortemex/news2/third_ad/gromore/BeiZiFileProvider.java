/*
 * Declares a FileProvider subclass that adds no behavior of its own.
 */
package com.tortemex.news2.third_ad.gromore;

import androidx.core.content.FileProvider;

public class BeiZiFileProvider extends FileProvider {
}
