/*
 * Binds FileUploader.UploadCallback to UploadMessage as a package-private abstract base, adding
 * nothing.
 */
package com.tortemex.news2.util;

import com.tortemex.news2.bean.UploadMessage;

abstract class UploadMessageListener implements FileUploader.UploadCallback<UploadMessage> {

}
