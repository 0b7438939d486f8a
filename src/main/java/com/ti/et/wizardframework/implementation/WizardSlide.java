package com.ti.et.wizardframework.implementation;

import com.ti.et.wizardframework.exceptions.DuplicatedSlideIdException;
import com.ti.et.wizardframework.external.IWizard;
import com.ti.et.wizardframework.external.IWizardSlide;
import com.ti.et.wizardframework.external.IWizardStep;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

/**
 * This class represents a slide in the wizard
 * It will be possible to add controls (labels, buttons, etc) to the panel
 * but, if it is needed to interact with the whole wizard (add/remove a step, add/remove a slide in a step, disable
 * the back/next button, etc), have a look to the actionListener events.
 * The actionListener can be accessed through the getParentWizard method:
 *    - getParentWizard().getBackAction() : Listener associated to the Back button
 *    - getParentWizard().getNextAction() : Listener associated to the Next button
 *    - getParentWizard().getFinishAction() : Listener associated to the Finish button
 *    - getParentWizard().getCancelAction() : Listener associated to the Cancel button
 *    - getParentWizard().getCloseAction() : Listener associated to the "Close" action, no matter if this action was
 *                                           triggered by clicking on Cancel button or by clicking the cross button on the
 *                                           title bar or by keeping the "x,Return" key combination.
 * If these actions are triggered passing a component as "source" of the ActionEvent (e.g.
 * getParentWizard().getNextAction().actionPerformed(new ActionEvent(JButton, actionId, command)) ), it will have no
 * effect, but the code in the actionPerformed method will be executed completely, as if the associated button has been
 * pressed.
 *
 */
public class WizardSlide extends JPanel implements IWizardSlide {

    // Default serial version UID
    private static final long serialVersionUID = 2385834947808235553L;

    // Logging configuration
    private static final Logger LOGGER = Logger.getLogger(WizardSlide.class.getName());

    /**
     * Parent wizard
     */
    private IWizard parentWizard;

    /**
     * Title of the slide
     * This value will be shown as the slide tag in the flow control panel
     */
    private String slideTitle;
    
    /**
     * Slide identifier within the wizard
     */
    private String slideId;

    /**
     * This map will contain all the flow control properties
     */
    private Map<String, Integer> flowControlProperties;

    /**
     * Flag to be used to set the visibility of the Next button
     * Default value is TRUE
     */
    private boolean nextButtonVisible;

    /**
     * Flag to be used to set the visibility of the Back button
     * Default value is TRUE
     */
    private boolean backButtonVisible;

    /**
     * Flag to be used to set the visibility of the Cancel button
     * Default value is FALSE
     */
    private boolean cancelButtonVisible;

    /**
     * Flag to be used to set the enabled property of the Back button
     * Default value is TRUE
     */
    private boolean backButtonEnabled;

    /**
     * Flag to be used to set the enabled property of the Next or Finish button
     * Default value is TRUE
     */
    private boolean nextButtonEnabled;

    /**
     * Flag to be used to set the enabled property of the Cancel button
     * Default value is TRUE
     */
    private boolean cancelButtonEnabled;

    /**
     * This list can be used to add custom buttons
     */
    private List<AbstractAction> customButtonActions;

    /**
     * Panel to be presented when exiting the wizard
     * (either by clicking on the "Cancel" button or by making use of the "x" icon in the title bar)
     * If none is provided, default one will be used
     */
    private JPanel exitConfirmationPanel;

    /**
     * Flag to be used to disable the navigation focus management included by default in this wizard framework
     */
    private boolean keepFocus;

    /**
     * Default value:
     * The Next button will be visible
     * The Back button will be visible
     * The Cancel button will be not visible
     * All three buttons will be enabled
     * Default navigation focus management will be applied
     *
     * @param slideTitle : Title for this slide
     * @param parentWizard : Parent wizard object
     * @throws IllegalArgumentException if parent wizard is <code>null</code>
     */
    public WizardSlide(String slideTitle, IWizard parentWizard) {
        // The parent wizard is set first so that a null parent is rejected before anything else is
        // stored. Both setters are final, so no subclass code runs while the object is still being
        // built.
        this.setParentWizard(parentWizard);
        this.setSlideTitle(slideTitle);
        this.nextButtonVisible = true;
        this.backButtonVisible = true;
        this.cancelButtonVisible = false;
        this.backButtonEnabled = true;
        this.nextButtonEnabled = true;
        this.cancelButtonEnabled = true;
        this.keepFocus = false;
        // Every slide starts with no flow control entries and no custom buttons. These collections
        // are never replaced afterwards, so their getters never return null.
        this.flowControlProperties = new HashMap<>();
        this.customButtonActions = new ArrayList<>();
    }

    /**
     * ToString implementation for the slide object
     */
    @Override
    public String toString() {
        // The title is checked to be non-null and non-empty on construction, so this never returns
        // null.
        return this.getSlideTitle();
    }
    
    /**
     * Alternative constructor, including the given identifier
     * 
     * @param slideTitle : Title for this slide
     * @param slideId : Identifier for the slide
     * @param parentWizard : Parent wizard object
     * @throws IllegalArgumentException if parent wizard is <code>null</code>
     */
	public WizardSlide(String slideTitle, String slideId, IWizard parentWizard) {
		// The id is assigned directly here, so the empty and duplicate checks in setSlideId are
		// not applied to it. The id stays null when the two-argument constructor is used.
		this(slideTitle, parentWizard);
		this.slideId = slideId;
	}

    /*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardSlide#setParentWizard(
     *          com.ti.et.wizardframework.external.IWizard)
     */
    @Override
    public final void setParentWizard(IWizard parentWizard) {
        if (parentWizard != null) {
            this.parentWizard = parentWizard;
        } else {
            throw new IllegalArgumentException("All slides should have a non-null parent IWizard");
        }
    }

    /**
     * The parent wizard is never null, because the constructor and setParentWizard both reject
     * null.
     */
    @Override
    public IWizard getParentWizard() {
        return this.parentWizard;
    }

    /*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardSlide#getParentWizardStep()
     */
    @Override
    public IWizardStep getParentWizardStep() {
        IWizardStep step = null;
        List<IWizardSlide> slideList;
        // The parent step is found by scanning every step of the wizard, so the cost grows with
        // the total number of slides. It returns null when this slide has not been added to any
        // step.
        for (IWizardStep wizardStep : this.parentWizard.getWizardSteps()) {
            slideList = wizardStep.getSlides();
            for (IWizardSlide wizardSlide : slideList) {
                // Compared by identity, so an equal but different slide object does not match.
                if (wizardSlide == this) {
                    step = wizardStep;
                    break;
                }
            }
            // Stops the outer loop as well once the owning step is found, so the first step that
            // holds this slide wins.
            if (step != null) {
                break;
            }
        }
        return step;
    }

    /*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardSlide#setSlideId(java.lang.String)
     */
	@Override
	public void setSlideId(String slideId) throws DuplicatedSlideIdException {
		LOGGER.fine("Setting '" + slideId + "' as identifier");
		if ((slideId == null) || (slideId.length() == 0)) {
            String errorString = "Slide identifier must be a valid string!";
            LOGGER.severe(errorString);
            throw new IllegalArgumentException(errorString);
		}
		// The duplicate check is case-insensitive, so "Intro" clashes with "intro". If this slide
		// is already in a step, it matches itself, so setting its current id again also throws.
		if (this.isSlideIdDuplicated(slideId)) {
            String errorString = "Given slide id already exists in the wizard!";
            LOGGER.severe(errorString);
            throw new DuplicatedSlideIdException(errorString);
		}
		
		this.slideId = slideId;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ti.et.wizardframework.external.IWizardSlide#getSlideId()
	 */
	@Override
	public String getSlideId() {
		return this.slideId;
	}

	/*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardSlide#setSlideTitle(java.lang.String)
     */
    @Override
    public final void setSlideTitle(String slideTitle) {
        LOGGER.fine("Setting " + slideTitle + " as title");
        // A null or empty title is rejected, so the title shown in the flow control panel always
        // has text.
        if ((slideTitle != null) && (slideTitle.length() != 0)) {
            this.slideTitle = slideTitle;
        } else {
            String errorString = "Slide title can NOT be null or empty!";
            LOGGER.severe(errorString);
            throw new IllegalArgumentException(errorString);
        }
    }

    @Override
    public String getSlideTitle() {
        return this.slideTitle;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ti.et.wizardframework.external.IWizardSlide#onActivate()
     */
    @Override
    public void onActivate() {
        // TODO add checks/actions to be done when activating this slide
        // For instance: if controls included here are editable and need to be initialized with data available somewhere else
        LOGGER.fine("Executing onActivate() for slide " + this.slideId);
    }

    @Override
    public void onDeactivate() {
        // TODO add checks/actions to be done when deactivating this slide
        LOGGER.fine("Executing onDeactivate() for slide " + this.slideId);
    }

    /*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardSlide#onBeforeBack()
     */
    @Override
    public boolean onBeforeBack() {
        // TODO add checks/actions to be done when pressing the Back button
        LOGGER.fine("Executing onBeforeBack() " + this.slideId);
        // The default returns true. Override these hooks to add checks or actions for the matching
        // button.
        return true;
    }

    @Override
    public boolean onAfterBack() {
        // TODO add checks/actions to be done after pressing the Back button
        LOGGER.fine("Executing onAfterBack() " + this.slideId);
        return true;
    }

    @Override
    public boolean onBeforeNext() {
        // TODO add checks/actions to be done when pressing the Next button
        LOGGER.fine("Executing onBeforeNext() " + this.slideId);
        return true;
    }

    @Override
    public boolean onAfterNext() {
        // TODO add checks/actions to be done after pressing the Next button
        LOGGER.fine("Executing onAfterNext() " + this.slideId);
        return true;
    }

    @Override
    public boolean onBeforeCancel() {
        // TODO add checks/actions to be done when pressing the Cancel button
        LOGGER.fine("Executing onBeforeCancel() " + this.slideId);
        return true;
    }

    @Override
    public boolean onAfterCancel() {
        // TODO add checks/actions to be done after pressing the Cancel button
        LOGGER.fine("Executing onAfterCancel() " + this.slideId);
        return true;
    }

    @Override
    public boolean onBeforeFinish() {
        // TODO add checks/actions to be done when pressing the Finish button
        LOGGER.fine("Executing onBeforeFinish() " + this.slideId);
        return true;
    }

    @Override
    public boolean onAfterFinish() {
        // TODO add checks/actions to be done after pressing the Finish button
        LOGGER.fine("Executing onAfterFinish() " + this.slideId);
        return true;
    }

    /**
     * Returns null when no value was stored under the key. A null or empty key throws instead of
     * returning null.
     */
    @Override
    public Integer getFlowControlProperty(String propertyKey) {
        if ((propertyKey != null) && (propertyKey.length() != 0)) {
            return this.flowControlProperties.get(propertyKey);
        } else {
            throw new IllegalArgumentException("Can NOT retrieve a flow control property identified by a null or empty key");
        }
    }

    @Override
    public void putFlowControlProperty(String propertyKey, Integer propertyValue) {
        if ((propertyKey != null) && (propertyKey.length() != 0)) {
            // A null value is accepted and stored. Reading it back gives null, the same as an
            // absent key.
            this.flowControlProperties.put(propertyKey, propertyValue);
        } else {
            throw new IllegalArgumentException("Can NOT add a flow control property identified by a null or empty key");
        }
    }

    /**
     * Unlike the enabled setters, the visibility setters do not ask the parent wizard to refresh
     * its buttons.
     */
    @Override
    public void setBackButtonVisible(boolean visible) {
        LOGGER.fine("Back button is: " + (visible ? "visible" : " not visible"));
        this.backButtonVisible = visible;
    }

    @Override
    public boolean isBackButtonVisible() {
        return this.backButtonVisible;
    }

    @Override
    public void setNextButtonVisible(boolean visible) {
        LOGGER.fine("Next button is: " + (visible ? "visible" : " not visible"));
        this.nextButtonVisible = visible;
    }

    @Override
    public boolean isNextButtonVisible() {
        return this.nextButtonVisible;
    }

    @Override
    public void setCancelButtonVisible(boolean visible) {
        LOGGER.fine("Cancel button is: " + (visible ? "visible" : "not visible"));
        this.cancelButtonVisible = visible;
    }

    @Override
    public boolean isCancelButtonVisible() {
        return this.cancelButtonVisible;
    }

    @Override
    public void goToSlideOnBack(int step, int slide) {
        LOGGER.fine("Setting slide (" + step + ", " + slide + ") to go on back action");
        // Stores the step and slide indexes under fixed keys, replacing any earlier target. The
        // values are not range-checked here.
        this.flowControlProperties.put(STEP_COMING_FROM, step);
        this.flowControlProperties.put(SLIDE_COMING_FROM, slide);
    }

    @Override
    public void goToCustomSlideOnBack(int step, int slide) {
        LOGGER.fine("Setting custom slide (" + step + ", " + slide + ") to go on back action");
        this.flowControlProperties.put(CUSTOM_STEP_ON_BACK, step);
        this.flowControlProperties.put(CUSTOM_SLIDE_ON_BACK, slide);
    }

    @Override
    public void goToSlideOnNext(int step, int slide) {
        LOGGER.fine("Setting slide (" + step + ", " + slide + ") to go on next action");
        this.flowControlProperties.put(FLOW_STEP_ON_NEXT, step);
        this.flowControlProperties.put(FLOW_SLIDE_ON_NEXT, slide);
    }

    @Override
    public void goToCustomSlideOnNext(int step, int slide) {
        LOGGER.fine("Setting custom slide (" + step + ", " + slide + ") to go on next action");
        this.flowControlProperties.put(CUSTOM_STEP_ON_NEXT, step);
        this.flowControlProperties.put(CUSTOM_SLIDE_ON_NEXT, slide);
    }

    @Override
    public void goToCustomSlideImmediately(int step, int slide) {
        LOGGER.finer("Going to slide (" + step + ", " + slide + ") immediately");
        // The custom target must be stored before the Next action fires, so that the action sees
        // it in this same call.
        this.goToCustomSlideOnNext(step, slide);
        // Runs synchronously on the calling thread, with this slide as the event source and id 0.
        this.parentWizard.getNextAction().actionPerformed(new ActionEvent(this, 0, "Going to custom step automatically"));
    }

    @Override
    public void addCustomButtonAction(AbstractAction customButtonAction) {
        LOGGER.fine("Adding custom button action " + customButtonAction);
        if (customButtonAction == null) {
            throw new IllegalArgumentException("Arguments can not be NULL");
        }
        // Duplicates are allowed, so the same action can be added more than once.
        this.customButtonActions.add(customButtonAction);
    }

    @Override
    public List<AbstractAction> getCustomButtonActions() {
        // Returns the internal list itself, not a copy, so changes made by the caller affect this
        // slide.
        return this.customButtonActions;
    }

    @Override
    public void removeCustomButtonAction(AbstractAction customButtonAction) {
        LOGGER.fine("Removing custom button action " + customButtonAction);
        try {
            // Removes only the first matching entry. It does nothing if the action is not in the
            // list.
            this.customButtonActions.remove(customButtonAction);
        } catch (IllegalArgumentException e) {
            LOGGER.severe("Trying to remove a non existing AbstractAction from the custom buttons list");
        }
    }

    @Override
    public void setCustomConfirmationOnClose(JPanel customExitPanel) {
        LOGGER.fine("Setting custom panel to be used on exit confirmation");
        // Passing null here has the same effect as removeCustomConfirmationOnClose.
        this.exitConfirmationPanel = customExitPanel;
    }

    @Override
    public void removeCustomConfirmationOnClose() {
        LOGGER.fine("Removing custom panel used on exit confirmation");
        this.exitConfirmationPanel = null;
    }
    @Override
    public JPanel getCustomConfirmationOnClose() {
        return this.exitConfirmationPanel;
    }

    @Override
    public Dimension getSlideSize() {
        // The slide size is simply the panel's preferred size, so layout changes to the panel
        // change it.
        return this.getPreferredSize();
    }

    @Override
    public void setBackButtonEnabled(boolean enabled) {
        LOGGER.fine("Setting Back button " + (enabled ? "enabled" : "disabled"));
        // The parent wizard is told to refresh only when the flag actually changes, so repeated
        // calls with the same value cost nothing.
        if (this.backButtonEnabled != enabled) {
            this.backButtonEnabled = enabled;
            this.parentWizard.updateFlowControlButtons();
        }
    }

    @Override
    public boolean isBackButtonEnabled() {
        return this.backButtonEnabled;
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        LOGGER.fine("Setting Next button " + (enabled ? "enabled" : "disabled"));
        if (this.nextButtonEnabled != enabled) {
            this.nextButtonEnabled = enabled;
            this.parentWizard.updateFlowControlButtons();
        }
    }

    @Override
    public boolean isNextButtonEnabled() {
        return this.nextButtonEnabled;
    }

    @Override
    public void setCancelButtonEnabled(boolean enabled) {
        LOGGER.fine("Setting Cancel button " + (enabled ? "enabled" : "disabled"));
        if (this.cancelButtonEnabled != enabled) {
            this.cancelButtonEnabled = enabled;
            this.parentWizard.updateFlowControlButtons();
        }
    }

    @Override
    public boolean isCancelButtonEnabled() {
        return this.cancelButtonEnabled;
    }

    @Override
    public void keepFocusManagement(boolean keep) {
        this.keepFocus = keep;
    }

    @Override
    public boolean isFocusManagementKept() {
        return this.keepFocus;
    }

    /*
     * Private method
     */
    /**
     * Return <code>true</code> if slideId passed as parameter is already used in
     * the wizard
     *
     * @param slideId Identifier to check against
     *
     * @return <code>true</code> if slideId already used in the wizard
     *         <code>false</code> if slideId not found
     */
    private boolean isSlideIdDuplicated(String slideId) {
        LOGGER.finer("Verifying if identifier '" + slideId + "' is duplicated or not");
        if ((slideId != null) && (slideId.length() != 0)) {
            List<IWizardSlide> wizardSlides;
            for (IWizardStep wizardStep : this.parentWizard.getWizardSteps()) {
                wizardSlides = wizardStep.getSlides();
                for (IWizardSlide wizardSlide : wizardSlides) {
                    // Slides without an id are skipped, because equalsIgnoreCase returns false for
                    // null.
                    if (slideId.equalsIgnoreCase(wizardSlide.getSlideId())) {
                        return true;
                    }
                }
            }
        } else {
            String errorString = "SlideId can NOT be null or empty string!";
            LOGGER.severe(errorString);
            throw new IllegalArgumentException(errorString);
        }
        
        return false;
    }

}
