/*
 * Shows a yes/no dialog asking whether to leave the wizard and returns true only for a yes answer.
 * The choice between a caller-supplied panel and a default text message lives in static fields
 * shared by every caller, not by one wizard. setCustomConfirmation switches the panel on and
 * removeCustomConfirmation clears it, so whichever ran last before confirmExitWizard decides what
 * is shown.
 */
package com.ti.et.wizardframework.implementation;

import com.ti.et.wizardframework.utils.ResourceManager;

import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class ExitConfirmationWindowUtil {

	private static final Logger LOGGER = Logger.getLogger(ExitConfirmationWindowUtil.class.getName());
	private static JPanel customConfirmationPanel;
	private static boolean showCustomConfirmation;

	private ExitConfirmationWindowUtil() {
	}

	public static boolean confirmExitWizard(Component parentComponent) {
		LOGGER.info("Asking for exit confirmation");
		int choice;
		if (showCustomConfirmation) {
			LOGGER.finer("Using custom confirmation panel");
			// PLAIN_MESSAGE shows no icon, so the dialog body is just the custom panel.
			choice = JOptionPane.showConfirmDialog(parentComponent, customConfirmationPanel,
					ResourceManager.getString("WizardFramework.ExitConfirmation.Title"), JOptionPane.YES_NO_OPTION,
					JOptionPane.PLAIN_MESSAGE);
		} else {
			LOGGER.finer("Using default confirmation panel");
			choice = JOptionPane.showConfirmDialog(parentComponent,
					ResourceManager.getString("WizardFramework.ExitConfirmation.Body"),
					ResourceManager.getString("WizardFramework.ExitConfirmation.Title"), JOptionPane.YES_NO_OPTION);
		}
		// NO_OPTION and CLOSED_OPTION, returned when the dialog is shut without choosing, both
		// count as staying in the wizard.
		boolean exit = choice == JOptionPane.YES_OPTION;
		LOGGER.info("User choice was " + (exit ? "to exit wizard" : "to remain in wizard"));
		return exit;
	}

	public static void setCustomConfirmation(JPanel customConfirmationPanel) {
		LOGGER.fine("Setting custom exit confirmation panel, " + customConfirmationPanel);
		ExitConfirmationWindowUtil.customConfirmationPanel = customConfirmationPanel;
		showCustomConfirmation = true;
	}

	public static void removeCustomConfirmation() {
		LOGGER.fine("Removing custom exit confirmation panel");
		customConfirmationPanel = null;
		showCustomConfirmation = false;
	}

}
