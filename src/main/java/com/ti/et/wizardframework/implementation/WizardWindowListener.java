package com.ti.et.wizardframework.implementation;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * WizardWindowListener class listens to the events that may occur within the "Window" (or dialog) instance where it will be included
 * Only the closing event launches an action; all other events are ignored
 * 
 */
class WizardWindowListener implements WindowListener {

    /**
     * Window that will be observed and listened to by this listener
     */
    private Wizard observedWizard;

    /**
     * Flag to be used to activated/deactivated the confirmation dialog to be launched 
     * when clicking on the cross in the title bar
     */
    private boolean askConfirmation;

    /**
     * Default constructor, receiving the associated Wizard as observed window
     * 
     * @param observedWizard : object to be allocated as observedWizard for the current object
     */
    public WizardWindowListener(Wizard observedWizard) {
        this.observedWizard = observedWizard;
        // Asking for confirmation on close is on by default.
        this.askConfirmation = true;
    }

    /**
     * Parameter to decide on whether or not asking confirmation when exiting the dialog by clicking on the cross in the title bar
     * If set to <code>true</code>, confirming the exit will call to <code>Wizard.cancel()</code> method
     * and cancelling the exit will keep the wizard as it was currently
     * If set to <code>false</code>, <code>Wizard.cancel()</code> will be called straight ahead
     * 
     * @param askConfirmation : <code>true</code> if a confirmation should be asked to the user before exiting
     *                          <code>false</code> if the wizard exit should be immediate, performing the <code>Wizard.cancel()</code> call.
     */
    public void askConfirmationOnClose(boolean askConfirmation) {
        this.askConfirmation = askConfirmation;
    }

    /**
     * @return <code>true</code> if this object is set to demand for a confirmation when exiting the wizard
     */
    public boolean isAskConfirmationOnClose() {
        return this.askConfirmation;
    }
    
    /**
     * Set of methods belonging to the WindowListener interface
     */
    @Override
    public void windowActivated(WindowEvent e) {
        // Nothing to be done when window is activated
        return;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        // Nothing to be done here
        return;
    }

    /**
     * A custom confirmation panel on the current slide takes priority over the askConfirmation
     * flag. That flag only matters when the slide has no panel.
     */
    @Override
    public void windowClosing(WindowEvent e) {
        // If the close action is made, it has potentially the same effect as clicking on "cancel" button
        // It mainly depends on the status of the Cancel button
        if (!this.observedWizard.getCurrentWizardSlide().isCancelButtonEnabled()) {
            // If the cancel button is disabled for the current slide, it will have no action and that includes window exiting
            return;
        }

        // Before launching the cancel method, check if it should be kept or not
        JPanel confirmationPanel = this.observedWizard.getCurrentWizardSlide().getCustomConfirmationOnClose();
        // The custom panel is installed on the shared confirmation utility before the dialog is
        // shown. It is removed again only when the exit is declined.
        if (confirmationPanel != null) {
            // If the slide has its own confirmation panel to be used, make use of it
            ExitConfirmationWindowUtil.setCustomConfirmation(confirmationPanel);
            if (ExitConfirmationWindowUtil.confirmExitWizard(observedWizard)) {
                observedWizard.cancel();
            } else {
                // Remove custom confirmation and make a do nothing when the window is closing
                ExitConfirmationWindowUtil.removeCustomConfirmation();
                // Swing applies the default close operation after the window listeners return.
                // Switching it to do nothing keeps the wizard open after a declined exit.
                this.observedWizard.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            }
        } else if (this.askConfirmation) {
            if (ExitConfirmationWindowUtil.confirmExitWizard(this.observedWizard)) {
                this.observedWizard.cancel();
            }
        } else {
            // With confirmation turned off, closing the window cancels the wizard straight away.
            this.observedWizard.cancel();
        }
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        // Nothing to be done on deactivation of window
        return;
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
        // Nothing to be done here
        return;
    }

    @Override
    public void windowIconified(WindowEvent e) {
        // Nothing to be done here
        return;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        // Nothing to be done on opening wizard window
        return;
    }

}
