package com.ti.et.wizardframework.implementation;

import com.ti.et.wizardframework.exceptions.WizardException;
import com.ti.et.wizardframework.exceptions.WizardSlideNotFoundException;
import com.ti.et.wizardframework.exceptions.WizardStepNotFoundException;
import com.ti.et.wizardframework.external.IWizard;
import com.ti.et.wizardframework.external.IWizardSlide;
import com.ti.et.wizardframework.external.IWizardStep;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * <p>
 * Implementation class for the Wizard Framework. As it can be seen, an Wizard 
 * is composed by the Wizard Controls which is the engine itself and the Wizard
 * itself.
 * </p>
 */
public class Wizard extends JDialog implements IWizard {

	private static final long serialVersionUID = 4140749705332977985L;

	private static final Logger LOGGER = Logger.getLogger(Wizard.class.getName());

	/**
	 * Object which handles all wizard control elements.
	 */
	protected WizardControls controls;
	
	/**
	 * Reference to Wizard Window Listener which manages if this wizard will ask for
	 * confirmation on exit.
	 */
	private WizardWindowListener wwListener;
	
	/**
	 * Values shared through the wizard, identified by key.
	 */
	private Map<String, Object> wizardValuesMap;

	/**
	 * Contains any subscribed listener to this wizard
	 */
	private List<PropertyChangeListener> listenersList;
	
	/**
	 * Parent container the wizard is located relative to.
	 */
	private Container owner;

	/**
	 * Point utilized to calculate middle point of the wizard window on the screen. 
	 */
	private Point middleLocationPoint;

	/**
	 * Constructs a wizard owned by the given container, or by the window holding it.
	 */
	public Wizard(Container owner) {
		// A JDialog needs a Window owner. A Window or null is passed through as is, and any other
		// container is replaced by its window ancestor, which is null if the container is not yet
		// inside a window.
		super(owner instanceof Window || owner == null ? (Window) owner : SwingUtilities.getWindowAncestor(owner));
		// init() runs before owner is assigned, so nothing reached from init may rely on owner. At
		// that point setLocationRelativeTo receives null.
		init();
		this.owner = owner;
	}

	private final void init() {

		LOGGER.info("Initializing inner elements of wizard window");

		controls = new WizardControls(this);
		// Synchronized wrapper. setWizardValues replaces this map with the caller's instance
		// exactly as given.
		wizardValuesMap = Collections.synchronizedMap(new HashMap<String, Object>());
		// Listeners are notified in insertion order. Adding the same listener twice means it is
		// notified twice per slide change.
		listenersList = new ArrayList<>();

		initUI();

		// We prevent window resize
		setResizable(false);

		// We update wizard
		update();
	}

	private void initUI() {

		LOGGER.fine("Initializing user interface's elements of wizard windw");

		// We add all wizard controls to main window
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(controls.createWizard(), BorderLayout.CENTER);

		// We add window listener to work with exit confirmation if demanded
		wwListener = new WizardWindowListener(this);
		addWindowListener(wwListener);
		// The window listener decides about closing. update() and askConfirmationOnClose switch to
		// DISPOSE_ON_CLOSE when no confirmation is asked.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

	}

	@Override
	public void start() {
		LOGGER.info("Starting execution of the wizard");

		// First call is done in order to load first wizard slide
		controls.first();

		// We make sure buttons states are properly set
		controls.updateFlowControlButtons();
		
		// We locate the wizard relative to its owner
		setLocationRelativeTo(owner);

		// For a modal dialog setVisible(true) blocks until the dialog is hidden, so placeFocus
		// would then run only after the wizard closes.
		setVisible(true);
		controls.placeFocus();
	}

	@Override
	public void stop() {
		LOGGER.info("Ending execution of the wizard");
		setVisible(false);
		dispose();
	}

	@Override
	public void addWizardStep(int location, IWizardStep wizardStep) {
		LOGGER.info("Adding wizard step " + wizardStep + " at position " + location);
		controls.addWizardStep(location, wizardStep);
	}

	@Override
	public void addWizardStep(IWizardStep wizardStep) {
		LOGGER.info("Adding wizard step " + wizardStep);
		controls.addWizardStep(wizardStep);
	}

	@Override
	public IWizardStep getWizardStep(int location) throws WizardStepNotFoundException {
		LOGGER.fine("Getting wizard step located at position " + location);
		return controls.getWizardStep(location);
	}

	@Override
	public List<IWizardStep> getWizardSteps() {
		LOGGER.fine("Getting all wizard steps");
		return controls.getWizardSteps();
	}

	@Override
	public void removeWizardStep(IWizardStep wizardStep) {
		LOGGER.info("Removing wizard step " + wizardStep);
		controls.removeWizardStep(wizardStep);
	}

	@Override
	public void removeWizardStep(int location) throws WizardStepNotFoundException {
		LOGGER.info("Removing wizard step located at position " + location);
		controls.removeWizardStep(location);
	}

	@Override
	public void removeAllWizardSteps() {
		LOGGER.info("Removing all wizard steps");
		controls.removeAllWizardSteps();
	}

	@Override
	public AbstractAction getNextAction() {
		return controls.getNextAction();
	}

	@Override
	public AbstractAction getBackAction() {
		return controls.getBackAction();
	}

	@Override
	public AbstractAction getCancelAction() {
		return controls.getCancelAction();
	}

	private boolean update() {
		LOGGER.fine("Updating wizard window according to slide in turn");
		
		if (controls.getCurrentWizardSlide() != null) {
			
			// We calculate middle point of window to be able to locate it properly whenever it gets modified
			if (isVisible()) {
				// Records the current window centre on screen before pack() changes the size, so
				// locateWizardWindow can keep that centre. For example, a window at (100,100) of
				// size 550x350 has its centre at (375,275). getLocationOnScreen needs a showing
				// window, hence the isVisible check.
				middleLocationPoint = new Point(getLocationOnScreen().x + (getWidth() / 2),
						getLocationOnScreen().y + (getHeight() / 2));
			}

			// We change title of window
			LOGGER.finer("Title to set to the wizard: " + controls.getCurrentWizardSlide().getSlideTitle());
			setTitle(controls.getCurrentWizardSlide().getSlideTitle());

			// We force slide to not respect custom next step indications
			controls.getCurrentWizardSlide().putFlowControlProperty(IWizardSlide.CUSTOM_STEP_ON_NEXT, null);
			controls.getCurrentWizardSlide().putFlowControlProperty(IWizardSlide.CUSTOM_SLIDE_ON_NEXT, null);

			// We determine if wizard will ask confirmation on close and set it properly
			if (wwListener.isAskConfirmationOnClose()) {
				LOGGER.finer("Wizard window is doing nothing on close");
				setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			} else {
				LOGGER.finer("Wizard window is disposing on close");
				setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			}

			// We update buttons's status
			updateFlowControlButtons();

			// Listener for available slide change facility
			notifyListenersForSlideChange();

			// Resize window to fit its contents, with the buttons of this slide
			controls.updateFlowControlButtons();
			// Must follow the button update so that the packed size includes this slide's buttons.
			pack();

			// Locate window
			locateWizardWindow();
			
			return true;
		}
		
		// Returned when there is no current slide, for example when no steps were added. Title,
		// close operation and location are then left unchanged.
		return false;
	}

	@Override
	public void updateFlowControlButtons() {
		// Does nothing when no slide is current.
		if (getCurrentWizardSlide() != null) {
			LOGGER.fine("Updating flow control buttons");
			getBackAction().setEnabled(getCurrentWizardSlide().isBackButtonEnabled());
			getNextAction().setEnabled(getCurrentWizardSlide().isNextButtonEnabled());
			getCancelAction().setEnabled(getCurrentWizardSlide().isCancelButtonEnabled());
		}
	}

	@Override
	public boolean first() {
		return update();
	}
	
	@Override
	public boolean next() {
		return update();
	}

	@Override
	public boolean back() {
		return update();
	}

	@Override
	public boolean cancel() {
		// We delete wizard components and close it
		if (controls.getCurrentWizardSlide().onBeforeCancel()) {
			// The window is disposed before the slide is deactivated, so onDeactivate and
			// onAfterCancel run with the wizard already closed.
			dispose();
			getCurrentWizardSlide().onDeactivate();
			if(!controls.getCurrentWizardSlide().onAfterCancel()) {
				LOGGER.severe("onAfterCancel() for " + controls.getCurrentWizardSlide().getSlideId() + " was NOT successful!");
			}
		} else {
			LOGGER.severe("onBeforeCancel() for " + controls.getCurrentWizardSlide().getSlideId() + " was NOT successful!");
		}
		return true;
	}

	@Override
	public boolean finish() {
		// Here the slide is deactivated before disposal, the reverse of cancel(). onBeforeFinish
		// and onAfterFinish are not called by this method.
		getCurrentWizardSlide().onDeactivate();
		dispose();
		return true;
	}

	@Override
	public void askConfirmationOnClose(boolean askConfirmaton) {
		wwListener.askConfirmationOnClose(askConfirmaton);
		if (askConfirmaton) {
			LOGGER.finer("Wizard window is doing nothing on close");
			setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		} else {
			LOGGER.finer("Wizard window is disposing on close");
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		}
	}

	@Override
	public void askConfirmationOnClose(boolean askConfirmaton, JPanel customConfirmationPanel) {
		// Sets the close operation first. A false flag or a null panel also clears the shared
		// custom panel for every wizard.
		askConfirmationOnClose(askConfirmaton);
		if (askConfirmaton && customConfirmationPanel != null) {
			ExitConfirmationWindowUtil.setCustomConfirmation(customConfirmationPanel);
			LOGGER.fine("Enabling ask confirmation on close with a custom panel");
		} else {
			ExitConfirmationWindowUtil.removeCustomConfirmation();
			LOGGER.fine("Disabling ask confirmation on close with a custom panel");
		}
	}

	@Override
	public void askConfirmationOnCloseForSlide(int stepLocation, int slideLocation, JPanel customConfirmationPanel) throws WizardException {
		LOGGER.finer("Enabling ask confirmation on close with custom panel for step " + stepLocation + ", slide " + slideLocation);
		try {
			// Both not-found cases are wrapped in WizardException with the original kept as its
			// cause.
			controls.getWizardStep(stepLocation).getSlide(slideLocation).setCustomConfirmationOnClose(customConfirmationPanel);
		} catch (WizardStepNotFoundException e) {
			LOGGER.severe(Arrays.toString(e.getStackTrace()));
			throw new WizardException(e);
		} catch (WizardSlideNotFoundException e) {
			LOGGER.severe(Arrays.toString(e.getStackTrace()));
			throw new WizardException(e);
		}
	}

	protected IWizardSlide getCurrentWizardSlide() {
		return controls.getCurrentWizardSlide();
	}

	@Override
	public void addWizardValue(String key, Object value) {
		LOGGER.fine("Adding value to wizard : (" + key + ", " + value + ")");
		// Null and empty keys both throw IllegalArgumentException. A null value is stored.
		if (key != null && key.length() != 0) {
			wizardValuesMap.put(key, value);
		} else {
			String message = "Key to add can NOT be null";
			LOGGER.severe(message);
			throw new IllegalArgumentException(message);
		}

	}

	@Override
	public Object getWizardValue(String key) {
		LOGGER.fine("Getting value from wizard identified by key: " + key);
		// Null and empty keys both throw IllegalArgumentException. An unknown key returns null.
		if (key != null && key.length() != 0) {
			return wizardValuesMap.get(key);
		} else {
			String message = "Key to search for can NOT be null";
			LOGGER.severe(message);
			throw new IllegalArgumentException(message);
		}

	}

	@Override
	public void addListener(PropertyChangeListener listener) {
		LOGGER.fine("Adding PropertyChangeListener to the wizard, " + listener);
		if (listener == null) {
			String message = "New listener to add can NOT be null!";
			LOGGER.severe(message);
			throw new IllegalArgumentException(message);
		} else {
			listenersList.add(listener);
		}
	}

	@Override
	public void removeListener(PropertyChangeListener listener) {
		LOGGER.fine("Removing PropertyChangeListener from the wizard, " + listener);
		// A null listener is ignored. Only the first matching registration is removed.
		if (listener != null) {
			listenersList.remove(listener);
		}
	}

	@Override
	public void setModal(boolean modal) {
		super.setModal(modal);
	}

	@Override
	public void setModalityType(Dialog.ModalityType modalType) {
		super.setModalityType(modalType);
	}

	@Override
	public void setParentContainer(Container container) {
		// Changes only the location reference. The JDialog owner chosen in the constructor stays
		// the same.
		this.owner = container;
	}

	@Override
	public Container getParentContainer() {
		return owner;
	}

	/**
	 * Method that informs any of the listeners subscribed on slide change.
	 */
	private void notifyListenersForSlideChange() {
		LOGGER.fine("Notifying to registered listener about slide change on wizard");
		LOGGER.finer("Previous visited slide: " + controls.getPreviouslyVisitedWizardSlide().getSlideId());
		LOGGER.finer("Currently visited slide: " + controls.getCurrentWizardSlide().getSlideId());
		// Listeners are called directly rather than through PropertyChangeSupport, so the event is
		// delivered even when the old and new ids are equal.
		PropertyChangeEvent event = new PropertyChangeEvent(this, IWizardSlide.SLIDE_ID,
				controls.getPreviouslyVisitedWizardSlide().getSlideId(), controls.getCurrentWizardSlide().getSlideId());
		// A listener that adds or removes listeners during this loop causes
		// ConcurrentModificationException.
		for (PropertyChangeListener listener : listenersList) {
			listener.propertyChange(event);
		}
	}

	/**
	 * To be used in order to locate properly Wizard window according to different
	 * types of configuration: either relative to its parent or directly calculating
	 * window location from updated stored middle location point.
	 */
	private void locateWizardWindow() {
		if (isVisible()) {
			// We set proper locations whenever window is visualized
			int x = middleLocationPoint.x - (getWidth() / 2);
			int y = middleLocationPoint.y - (getHeight() / 2);
			// Keeps the top-left corner at (1,1) or beyond when the window is larger than twice
			// the distance from its centre to the screen edge.
			if (x < 1) {
				x = 1;
			}
			if (y < 1) {
				y = 1;
			}
			setLocation(x,y);
		} else {
			// We determine location for visualizing the window for first time
			setLocationRelativeTo(owner);
		}
	}

	@Override
	public Map<String, Object> getWizardValues() {
		return this.wizardValuesMap;
	}
	
	@Override
	public void setWizardValues(Map<String, Object> wizardValues) {
		// The map is used as given, not copied, so later changes by the caller are seen by the
		// wizard. Passing null makes later addWizardValue and getWizardValue calls with a valid
		// key throw NullPointerException.
		this.wizardValuesMap = wizardValues;
	}

}
