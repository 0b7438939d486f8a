/*
 * Checked base type of both not-found exceptions; Wizard.askConfirmationOnCloseForSlide wraps
 * either of them as the cause of a new WizardException.
 */
package com.ti.et.wizardframework.exceptions;

public class WizardException extends Exception {

	private static final long serialVersionUID = 5337017127488737310L;

	public WizardException() {
	}

	public WizardException(String message) {
		super(message);
	}

	public WizardException(String message, Throwable cause) {
		super(message, cause);
	}

	public WizardException(Throwable cause) {
		super(cause);
	}

}
