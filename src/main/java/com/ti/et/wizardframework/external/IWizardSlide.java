package com.ti.et.wizardframework.external;

import com.ti.et.wizardframework.exceptions.DuplicatedSlideIdException;

import java.awt.Dimension;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

/**
 * <p>
 * The IWizardSlide interface is the handler for the inner elements of the wizard which
 * will ensure the interaction between the wizard class and the client. It acts like a 
 * simple Observer pattern in order to ensure that slides are to be succinctly notified 
 * about movements inside wizard flow. Slides are the ones which establishes the number 
 * of logic pages to visualize and its interaction between all involved components.
 * </p>
 */
public interface IWizardSlide {

	/**
	 * Also used as the property name of the PropertyChangeEvent that Wizard sends to its listeners
	 * on each slide change. That event carries the previous and current slide ids as its old and
	 * new values.
	 */
	public static final String SLIDE_ID = "slideId";
	/**
	 * Keys for getFlowControlProperty and putFlowControlProperty. The values are Integer step or
	 * slide locations, and null means no custom target is set.
	 */
	public static final String CUSTOM_STEP_ON_BACK = "customStepOnBack";
	public static final String CUSTOM_SLIDE_ON_BACK = "customSlideOnBack";
	/**
	 * Marked for internal use in the property docs below. Setting these from client code is not
	 * intended.
	 */
	public static final String STEP_COMING_FROM = "stepComingFrom";
	public static final String SLIDE_COMING_FROM = "slideComingFrom";
	/**
	 * Wizard.update() sets both custom next keys back to null each time a slide is shown. A custom
	 * next target must therefore be set again after each activation.
	 */
	public static final String CUSTOM_STEP_ON_NEXT = "customStepOnNext";
	public static final String CUSTOM_SLIDE_ON_NEXT = "customSlideOnNext";
	/**
	 * Marked for internal use in the property docs below.
	 */
	public static final String FLOW_STEP_ON_NEXT = "flowStepOnNext";
	public static final String FLOW_SLIDE_ON_NEXT = "flowSlideOnNext";

	/**
	 * To be called in order to register the wizard controller for the slide.
	 */
	public void setParentWizard(IWizard wizard);

	/**
	 * To be called in order to retrieve the registered controller for a slide.
	 * If no wizard has been defined as controller, a null wizard will be
	 * returned.
	 */
	public IWizard getParentWizard();

	/**
	 * To be called in order to retrieve the parent step of the wizard's step
	 * to which current slide is assigned. If no parent
	 * wizard has been defined as controller, a null parent step will be
	 * returned.
	 */
	public IWizardStep getParentWizardStep();

	/**
	 * To be called in order to assign an identification to the current slide.
	 * Whenever this id has been already assigned to a given slide, or the id to
	 * be assigned is null or empty, an exception coming from this list will be
	 * thrown
	 */
	public void setSlideId(String slideId) throws DuplicatedSlideIdException;

	/**
	 * To be called in order to retrieve identification of current slide. If no
	 * id has been assigned a null id will be returned.
	 */
	public String getSlideId();

	/**
	 * To be called in order to set a custom title to a current slide. Avoid leaving 
	 * without define title by setting a null or empty.
	 */
	public void setSlideTitle(String slideTitle);
	
	/**
	 * To be called in order to retrieve title of current slide. If no
	 * title has been assigned a null title will be returned.
	 */
	public String getSlideTitle();
	
	/**
	 * To be invoked whenever a slide has been loaded by the wizard. This method will
	 * be referenced as onActivation function which will ensure the intern instantiation 
	 * of all required elements for the slide to execute.
	 */
	public void onActivate();

	/**
	 * To be invoked whenever a slide has been changed by the wizard. This method will 
	 * be referenced as onDeactivation function which will ensure the intern removal of 
	 * all required elements for the slide to execute.
	 */
	public void onDeactivate();

	/**
	 * To be invoked whenever wizard needs to check if slide is ready to back to another
	 * one.
	 */
	public boolean onBeforeBack();

	/**
	 * To be invoked whenever wizard needs to execute slide's onAfterBack method.
	 */
	public boolean onAfterBack();

	/**
	 * To be invoked whenever wizard needs to check if slide is ready to advance to 
	 * another one.
	 */
	public boolean onBeforeNext();

	/**
	 * To be invoked whenever wizard needs to execute slide's onAfterNext method.
	 */
	public boolean onAfterNext();

	/**
	 * To be invoked whenever wizard needs to check if user really has intended to
	 * cancel the process.
	 */
	public boolean onBeforeCancel();

	/**
	 * To be invoked whenever wizard needs to execute slide's onAfterCancel
	 * method.
	 */
	public boolean onAfterCancel();

	/**
	 * To be invoked whenever wizard needs to check if user really has intended to
	 * finish the process.
	 */
	public boolean onBeforeFinish();

	/**
	 * To be invoked whenever wizard needs to execute slide's onAfterFinish
	 * method.
	 */
	public boolean onAfterFinish();

	/**
	 * To be called internally in order to retrieve an integer value on the wizard's
	 * flow control execution. List of possible values is:
	 * 
	 * - customStepOnBack -> only on previous step button.
	 * - customSlideOnBack
	 * - stepComingFrom -> internal use. Avoid using.
	 * - slideComingFrom -> internal use. Avoid using.
	 * - customStepOnNext -> only on next step button.
	 * - customSlideOnNext
	 * - flowStepOnNext -> internal use. Avoid using.
	 * - flowSlideOnNext
	 */
	public Integer getFlowControlProperty(String propertyName);

	/**
	 * To be called internally in order to put an integer value on the wizard's
	 * flow control execution. List of possible values is:
	 * 
	 * - customStepOnBack -> only on previous step button.
	 * - customSlideOnBack
	 * - stepComingFrom -> internal use. Avoid using.
	 * - slideComingFrom -> internal use. Avoid using.
	 * - customStepOnNext -> only on next step button.
	 * - customSlideOnNext
	 * - flowStepOnNext -> internal use. Avoid using.
	 * - flowSlideOnNext
	 */
	public void putFlowControlProperty(String propertyName, Integer propertyValue);

	/**
	 * To be called in order to set the Back button to be visible or not; by default it 
	 * is visible.
	 */
	public void setBackButtonVisible(boolean visible);

	/**
	 * Used to evaluate the back button associated with the current slide to determine if 
	 * it is currently visible or not.
	 */
	public boolean isBackButtonVisible();

	/**
	 * To be called in order to set the Next button to be visible or not; by default it 
	 * is visible.
	 */
	public void setNextButtonVisible(boolean visible);

	/**
	 * Used to evaluate the next button associated with the current slide to determine 
	 * if it is currently visible or not.
	 */
	public boolean isNextButtonVisible();

	/**
	 * To be called in order to set the Cancel button to be visible or not; by default 
	 * it is visible.
	 */
	public void setCancelButtonVisible(boolean visible);

	/**
	 * Used to evaluate the cancel button associated with the current slide will  
	 * determine if it is currently visible or not
	 */
	public boolean isCancelButtonVisible();

	/**
	 * To be called to instruct the wizard to jump to a previous specific slide
	 */
	public void goToSlideOnBack(int stepLocation, int slideLocation);
	
	/**
	 * To be called to instruct the wizard to jump to a previous specific custom slide. A 
	 * custom step id will be used with any valid slide id for fowarding the slide.
	 */
	public void goToCustomSlideOnBack(int stepLocation, int slideLocation);

	/**
	 * To be called to instruct the wizard to jump to a next specific slide
	 */
	public void goToSlideOnNext(int stepLocation, int slideLocation);
	
	/**
	 * To be called to instruct the wizard to jump to a next specific custom slide. Like the 
	 * goToCustomSlideOnBack method, a custom step id will be used with any valid slide id for 
	 * fowarding the slide.
	 */
	public void goToCustomSlideOnNext(int stepLocation, int slideLocation);
	
	/**
	 * To be called to instruct the wizard to jump to a next specific slide whenever this method
	 * is called instead of waiting to call the standard next() method. This one is useful whenever
	 * onBeforeNext() method has been overridden.
	 */
	public void goToCustomSlideImmediately(int stepLocation, int slideLocation);
	
	/**
	 * To be called to add new custom button to the slide. Repeated consecutive 
	 * actions on this are not taken care of, which means that program must take 
	 * care of avoiding to set the same action over and over the same element.
	 */
	public void addCustomButtonAction(AbstractAction action);

	/**
	 * To be called in order to retrieve the list of button actions handled in
	 * a wizard slide to be set on execution.
	 */
	public List<AbstractAction> getCustomButtonActions();

	/**
	 * To be called in order to remove an action from the list of custom
	 * buttons handled in a wizard slide.
	 */
	public void removeCustomButtonAction(AbstractAction action);

	/**
	 * Allows to set custom confirmation panel to show upon exit the WizardSlide. 
	 * Any previous panel or none panel defined will be eliminated to set the new one,
	 * so it is important to keep a reference of any previous panel set.
	 */
	public void setCustomConfirmationOnClose(JPanel customConfirmationPanel);

	/**
	 * Allows to remove custom configuration set. After executing this method any 
	 * reference to this customized panel will be lost, so be careful of doing this when
	 * having references to it.
	 */
	public void removeCustomConfirmationOnClose();

	/**
	 * Allows to retrieve custom configuration panel previously set to the slide. In case
	 * there was none, null value will be returned.
	 */
	public JPanel getCustomConfirmationOnClose();

	/**
	 * To be used to retrieve size of the slide. This method uses an specific panel having 
	 * its size already set.
	 */
	public Dimension getSlideSize();
	
	/**
	 * Sets Enable status of the back button. A false value for enabled status will disable it, 
	 * avoiding any future action to fire.
	 */
	public void setBackButtonEnabled(boolean enabled);

	/**
	 * Read by Wizard.updateFlowControlButtons to enable or disable the shared back action.
	 */
	public boolean isBackButtonEnabled();

	/**
	 * Sets Enable status of the next button. A false value for enabled status will disable it,
	 * avoiding any future action to fire.
	 */
	public void setNextButtonEnabled(boolean enabled);

	/**
	 * Read by Wizard.updateFlowControlButtons to enable or disable the shared next action.
	 */
	public boolean isNextButtonEnabled();

	/**
	 * Sets Enable status of the cancel button. A false value for enabled status will disable it,
	 * avoiding any future action to fire.
	 */
	public void setCancelButtonEnabled(boolean enabled);

	/**
	 * Read by Wizard.updateFlowControlButtons to enable or disable the shared cancel action.
	 */
	public boolean isCancelButtonEnabled();

	/**
	 * To be called in order to keep the policy of focusing JFrame or JDialog childs to get active
	 * by default (component that in theory has the focus, being in fact another component added to
	 * JFrame or JDialog). Jframe/JDialog management is done by slides themselves.
	 */
	public void keepFocusManagement(boolean keepFocusManagement);

	/**
	 * Query counterpart of keepFocusManagement.
	 */
	public boolean isFocusManagementKept();
	
}
