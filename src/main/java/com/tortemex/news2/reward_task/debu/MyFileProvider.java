/*
 * Subclass of FileProvider that adds no behaviour and inherits all of its content-URI file
 * sharing.
 */
package com.tortemex.news2.reward_task.debu;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
