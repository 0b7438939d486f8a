/*
 * Builds a three-step wizard on the Swing event thread, one slide per step, and prints each slide
 * change and the collected values once start returns. The name slide stores the typed text under
 * "name" in onBeforeNext, and the done slide reads it in onActivate, so the name step must be
 * added before the done step.
 */
import com.ti.et.wizardframework.implementation.Wizard;
import com.ti.et.wizardframework.implementation.WizardSlide;
import com.ti.et.wizardframework.implementation.WizardStep;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The wizard framework's short example: a modal wizard of three steps whose second
 * slide asks for a name that the last slide shows.
 */
public class WizardExample {

	public static void main(String[] args) throws Exception {
		// invokeAndWait makes main wait until this block has run, so the exit below comes after
		// the values are printed.
		SwingUtilities.invokeAndWait(() -> {
			final Wizard wizard = new Wizard(null);
			wizard.setModal(true);
			wizard.addListener(event -> System.out.println("Slide changed from "
					+ event.getOldValue() + " to " + event.getNewValue()));

			WizardSlide welcome = new WizardSlide("Welcome", "welcome", wizard);
			welcome.add(new JLabel("This wizard asks for your name and greets you."));

			final JTextField nameField = new JTextField(20);
			WizardSlide name = new WizardSlide("Your name", "name", wizard) {
				@Override
				public boolean onBeforeNext() {
					wizard.addWizardValue("name", nameField.getText());
					return true;
				}
			};
			name.add(new JLabel("Name:"));
			name.add(nameField);

			final JLabel greeting = new JLabel();
			WizardSlide done = new WizardSlide("Done", "done", wizard) {
				@Override
				public void onActivate() {
					greeting.setText("Hello, " + wizard.getWizardValue("name") + "! Press Finish to close.");
				}
			};
			done.add(greeting);
			done.setPreferredSize(new Dimension(420, 120));

			for (WizardSlide slide : new WizardSlide[] {welcome, name, done}) {
				slide.setCancelButtonVisible(true);
				// Step ids come from slide ids, so "name" gives "nameStep".
				WizardStep step = new WizardStep(slide.getSlideId() + "Step", wizard);
				step.addSlide(slide);
				wizard.addWizardStep(step);
			}

			wizard.start();
			System.out.println("Wizard values: " + wizard.getWizardValues());
		});
		// Exiting ends the JVM even if Swing threads are still alive.
		System.exit(0);
	}
}
