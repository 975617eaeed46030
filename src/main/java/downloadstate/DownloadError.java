package downloadstate;

/**
 * Why one attempt of a file download failed.
 */
public enum DownloadError {
    DOWNLOAD_ERROR_FILE_CANT_CREATE,
    DOWNLOAD_ERROR_FILE_IS_NOT_FOUND,
    DOWNLOAD_ERROR_IO_EXCEPTION,
    DOWNLOAD_ERROR_REQUEST_FAIL,
    DOWNLOAD_ERROR_OTHER_EXCEPTION
}
