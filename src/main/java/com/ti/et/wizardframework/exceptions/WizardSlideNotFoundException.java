/*
 * Checked exception that IWizardStep.getSlide and removeSlide declare for an index holding no
 * slide; it extends WizardException, so a catch of that base type covers it.
 */
package com.ti.et.wizardframework.exceptions;

public class WizardSlideNotFoundException extends WizardException {

	private static final long serialVersionUID = -6618274084787975300L;

	public WizardSlideNotFoundException() {
	}

	public WizardSlideNotFoundException(String message) {
		super(message);
	}

	public WizardSlideNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public WizardSlideNotFoundException(Throwable cause) {
		super(cause);
	}

}
