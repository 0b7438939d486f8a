/*
 * Checked exception that IWizard.getWizardStep and removeWizardStep declare for an index holding
 * no step; it extends WizardException, so a catch of that base type covers it.
 */
package com.ti.et.wizardframework.exceptions;

public class WizardStepNotFoundException extends WizardException {

	private static final long serialVersionUID = 3468497633326720375L;

	public WizardStepNotFoundException() {
	}

	public WizardStepNotFoundException(String message) {
		super(message);
	}

	public WizardStepNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public WizardStepNotFoundException(Throwable cause) {
		super(cause);
	}

}
