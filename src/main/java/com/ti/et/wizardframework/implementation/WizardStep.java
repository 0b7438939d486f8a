/*
 * Keeps an ordered list of the slides in one wizard step, plus a step identifier that no other
 * step of the parent wizard may share, ignoring case. The constructor binds the parent wizard
 * before the identifier, because checking the identifier walks the parent's step list. Slides are
 * inserted at a position and can be read or removed by index or by reference. getSlides hands out
 * a copy, so callers change the order only through the add and remove methods.
 */
package com.ti.et.wizardframework.implementation;

import com.ti.et.wizardframework.exceptions.DuplicatedStepIdException;
import com.ti.et.wizardframework.exceptions.WizardSlideNotFoundException;
import com.ti.et.wizardframework.external.IWizard;
import com.ti.et.wizardframework.external.IWizardSlide;
import com.ti.et.wizardframework.external.IWizardStep;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * This class represents a step within the wizard flow
 */
public class WizardStep implements IWizardStep {

    // Logging configuration
    private static final Logger LOGGER = Logger.getLogger(WizardStep.class.getName());

    /**
     * List of slides associated to this step
     */
    private List<IWizardSlide> stepSlidesList;

    /**
     * Parent wizard for this step
     */
    private IWizard parentWizard;
    
    /**
     * Step identifier within the wizard
     */
    private String stepId;

    /**
     * Default constructor
     *
     * @param stepId : Identifier for the step
     * @param parentWizard : Parent wizard object
     * @throws IllegalArgumentException if parent wizard is <code>null</code>
     */
    public WizardStep(String stepId, IWizard parentWizard) {
        // Must come before setStepId. The duplicate check reads this.parentWizard, which would
        // still be null at that point if the order were swapped.
        this.setParentWizard(parentWizard);
        this.setStepId(stepId);
        this.stepSlidesList = new ArrayList<>();
    }

    /*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardStep#setParentWizard(com.ti.et.wizardframework.external.IWizard)
     */
    @Override
    public final void setParentWizard(IWizard parentWizard) {
        if (parentWizard != null) {
            this.parentWizard = parentWizard;
        } else {
            throw new IllegalArgumentException("All steps should have a non-null parent IWizard");
        }
    }

    @Override
    public IWizard getParentWizard() {
        return this.parentWizard;
    }

    /*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardStep#addSlide(IWizardSlide)
     */
    @Override
    public void addSlide(IWizardSlide stepSlide) {
        // Passing the current size appends at the end. For a step with 3 slides the index is 3,
        // which the range check in the two-argument overload accepts.
        this.addSlide(this.stepSlidesList.size(), stepSlide);
    }

    /*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardStep#addSlide(int, IWizardSlide)
     */
    @Override
    public void addSlide(int slideIndex, IWizardSlide stepSlide) {
        LOGGER.info("Adding slide " + stepSlide + " at step position " + slideIndex);
        // The upper bound is inclusive of size, unlike getSlide and removeSlide. With 3 slides,
        // index 3 appends and index 4 is rejected. The index is checked before the slide, so a
        // null slide at a bad index reports the index error.
        if ((slideIndex < 0) || (slideIndex > this.stepSlidesList.size())) {
            String errorString = "Index value is out of valid range!";
            LOGGER.severe(errorString);
            throw new IllegalArgumentException(errorString);
        } else if (stepSlide == null) {
            String errorString = "Slide to be added to the step can NOT be null!";
            LOGGER.severe(errorString);
            throw new IllegalArgumentException(errorString);
        }
        
        // Later slides shift one position up. No check stops the same slide instance from being
        // added twice.
        this.stepSlidesList.add(slideIndex, stepSlide);
    }

    /*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardStep#setStepId(java.lang.String)
     */
	@Override
	public void setStepId(String stepId) throws DuplicatedStepIdException {
		LOGGER.fine("Setting '" + stepId + "' as identifier");
		if ((stepId == null) || (stepId.length() == 0)) {
            String errorString = "Step identifier must be a valid string!";
            LOGGER.severe(errorString);
            throw new IllegalArgumentException(errorString);
		}
		// The comparison ignores case, so "Intro" is rejected if "intro" exists. A step already in
		// the parent's list also matches itself, so setting its current id again throws.
		if (this.isStepIdDuplicated(stepId)) {
            String errorString = "Given step id already exists in the wizard!";
            LOGGER.severe(errorString);
            throw new DuplicatedStepIdException(errorString);
		}
		
		this.stepId = stepId;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ti.et.wizardframework.external.IWizardStep#getStepId()
	 */
	@Override
	public String getStepId() {
		return this.stepId;
	}

	/*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardStep#getSlide(int)
     */
    @Override
    public IWizardSlide getSlide(int slideIndex) throws WizardSlideNotFoundException {
        LOGGER.fine("Getting slide at step position " + slideIndex);
        // Valid indexes run from 0 to size - 1. An empty step rejects every index with the checked
        // not-found exception rather than IllegalArgumentException.
        if ((slideIndex < 0) || (slideIndex >= this.stepSlidesList.size())) {
            String errorString = "Index value is out of valid range!";
            LOGGER.severe(errorString);
            throw new WizardSlideNotFoundException(errorString);
        } else {
            IWizardSlide slide = this.stepSlidesList.get(slideIndex);
            if (slide == null) {
                String errorString = "Found a not valid (null) IWizardSlide inside the step!";
                LOGGER.severe(errorString);
                throw new WizardSlideNotFoundException(errorString);
            }
            return slide;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardStep#getSlides()
     */
    @Override
    public List<IWizardSlide> getSlides() {
        LOGGER.fine("Getting all slides inside the step");
        // Returns a new list holding the same slide references. Adding or removing on the result
        // leaves this step unchanged, but the slides themselves are shared.
        return new ArrayList<>(this.stepSlidesList);
    }

    /*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardStep#removeSlide(IWizardSlide)
     */
    @Override
    public void removeSlide(IWizardSlide stepSlide) {
        LOGGER.info("Removing slide " + stepSlide + " from step");
        if (stepSlide == null) {
            String errorString = "Slide to be removed from the wizard can NOT be null!";
            LOGGER.severe(errorString);
            throw new IllegalArgumentException(errorString);
        }
        
        // Removes only the first element equal to the argument. If the slide is not in the step,
        // nothing changes and no error is raised.
        this.stepSlidesList.remove(stepSlide);
    }

    /*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardStep#removeSlide(int)
     */
    @Override
    public void removeSlide(int slideIndex) throws WizardSlideNotFoundException {
        LOGGER.info("Removing slide from step at position " + slideIndex);
        if ((slideIndex < 0) || (slideIndex >= this.stepSlidesList.size())) {
            String errorString = "Index value is out of valid range!";
            LOGGER.severe(errorString);
            throw new WizardSlideNotFoundException(errorString);
        }
        
        // Later slides shift down one position. For example, removing index 1 from [a, b, c]
        // leaves [a, c].
        this.stepSlidesList.remove(slideIndex);
    }

    /*
     * (non-Javadoc)
     * @see com.ti.et.wizardframework.external.IWizardStep#removeAllSlides()
     */
    @Override
    public void removeAllSlides() {
        LOGGER.info("Removing all slides from step");
        this.stepSlidesList.clear();
    }

    
    /*
     * Private method
     */
    /**
     * Return <code>true</code> if stepId passed as parameter is already used in
     * the wizard
     *
     * @param stepId Identifier to check against
     *
     * @return <code>true</code> if stepId already used in the wizard
     *         <code>false</code> if stepId not found
     */
    private boolean isStepIdDuplicated(String stepId) {
    	LOGGER.finer("Verifying if identifier '" + stepId + "' is duplicated or not");
        if ((stepId != null) && (stepId.length() != 0)) {
            // Only step identifiers are compared, not slide identifiers. The first
            // case-insensitive match ends the scan with true.
            for (IWizardStep wizardStep : this.parentWizard.getWizardSteps()) {
                if (stepId.equalsIgnoreCase(wizardStep.getStepId())) {
                    return true;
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
