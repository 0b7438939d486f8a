/*
 * Drives a wizard dialog's navigation. It keeps the ordered list of steps, puts every slide of
 * every step into a card-layout body panel under "step.slide" identifiers, and builds a button
 * strip with Cancel, Back and Next/Finish plus a panel of the current slide's custom buttons. Each
 * button action runs the slide's before-hook, then next(), back() or finish(), then the matching
 * after-hook. next() and back() pick the target from the slide's flow-control properties, show
 * that card, let the owner veto the move and restore the previous indices if it does.
 * createWizard() must run before any step is added, because adding rebuilds panels that it
 * creates.
 */
package com.ti.et.wizardframework.implementation;

import com.ti.et.wizardframework.exceptions.WizardSlideNotFoundException;
import com.ti.et.wizardframework.exceptions.WizardStepNotFoundException;
import com.ti.et.wizardframework.external.IWizard;
import com.ti.et.wizardframework.external.IWizardActions;
import com.ti.et.wizardframework.external.IWizardSlide;
import com.ti.et.wizardframework.external.IWizardStep;
import com.ti.et.wizardframework.utils.ResourceManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Works for one owner, which it calls back on first, next, back and finish so the owner can refuse
 * a move; first() and cancel() cast that owner to JDialog, so the owner must be one.
 */
class WizardControls implements IWizardActions
{
	private static final Logger LOGGER = Logger.getLogger(WizardControls.class.getName());

	/**
	 * Background of the strip that holds both button panels; those inner panels are set non-opaque
	 * so this color shows behind the buttons.
	 */
	static final Color BUTTONS_PANEL_BACKGROUND_COLOR = new Color(230, 230, 230);

	/**
	 * Shared by the built-in and custom buttons; its top and bottom values also go into the height
	 * of heightSpacer.
	 */
	static final Insets STANDARD_BUTTON_MARGIN = new Insets(1,10,1,10);
	/**
	 * Width in pixels of the empty border on the right of the flow-buttons strip and on the left
	 * of the custom-buttons panel.
	 */
	static final int BUTTON_MARGIN = 15;

	private IWizard owner;
	private List<IWizardStep> wizardStepsList;
	private CardLayout wizardCardLayout;
	/**
	 * Together with currentSlide it names the shown card through getSlideIdentifier; first(),
	 * next() and back() change both and put them back when a move fails.
	 */
	private int currentStep = 0;   // The current step identifier
	private int currentSlide = 0;  // The current slide identifier

	private JPanel bodyPanel;
	private JPanel controlPanel;
	private JPanel multiStepControlPanel;
	private JPanel customButtonsPanel;
	private JButton backButton;
	private JButton nextButton;
	private JButton cancelButton;
	private Component heightSpacer;
	private AbstractAction backAction;
	private AbstractAction nextAction;
	private AbstractAction cancelAction;
	private AbstractAction finishAction;

	// Used to properly manage the onAfterBack and onAfterNext events
	private IWizardSlide previouslyVisitedWizardSlide;

	WizardControls(IWizard owner)
	{
		this.owner = owner;

		wizardStepsList = new ArrayList<IWizardStep>();

		// Created once so the buttons and getNextAction share these instances; swapping Next for
		// Finish only changes which action the button holds.
		backAction = new BackAction();
		nextAction = new NextAction();
		cancelAction = new CancelAction();
		finishAction = new FinishAction();
	}

	void addWizardStep(int index, IWizardStep step)
	{
		LOGGER.fine("Adding wizard step " + step + " at position " + index);

		// Valid positions run from 0 to size inclusive, so passing size appends, which is what the
		// one-argument overload does.
		if (index < 0 || index > wizardStepsList.size())
		{
			String message = "Index value is out of valid range!";
			LOGGER.severe(message);
			throw new IllegalArgumentException(message);
		}

		if (step == null)
		{
			String message = "Step to be added to the wizard can NOT be null!";
			LOGGER.severe(message);
			throw new IllegalArgumentException(message);
		}

		wizardStepsList.add(index, step);
		// An insertion shifts every later step's position, so the whole card panel is rebuilt;
		// bodyPanel must already exist, meaning createWizard() was called first.
		addSlidesToCardLayout();

		// Adding at position 0 changes the step stored there, so the custom buttons are rebuilt
		// from whatever getCurrentWizardSlide now returns.
		if (index == 0) 
		{
			// If the step where added at position 0 then update the custom buttons
			updateCustomButtonActions();
		}
	}

	void addWizardStep(IWizardStep step)
	{
		addWizardStep(wizardStepsList.size(), step);
	}

	IWizardStep getWizardStep(int index) throws WizardStepNotFoundException
	{
		LOGGER.fine("Getting the wizard step located at position " + index);
		// Here size itself is out of range, and the failure is the checked
		// WizardStepNotFoundException, which doesSlideExist turns into a false answer.
		if (index < 0 || index >= wizardStepsList.size())
		{
			String message = "Index value is out of valid range!";
			LOGGER.severe(message);
			throw new WizardStepNotFoundException(message);
		}

		IWizardStep step = wizardStepsList.get(index);

		if (step == null) 
		{
			String message = "Found a not valid (null) IWizardStep inside the wizard!";
			LOGGER.severe(message);
			throw new WizardStepNotFoundException(message);			
		}

		return step;
	}

	List<IWizardStep> getWizardSteps()
	{
		LOGGER.fine("Getting all wizard steps");
		// Changes to the returned list do not touch the wizard's own list; only the add and remove
		// methods change it.
		return new ArrayList<IWizardStep>(wizardStepsList);
	}

	void removeWizardStep(IWizardStep step)
	{
		LOGGER.fine("Removing wizard step " + step);

		if (step == null) 
		{
			String message = "Step to be removed from the wizard can NOT be null!";
			LOGGER.severe(message);
			throw new IllegalArgumentException(message);
		}

		// List.remove(Object) drops the first equal step and does nothing if the step is absent;
		// no removal method adjusts currentStep or currentSlide.
		wizardStepsList.remove(step);
		addSlidesToCardLayout();
	}

	void removeWizardStep(int index) throws WizardStepNotFoundException
	{
		LOGGER.fine("Removing wizard step at position " + index);
		if (index < 0 || index >= wizardStepsList.size())
		{
			String message = "Index value is out of valid range!";
			LOGGER.severe(message);
			throw new WizardStepNotFoundException(message);
		}

		wizardStepsList.remove(index);
		addSlidesToCardLayout();
	}

	void removeAllWizardSteps()
	{
		LOGGER.fine("Removing all wizard steps");
		wizardStepsList.clear();
		addSlidesToCardLayout();
	}

	// This method empties the card layout and puts the slides of every step into it again
	// under the identifiers of their current positions, so that adding or removing a step
	// doesn't leave an identifier naming the slide of another position.
	private void addSlidesToCardLayout()
	{
		bodyPanel.removeAll();
		for (int index = 0; index < wizardStepsList.size(); index++)
		{
			List<IWizardSlide> slidesList = wizardStepsList.get(index).getSlides();
			for (IWizardSlide slide: slidesList) 
			{
				// Each slide is cast to Component, so slides must be Swing components; its card
				// identifier uses its position within its own step's slide list.
				bodyPanel.add((Component)slide, getSlideIdentifier(index, slidesList.indexOf(slide)));
			}
		}
	}

	AbstractAction getNextAction()
	{
		AbstractAction nextAction = this.nextAction;

		// With an empty step list isLastStep compares 0 with -1 and is false, so Next is returned;
		// with one step the first step is the last and Finish is returned.
		if (isLastStep())
		{
			nextAction = finishAction;
		}

		return nextAction;
	}

	AbstractAction getBackAction()
	{
		return backAction;
	}

	AbstractAction getCancelAction()
	{
		return cancelAction;
	}

	// If this method returns true then it's a multi-step wizard else it's a single-step wizard
	private boolean isMultiStepWizard()
	{
		// Drives cancel visibility in updateFlowControlButtons: with one step or none, Cancel is
		// always shown.
		return wizardStepsList.size() > 1;
	}

	JComponent createWizard()
	{
		LOGGER.fine("Creating the internal sections of the wizard");

		JComponent wizardComponent = new JPanel();
		wizardComponent.setLayout(new BorderLayout());

		// The body panel and card layout must exist before any step is added, because
		// addSlidesToCardLayout fills bodyPanel.
		createWizardSlide();
		wizardComponent.add(bodyPanel, BorderLayout.CENTER);

		createControlPanel();
		wizardComponent.add(controlPanel, BorderLayout.PAGE_END);

		return wizardComponent;
	}

	private void createWizardSlide()
	{
		LOGGER.finer("Creating the main wizard panel");

		bodyPanel = new JPanel();
		wizardCardLayout = new WizardCardLayout();

		bodyPanel.setLayout(wizardCardLayout);
		currentSlide = 0;
	}

	private void createControlPanel()
	{
		LOGGER.finer("Creating the control wizard panel");

		controlPanel = new JPanel(new BorderLayout());
		multiStepControlPanel = new JPanel(new BorderLayout());

		JPanel flowButtonsPanel = new JPanel(new BorderLayout());
		flowButtonsPanel.setBorder(new EmptyBorder(0,0,0,BUTTON_MARGIN));
		flowButtonsPanel.setBackground(BUTTONS_PANEL_BACKGROUND_COLOR);

		customButtonsPanel = new JPanel();
		customButtonsPanel.setOpaque(false);
		customButtonsPanel.setBorder(new EmptyBorder(0,BUTTON_MARGIN,0,0));
		flowButtonsPanel.add(customButtonsPanel, BorderLayout.LINE_START);

		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setOpaque(false);

		cancelButton = new JButton(cancelAction);
		// The mnemonic is the first character of the localized resource string; the same pattern
		// is used for Back, Next and Finish.
		cancelButton.setMnemonic(ResourceManager.getString("WizardFramework.ActionsMnemonic.Cancel").charAt(0));

		cancelButton.setOpaque(true);
		cancelButton.setName("butnWizardCancel");
		cancelButton.setMargin(STANDARD_BUTTON_MARGIN);

		backButton = new JButton(backAction);
		backButton.setMnemonic(ResourceManager.getString("WizardFramework.ActionsMnemonic.Back").charAt(0));

		backButton.setOpaque(true);
		backButton.setName("butnWizardBack");
		backButton.setMargin(STANDARD_BUTTON_MARGIN);

		nextButton = new JButton(nextAction);
		nextButton.setMnemonic(ResourceManager.getString("WizardFramework.ActionsMnemonic.Next").charAt(0));

		nextButton.setOpaque(true);
		nextButton.setName("butnWizardNext");
		nextButton.setMargin(STANDARD_BUTTON_MARGIN);
		// Height equals font size plus margin and border insets, e.g. a 12-point font with border
		// insets of 2 top and bottom gives 12+1+1+2+2 = 18 pixels; being a rigid area, it keeps
		// the row that tall even when every button is hidden.
		heightSpacer = Box.createRigidArea(new Dimension(1,nextButton.getFont().getSize()
				+ STANDARD_BUTTON_MARGIN.top
				+ STANDARD_BUTTON_MARGIN.bottom
				+ nextButton.getBorder().getBorderInsets(nextButton).top
				+ nextButton.getBorder().getBorderInsets(nextButton).bottom));
				// Added in this order, the spacer comes first and the buttons follow as Cancel,
				// Back, Next.
				buttonsPanel.add(heightSpacer);
				buttonsPanel.add(cancelButton);
				buttonsPanel.add(backButton);
				buttonsPanel.add(nextButton);
				flowButtonsPanel.add(buttonsPanel, BorderLayout.LINE_END);

				multiStepControlPanel.add(flowButtonsPanel, BorderLayout.PAGE_END);

				controlPanel.add(multiStepControlPanel, BorderLayout.CENTER);
	}

	@Override
	public boolean first()
	{
		LOGGER.info("Going to first slide of first step");

		// Saved so the indices can be put back if the owner refuses the move.
		int previousStep = currentStep;
		int previousSlide= currentSlide;

		// Captured before the indices change so it refers to the slide being left.
		previouslyVisitedWizardSlide = getCurrentWizardSlide();

		// Set the current step and slide to the first
		currentStep = 0;
		currentSlide = 0;
		// The target card is shown before owner.first() runs, so the owner sees slide (0,0) as
		// current when it decides.
		wizardCardLayout.show(bodyPanel, getSlideIdentifier(currentStep, currentSlide));

		boolean success = true;
		if (!owner.first()) {
			LOGGER.severe("Going to first slide failed, returning to previously visited!");
			currentStep = previousStep;
			currentSlide = previousSlide;
			wizardCardLayout.show(bodyPanel, getSlideIdentifier(currentStep, currentSlide));
			success = false;
		}

		// Call onDeactivate for the slide left, if the wizard was showing it, and onActivate for currently shown wizard slide
		if (((JDialog)owner).isVisible() && previouslyVisitedWizardSlide != null)
		{
			previouslyVisitedWizardSlide.onDeactivate();
		}
		getCurrentWizardSlide().onActivate();

		return success;
	}

	@Override
	public boolean next()
	{
		LOGGER.info("Going to next slide");

		boolean success = true;
		// On the last step nothing moves and the result is still true.
		if (!isLastStep())
		{
			// Get previous step and slide identifier
			int previousStep = currentStep;
			int previousSlide = currentSlide;

			// Set new step and slide identifier
			int stepToGo = currentStep + 1; // default value
			// Without properties the target is the first slide of the following step, e.g. from
			// (1,2) the wizard goes to (2,0).
			int slideToGo = 0; // default value

			Integer customStepToGo = getCurrentWizardSlide().getFlowControlProperty(IWizardSlide.CUSTOM_STEP_ON_NEXT);
			Integer customSlideToGo = getCurrentWizardSlide().getFlowControlProperty(IWizardSlide.CUSTOM_SLIDE_ON_NEXT);

			// A custom pair overrides the flow pair, and each pair is used only when both its step
			// and slide values are set.
			if (customStepToGo != null && customSlideToGo != null)
			{
				// If the custom step and slide properties are NOT null then go to the custom defined slide
				LOGGER.finer("Going to custom slide as next");
				stepToGo = customStepToGo;
				slideToGo = customSlideToGo;
			}
			else
			{
				// Else go to the default flow step and slide for next
				Integer flowStepToGo = getCurrentWizardSlide().getFlowControlProperty(IWizardSlide.FLOW_STEP_ON_NEXT);
				Integer flowSlideToGo = getCurrentWizardSlide().getFlowControlProperty(IWizardSlide.FLOW_SLIDE_ON_NEXT);
				if (flowStepToGo != null && flowSlideToGo != null)
				{
					LOGGER.finer("Going to default flow slide as next");
					stepToGo = flowStepToGo;
					slideToGo = flowSlideToGo;
				}
			}

			// Set before the existence check, so when the target is missing this field already
			// holds the slide still shown, and NextAction calls onAfterNext on it.
			previouslyVisitedWizardSlide = getCurrentWizardSlide();

			currentStep = stepToGo;
			currentSlide = slideToGo;

			LOGGER.info("Slide going is (" + stepToGo + ", " + slideToGo + ")");

			// The check comes before show, so a missing target returns false without showing
			// anything or running any activation hook.
			if (!doesSlideExist(stepToGo, slideToGo)) 
			{
				LOGGER.severe("Unable to go to slide (" + stepToGo + "," 
						+ slideToGo + ") as next, it does not exist!");
				currentStep = previousStep;
				currentSlide = previousSlide;
				return false;
			}

			wizardCardLayout.show(bodyPanel, getSlideIdentifier(currentStep, currentSlide));

			LOGGER.finer("Setting properties in current slide indicating from which slide is coming from");
			// Recording the origin lets back() return to the exact slide left: going from (0,3) to
			// (1,0) stores 0 and 3, so back() from (1,0) goes to (0,3) rather than (0,0).
			getCurrentWizardSlide().putFlowControlProperty(IWizardSlide.SLIDE_COMING_FROM, previousSlide);
			getCurrentWizardSlide().putFlowControlProperty(IWizardSlide.STEP_COMING_FROM, previousStep);

			if (!owner.next()) {
				LOGGER.severe("Going to next slide failed, returning to previously visited!");
				currentStep = previousStep;
				currentSlide = previousSlide;
				wizardCardLayout.show(bodyPanel, getSlideIdentifier(currentStep, currentSlide));
				success = false;
			}

			// These hooks run even after a rollback: the slide left is deactivated and the one
			// shown again is activated.
			previouslyVisitedWizardSlide.onDeactivate();
			getCurrentWizardSlide().onActivate();
			updateFlowControlButtons();
		}
		return success;
	}

	@Override
	public boolean back()
	{
		LOGGER.info("Going to back slide");

		// Get current step and slide identifier
		int previousStep = currentStep;
		int previousSlide = currentSlide;

		// Set new step and slide identifier
		int stepToGo = currentStep - 1; // default value
		int slideToGo = 0; // default value

		Integer customStepToGo = getCurrentWizardSlide().getFlowControlProperty(IWizardSlide.CUSTOM_STEP_ON_BACK);
		Integer customSlideToGo = getCurrentWizardSlide().getFlowControlProperty(IWizardSlide.CUSTOM_SLIDE_ON_BACK);

		if (customStepToGo != null && customSlideToGo != null)
		{
			// If the custom step and slide properties are NOT null then go to the custom defined slide
			LOGGER.finer("Going to custom slide as back");
			stepToGo = customStepToGo;
			slideToGo = customSlideToGo;
		}
		else
		{
			// Else go to the default flow step and slide for back
			Integer stepComingFrom = getCurrentWizardSlide().getFlowControlProperty(IWizardSlide.STEP_COMING_FROM);
			Integer slideComingFrom = getCurrentWizardSlide().getFlowControlProperty(IWizardSlide.SLIDE_COMING_FROM);
			// These values are written by next() on arrival, so the default back move retraces the
			// path actually taken, including custom jumps.
			if (stepComingFrom != null && slideComingFrom != null)
			{
				LOGGER.finer("Going to default flow slide as back");
				stepToGo = stepComingFrom;
				slideToGo = slideComingFrom;
			}
		}

		previouslyVisitedWizardSlide = getCurrentWizardSlide();

		currentStep = stepToGo;
		currentSlide = slideToGo;

		LOGGER.info("Slide going is (" + stepToGo + ", " + slideToGo + ")");

		if (!doesSlideExist(stepToGo, slideToGo)) 
		{
			LOGGER.severe("Unable to go to slide (" + stepToGo + "," 
					+ slideToGo + ") as back, it does not exist!");
			currentStep = previousStep;
			currentSlide = previousSlide;
			return false;
		}

		wizardCardLayout.show(bodyPanel, getSlideIdentifier(currentStep, currentSlide));

		boolean success = true;
		if (!owner.back()) {
			LOGGER.severe("Going to back slide failed, returning to previously visited!");
			currentStep = previousStep;
			currentSlide = previousSlide;
			wizardCardLayout.show(bodyPanel, getSlideIdentifier(currentStep, currentSlide));
			success = false;
		}

		previouslyVisitedWizardSlide.onDeactivate();
		getCurrentWizardSlide().onActivate();
		updateFlowControlButtons();

		return success;
	}

	@Override
	public boolean cancel()
	{
		// Sending WINDOW_CLOSING hands the decision to the dialog's own close handling; the result
		// is true whatever that handling does.
		LOGGER.fine("Canceling wizard");
		((JDialog)owner).dispatchEvent(new WindowEvent((JDialog)owner,WindowEvent.WINDOW_CLOSING));

		return true;
	}

	@Override
	public boolean finish()
	{
		LOGGER.fine("Finishing wizard");
		// Finish does not move, so the owner's answer is returned directly and no indices change.
		return owner.finish();
	}

	private boolean isFirstStep()
	{
		// Only the step counts, so on slide (0,2) Back is still hidden by
		// updateFlowControlButtons.
		return currentStep == 0;
	}

	private boolean isLastStep()
	{
		return currentStep == wizardStepsList.size() - 1;
	}

	IWizardSlide getCurrentWizardSlide()
	{
		LOGGER.finer("Getting currently shown wizard slide");
		// Returns null when currentStep is past the list, when the step has no slides, or when
		// getSlide throws; the button and focus code dereference the result, so a slide must be
		// current when they run.
		IWizardSlide slide = null;
		// As long as there are wizard steps which have slides get the currently shown one
		if (currentStep < wizardStepsList.size() && wizardStepsList.get(currentStep).getSlides().size() > 0) 
		{
			try {
				slide = wizardStepsList.get(currentStep).getSlide(currentSlide);
			} catch (WizardSlideNotFoundException e) {
				LOGGER.severe("Unable to get the currenltly shown wizard slide\n" + e.getStackTrace());
			}
		}
		return slide;
	}

	IWizardSlide getPreviouslyVisitedWizardSlide()
	{
		// Before any navigation this falls back to the current slide, so callers always get a
		// slide when one is shown.
		if (previouslyVisitedWizardSlide == null) 
		{
			return getCurrentWizardSlide();
		}
		
		return previouslyVisitedWizardSlide;
	}

	void updateFlowControlButtons()
	{
		LOGGER.finer("Updating the wizard flow control buttons");

		updateCustomButtonActions();
		
		// Single-step wizards always show Cancel; multi-step ones leave the choice to the current
		// slide.
		cancelButton.setVisible(!isMultiStepWizard() 
				|| getCurrentWizardSlide().isCancelButtonVisible());
		// Back is hidden on step 0 whatever the slide asks for.
		backButton.setVisible(!isFirstStep() && getCurrentWizardSlide().isBackButtonVisible());
		nextButton.setVisible(getCurrentWizardSlide().isNextButtonVisible());
		// setAction takes the button's text from the action, so text and mnemonic are applied
		// again right after each swap.
		if (isLastStep())
		{
			nextButton.setAction(finishAction);
			nextButton.setText(ResourceManager.getString("WizardFramework.Actions.Finish"));
			nextButton.setMnemonic(ResourceManager.getString("WizardFramework.ActionsMnemonic.Finish").charAt(0));
		}
		else{
			nextButton.setAction(nextAction);
			nextButton.setText(ResourceManager.getString("WizardFramework.Actions.Next"));
			nextButton.setMnemonic(ResourceManager.getString("WizardFramework.ActionsMnemonic.Next").charAt(0));
		}

		// Place the focus in the proper element i.e: next button or a current slide component
		placeFocus();
	}

	void updateCustomButtonActions()
	{
		// The panel is emptied first so the buttons of the slide left don't remain beside the new
		// slide's buttons.
		LOGGER.finer("Updating the wizard custom action buttons");

		// First remove all custom actions
		customButtonsPanel.removeAll();

		// Then add all custom actions again, if there are any
		for(AbstractAction action : getCurrentWizardSlide().getCustomButtonActions())
		{
			LOGGER.finest("Adding custom action button for " + action);
			JButton button = new JButton(action);
			button.setOpaque(true);                    	// Make button opaque
			// The component name comes from the action's toString, so two actions with the same
			// string give buttons with equal names.
			button.setName("butn" + action);     // Set name for button
			button.setMargin(STANDARD_BUTTON_MARGIN);		  // Set margin for nice appearance
			customButtonsPanel.add(button);
		}
	}

	// This method returns a string composed of the step index . slide index
	// i.e. (0,0) -> 0.0; (1,0) -> 1.0; (1, 1) -> 1.1
	// The string is used as identifier for putting the slide inside the card layout and
	// later showing the correct slide.
	private String getSlideIdentifier(int stepIndex, int slideIndex)
	{
		String identifierString = stepIndex + "." + slideIndex;

		LOGGER.finest("Identifier for step " + stepIndex + " and slide " + slideIndex
				+ " is: " + identifierString);

		return identifierString;
	}

	private boolean doesSlideExist(int stepIndex, int slideIndex)
	{
		LOGGER.finer("Verifying if there is a valid slide at position (" + stepIndex + ", "
				+ slideIndex + ")");

		IWizardStep step = null;

		try
		{
			// Each exception is turned into false, so next() and back() can reject a target
			// without a try block.
			step = getWizardStep(stepIndex);
		}
		catch (WizardStepNotFoundException e)
		{
			LOGGER.severe("Unable to go to step " + stepIndex + ", it does NOT exist in the wizard!");
			return false;
		}

		try
		{
			step.getSlide(slideIndex);
		} 
		catch (WizardSlideNotFoundException e) 
		{
			LOGGER.severe("Unable to go to slide " + slideIndex + ", it does NOT exist in the step "
					+ stepIndex + "!");
			return false;
		}		

		return true;
	}

	void placeFocus()
	{			
		// A slide that keeps focus management itself is left alone; otherwise Next gets focus when
		// it can take it.
		if (!getCurrentWizardSlide().isFocusManagementKept()) 
		{
			if(nextButton.isVisible() && nextButton.isEnabled())
			{
				// If the next button is visible and enabled request focus to it
				nextButton.requestFocus();
			}
			else
			{
				// If the next button is not visible or enabled then search for
				// the first selectable component of the slide and give it the focus
				Component[] wizardComponents = ((JPanel)getCurrentWizardSlide()).getComponents();
				// Only direct children of the slide panel are searched, and any AbstractButton,
				// combo box or check box implements ItemSelectable, so the first one of those in
				// add order wins; the cast needs the slide to be a JPanel.
				for (Component component : wizardComponents)
				{
					if (component instanceof ItemSelectable)
					{
						component.requestFocus();
						break;
					}
				}
			}
		}
	}

	private class BackAction extends AbstractAction 
	{
		BackAction() 
		{
			super(ResourceManager.getString("WizardFramework.Actions.Back"));
		}

		@Override
		public void actionPerformed(ActionEvent ae)
		{
			LOGGER.finer("Executing BackAction's action method");
			// A false answer from the slide stops the move before any index changes.
			boolean proceed = getCurrentWizardSlide().onBeforeBack();
			if (proceed) 
			{
				// The boolean result of back() is ignored, so onAfterBack runs whether the move
				// succeeded or not.
				WizardControls.this.back();
				// back() set this field to the slide that was left, so the after-hook runs on that
				// slide, not on the one now shown.
				boolean success = previouslyVisitedWizardSlide.onAfterBack();
				if (!success)
				{
					LOGGER.severe("onAfterBack() for " + getCurrentWizardSlide().getSlideId()
							+ " was NOT successful!");
				}
			}
			else
			{
				LOGGER.severe("onBeforeBack() for " + getCurrentWizardSlide().getSlideId()
						+ " was NOT successful!");
			}
		}
	}

	private class NextAction extends AbstractAction 
	{

		NextAction() 
		{
			super(ResourceManager.getString("WizardFramework.Actions.Next"));
		}

		@Override
		public void actionPerformed(ActionEvent ae)
		{
			LOGGER.finer("Executing NextAction's action method");
			// The same pattern as BackAction: the before-hook can stop the move before next() is
			// called.
			boolean proceed = getCurrentWizardSlide().onBeforeNext();
			if (proceed)
			{
				WizardControls.this.next();
				// next() set this field to the slide that was left, or to the unchanged slide when
				// the target was missing, and that slide receives onAfterNext.
				boolean success = previouslyVisitedWizardSlide.onAfterNext();
				if (!success)
				{
					LOGGER.severe("onAfterNext() for " + getCurrentWizardSlide().getSlideId()
							+ " was NOT successful!");
				}
			}
			else
			{
				LOGGER.severe("onBeforeNext() for " + getCurrentWizardSlide().getSlideId()
						+ " was NOT successful!");
			}
		}
	}

	private class CancelAction extends AbstractAction 
	{
		CancelAction()
		{
			super(ResourceManager.getString("WizardFramework.Actions.Cancel"));
		}

		@Override
		public void actionPerformed(ActionEvent ae)
		{
			LOGGER.finer("Executing CancelAction's action method");
			// No before-hook applies here; cancel() only forwards a window-closing event to the
			// owner dialog.
			WizardControls.this.cancel();
		}
	}

	private class FinishAction extends AbstractAction 
	{
		FinishAction() 
		{
			super(ResourceManager.getString("WizardFramework.Actions.Finish"));
		}

		@Override
		public void actionPerformed(ActionEvent ae)
		{
			LOGGER.finer("Executing FinishAction's action method");
			// Finish hooks both run on the current slide, because finish() does not change
			// currentStep or currentSlide.
			boolean proceed = getCurrentWizardSlide().onBeforeFinish();
			if (proceed) 
			{
				WizardControls.this.finish();
				// The owner's result from finish() is ignored here, so onAfterFinish runs even
				// when the owner refused.
				boolean success = getCurrentWizardSlide().onAfterFinish();
				if (!success)
				{
					LOGGER.severe("onAfterFinish() for " + getCurrentWizardSlide().getSlideId()
							+ " was NOT successful!");
				}
			}
			else
			{
				LOGGER.severe("onBeforeFinish() for " + getCurrentWizardSlide().getSlideId()
						+ " was NOT successful!");
			}
		}
	}
}
