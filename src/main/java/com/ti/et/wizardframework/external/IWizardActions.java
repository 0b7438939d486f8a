package com.ti.et.wizardframework.external;

/**
 * <p>
 * The IWizardActions provides a handler for an IWizard class which acts as controller
 * in order to be able to accept different actions coming from different sources.
 * </p>
 */
public interface IWizardActions {

	/**
	 * Used to set or activate the first wizard step and position it immediately on its
	 * first slide.
	 */
	public boolean first();
	
	/**
	 * To be called to move the wizard flow forward in order to retrieve next slide. 
	 * If there is no more slides in a given step, next step will be loaded. In case there
	 * is no more steps in the wizard, no action will be interpreted.
	 */
	public boolean next();

	/**
	 * To be called to move the wizard flow backward in order to retrieve previous
	 * slide. If there is no more slides in a given step, previous step will be loaded. 
	 * In case there is no more steps in the wizard, no action will be interpreted.
	 */
	public boolean back();

	/**
	 * To be called to cancel the process of the current wizard flow.
	 */
	public boolean cancel();

	/**
	 * To be called in order to finish the process of the current wizard flow.
	 */
	public boolean finish();
	
}
