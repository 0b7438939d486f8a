/*
 * Unchecked exception that IWizardStep.setStepId declares; each constructor passes its arguments
 * straight to RuntimeException and adds no state.
 */
package com.ti.et.wizardframework.exceptions;

public class DuplicatedStepIdException extends RuntimeException {

	private static final long serialVersionUID = -5934615013926410703L;

	public DuplicatedStepIdException() {
	}

	public DuplicatedStepIdException(String message) {
		super(message);
	}

	public DuplicatedStepIdException(String message, Throwable cause) {
		super(message, cause);
	}

	public DuplicatedStepIdException(Throwable cause) {
		super(cause);
	}

}
