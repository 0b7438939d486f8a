package com.ti.et.wizardframework.external;

import com.ti.et.wizardframework.exceptions.WizardException;
import com.ti.et.wizardframework.exceptions.WizardStepNotFoundException;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

/**
 * <p>
 * The Wizard interface is the controller through which the FW engine is handled and which
 * exposes all methods for a client to execute a wizard.
 * </p>
 */
public interface IWizard extends IWizardActions {

	/**
	 * Default wizard size in pixels, 550 wide by 350 high. Like every interface field it is
	 * implicitly public, static and final. Dimension itself is mutable, so code that changes this
	 * shared instance changes it for every user.
	 */
	public static final Dimension DEFAULT_WIZARD_DIMENSION = new Dimension(550, 350);

	/**
	 * To be called to start the execution of the FW.
	 */
	public void start();

	/**
	 * To be called to stop the execution of the FW.
	 */
	public void stop();

	/**
	 * To be called in order to assign a given wizard step to the wizard. The assignment does
	 * not imply any removal of prior assigned wizard step on the same index.
	 */
	public void addWizardStep(int index, IWizardStep step);

	/**
	 * To be called in order to assign a given wizard step to the wizard. The assignment 
	 * will be made on the end of the wizard steps list.
	 */
	public void addWizardStep(IWizardStep step);

	/**
	 * To be called in order to retrieve a wizard step at a given index.
	 * @throws WizardStepNotFoundException in case of no wizard step at that index
	 */
	public IWizardStep getWizardStep(int index) throws WizardStepNotFoundException;

	/**
	 * To be called in order to retrieve a list of all handled wizard steps.
	 */
	public List<IWizardStep> getWizardSteps();

	/**
	 * To be called in order to delete a given wizard step (step parameter). It is capable
	 * to completely eliminate any reference of this step from the whole wizard steps list
	 * avoiding for this, to remove more than one true element (duplicated elements)
	 */
	public void removeWizardStep(IWizardStep step);

	/**
	 * To be called in order to remove a wizard step at a given index.
	 * @throws WizardStepNotFoundException in case of no wizard step at that index 
	 */
	public void removeWizardStep(int index) throws WizardStepNotFoundException;

	/**
	 * To be called in order to fully reset the wizard steps list.
	 */
	public void removeAllWizardSteps();

	/**
	 * To be called in order to retrieve the action to perform when moving next
	 * on the engine execution.
	 */
	public AbstractAction getNextAction();

	/**
	 * To be called in order to retrieve the action to perform when moving back 
	 * on the engine execution.
	 */
	public AbstractAction getBackAction();

	/**
	 * To be called in order to retrieve the action to perform when cancelling
	 * the engine execution.
	 */
	public AbstractAction getCancelAction();

	/**
	 * To be called in order to add value to the wizard and make them available
	 * to any other slide or handler which interacts with the engine.
	 */
	public void addWizardValue(String key, Object value);

	/**
	 * To be called in order to retrieve values stored in the wizard. If informed
	 * key does not identifies any value stored, a null value will be returned.
	 */
	public Object getWizardValue(String key);

	/**
	 * To be called in order to retrieve the whole list of values stored and handled
	 * by the wizard.
	 */
	public Map<String, Object> getWizardValues();

	/**
	 * To be called in order to set WizardValues to an existing wizard
	 */
	public void setWizardValues(Map<String, Object> wizardValues);

	/**
	 * To be called in order to register a listener which aims to handle the
	 * wizard on its changes of states.
	 */
	public void addListener(PropertyChangeListener listener);

	/**
	 * To be called in order to remove a property change listener from the 
	 * current wizard execution.
	 */
	public void removeListener(PropertyChangeListener listener);

	/**
	 * Method that allows updating status of all flow control buttons.
	 */
	public void updateFlowControlButtons();

	/**
	 * Establishes if wizard should ask confirmation to close itself. Before
	 * executing this method, be careful of not keeping references to closing
	 * wizard.
	 */
	public void askConfirmationOnClose(boolean askConfirmation);

	/**
	 * Establishes if wizard should ask confirmation, showing a customized confirmation
	 * panel, to close itself. It's important to mention that from the moment this method
	 * is executed, ExitConfirmationWindowUtil will start pointing to the customized panel,
	 * not to the default confirmation panel. Before executing this method, be careful of
	 * not keeping references to closing wizard. To remove custom confirmation at WizardUtil
	 * use removeCustomConfirmation method.
	 */
	public void askConfirmationOnClose(boolean askConfirmation, JPanel panel);

	/**
	 * Establishes, just for a specific WizardSlide, if wizard should ask confirmation, 
	 * showing a customized confirmation panel, to close itself. If it is instructed to
	 * ask confirmation on close, but there isn't any confirmation panel defined for the
	 * slide, default confirmation panel is shown.
	 */
	public void askConfirmationOnCloseForSlide(int stepLocation, int slideLocation, JPanel panel) throws WizardException;

	/**
	 * Just calls standard, inherited from JDialog, method for setting dialog modal or not. 
	 * There are no side effects.
	 */
	public void setModal(boolean modal);

	/**
	 * Just calls standard, inherited from JDialog, method for setting dialog modal or not,
	 * and configuring type of modality (see ModalityType object to see all kinds of 
	 * modality). There are no side effects.
	 */
	public void setModalityType(Dialog.ModalityType modalType);

	/**
	 * Method to set parent container to the current wizard for locating it relative to
	 * its parent.
	 */
	public void setParentContainer(Container container);

	/**
	 * Method to get parent container of the current wizard.
	 */
	public Container getParentContainer();

}
