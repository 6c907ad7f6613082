/*
 * Checked exception named for deletion whose four constructors pass no argument, a message, a
 * cause, or both straight to Exception.
 */
package com.draremex.yijian.utils.downloader.excetpion;

public class DeleteException extends Exception{
	public DeleteException() {
		super();
	}
	public DeleteException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	public DeleteException(String detailMessage) {
		super(detailMessage);
	}
	public DeleteException(Throwable throwable) {
		super(throwable);
	}
}
