package com.ti.et.wizardframework.external;

import com.ti.et.wizardframework.exceptions.DuplicatedStepIdException;
import com.ti.et.wizardframework.exceptions.WizardSlideNotFoundException;

import java.util.List;

/**
 * <p>
 * The IWizardStep is the handler for the interface of the wizard steps. This IWizardStep
 * declares all methods to scan the list of wizard steps handled and to declare and assign  
 * the controller's wizard. 
 * </p>
 * 
 * <p>
 * Wizard steps determines the number of mandatory nested components for any given wizard: 
 * Slides. By declaring how many slides will be visualized, wizard can be correctly initiated 
 * and loaded.
 * </p>
 */
public interface IWizardStep {

	/**
	 *  To be called internally by a IWizard class, in order to connect a given 
	 *  IWizard with current wizard steps list.
	 */
	public void setParentWizard(IWizard wizard);

	/**
	 * To be called internally by a IWizard class in order to retrieve the
	 * controller of the current wizard steps list.
	 * If no wizard has been defined for current wizard step, a null wizard will
	 * be returned.
	 */
	public IWizard getParentWizard();

	/**
	 * To be called in order to assign an identification to the current step.
	 * Whenever this id has been already assigned to a given step, or the id to
	 * be assigned is null or empty, an exception will be thrown
	 */
	public void setStepId(String stepId) throws DuplicatedStepIdException;

	/**
	 * To be called in order to retrieve step's identification. If no id has
	 * been assigned a null id will be returned.
	 */
	public String getStepId();
	
	/**
	 * To be called in order to assign a given slide to the wizard. The assignment does
	 * not imply any removal of prior assigned wizard slide on the same index.
	 */
	public void addSlide(int index, IWizardSlide slide);

	/**
	 * To be called in order to assign a given slide to the wizard. The assignment 
	 * will be made on the end of the wizard slides list.
	 */
	public void addSlide(IWizardSlide slide);

	/**
	 * To be called in order to retrieve a wizard slide at a given index.
	 * @throws WizardSlideNotFoundException in case of no wizard slide at that index
	 */
	public IWizardSlide getSlide(int index) throws WizardSlideNotFoundException;

	/**
	 * To be called in order to retrieve a list of all handled wizard slides.
	 */
	public List<IWizardSlide> getSlides();

	/**
	 * To be called in order to delete a given wizard slide (slide parameter). It is capable
	 * to completely eliminate any reference of this slide from the whole wizard slides list
	 * avoiding for this, to remove more than one true element (duplicated elements)
	 */
	public void removeSlide(IWizardSlide slide);

	/**
	 * To be called in order to remove a wizard slide at a given index.
	 * @throws WizardSlideNotFoundException in case of no wizard slide at that index 
	 */
	public void removeSlide(int index) throws WizardSlideNotFoundException;

	/**
	 * To be called in order to fully reset the wizard slides list.
	 */
	public void removeAllSlides();
	
}
