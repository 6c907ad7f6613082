/*
 * Checked exception named for pausing, with the same four constructors as Exception, each
 * forwarding its message and cause unchanged.
 */
package com.draremex.yijian.utils.downloader.excetpion;

public class PauseException extends Exception {
    public PauseException() {
        super();
    }

    public PauseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public PauseException(String detailMessage) {
        super(detailMessage);
    }

    public PauseException(Throwable throwable) {
        super(throwable);
    }
}
