/*
 * Unchecked exception that IWizardSlide.setSlideId declares; since it extends RuntimeException,
 * callers need not catch it or list it in a throws clause.
 */
package com.ti.et.wizardframework.exceptions;

public class DuplicatedSlideIdException extends RuntimeException {

	private static final long serialVersionUID = 9118164847177196505L;

	public DuplicatedSlideIdException() {
	}

	public DuplicatedSlideIdException(String message) {
		super(message);
	}

	public DuplicatedSlideIdException(String message, Throwable cause) {
		super(message, cause);
	}

	public DuplicatedSlideIdException(Throwable cause) {
		super(cause);
	}

}
