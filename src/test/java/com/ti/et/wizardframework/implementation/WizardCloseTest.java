/*
 * Checks how a started wizard is left through its Cancel button or a window-closing event: with
 * confirmation off it closes at once, otherwise a confirmation dialog decides, and a disabled
 * Cancel blocks the close. Swing work runs through onEdt. Where a dialog is expected,
 * answerConfirmation is started on another thread before the click, because the modal dialog holds
 * the click's onEdt call until it is dismissed. Hook calls are read back from the shared events
 * list.
 */
package com.ti.et.wizardframework.implementation;

import static com.ti.et.wizardframework.implementation.WizardTestSupport.answerConfirmation;
import static com.ti.et.wizardframework.implementation.WizardTestSupport.button;
import static com.ti.et.wizardframework.implementation.WizardTestSupport.disposeAll;
import static com.ti.et.wizardframework.implementation.WizardTestSupport.onEdt;
import static com.ti.et.wizardframework.implementation.WizardTestSupport.slide;
import static com.ti.et.wizardframework.implementation.WizardTestSupport.wizard;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ti.et.wizardframework.exceptions.WizardException;
import com.ti.et.wizardframework.utils.ResourceManager;

import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Leaving a wizard with its Cancel button or its window's close.
 */
class WizardCloseTest {

	/**
	 * Filled by the recording slides with entries such as "s00.onAfterCancel"; each test gets a
	 * new list, as JUnit makes one instance per test method.
	 */
	private final List<String> events = new ArrayList<>();

	/**
	 * Disposes every window, including one a failed assertion left open, so a later
	 * answerConfirmation cannot find a stale dialog.
	 */
	@AfterEach
	void disposeWizards() throws Exception {
		disposeAll();
	}

	/**
	 * Sends WINDOW_CLOSING as a title-bar close would, so the wizard's own close handling runs as
	 * for a real window close.
	 */
	private static void close(Wizard wizard) throws Exception {
		onEdt(() -> {
			wizard.dispatchEvent(new WindowEvent(wizard, WindowEvent.WINDOW_CLOSING));
			return null;
		});
	}

	@Test
	void cancelWithoutConfirmationClosesTheWizard() throws Exception {
		onEdt(() -> {
			Wizard wizard = wizard(events, 1);
			wizard.askConfirmationOnClose(false);
			wizard.start();
			JButton cancel = button(wizard, "butnWizardCancel");
			assertTrue(cancel.isVisible());

			cancel.doClick();
			assertFalse(wizard.isDisplayable());
			assertTrue(events.contains("s00.onAfterCancel"));
			return null;
		});
	}

	/**
	 * The wizard is started on the event thread but clicked in separate onEdt calls, so the test
	 * thread can wait on each answer. A No keeps the wizard showing and records nothing, while a
	 * Yes disposes it after onDeactivate and onAfterCancel.
	 */
	@Test
	void cancelAsksTheBundlesQuestion() throws Exception {
		Wizard wizard = onEdt(() -> {
			Wizard created = wizard(events, 1);
			created.start();
			return created;
		});
		JButton cancel = button(wizard, "butnWizardCancel");
		Object[] expected = {ResourceManager.getString("WizardFramework.ExitConfirmation.Title"),
				ResourceManager.getString("WizardFramework.ExitConfirmation.Body")};

		CompletableFuture<Object[]> answer = answerConfirmation(false);
		onEdt(() -> {
			cancel.doClick();
			return null;
		});
		assertArrayEquals(expected, answer.get());
		assertTrue(onEdt(wizard::isShowing));

		answer = answerConfirmation(true);
		onEdt(() -> {
			cancel.doClick();
			return null;
		});
		assertArrayEquals(expected, answer.get());
		assertFalse(onEdt(wizard::isDisplayable));
		assertEquals(Arrays.asList("s00.onActivate", "s00.onDeactivate", "s00.onAfterCancel"), events);
	}

	/**
	 * The panel given for slide 0 of step 0 becomes the pane's message, which is the second
	 * element the answer holds.
	 */
	@Test
	void windowCloseShowsTheSlidesOwnPanel() throws Exception {
		JPanel panel = new JPanel();
		Wizard wizard = onEdt(() -> {
			Wizard created = wizard(events, 1, 1);
			created.askConfirmationOnCloseForSlide(0, 0, panel);
			created.start();
			return created;
		});

		CompletableFuture<Object[]> answer = answerConfirmation(false);
		close(wizard);
		assertSame(panel, answer.get()[1]);
		assertTrue(onEdt(wizard::isShowing));
	}

	/**
	 * With Cancel disabled no dialog shows, so answerConfirmation gives up after 40 polls of 50 ms
	 * and yields null, and the window stays.
	 */
	@Test
	void windowCloseIsIgnoredWhileCancelIsDisabled() throws Exception {
		Wizard wizard = onEdt(() -> {
			Wizard created = wizard(events, 1);
			created.start();
			slide(created, 0, 0).setCancelButtonEnabled(false);
			return created;
		});

		CompletableFuture<Object[]> answer = answerConfirmation(true);
		close(wizard);
		assertNull(answer.get());
		assertTrue(onEdt(wizard::isShowing));
	}

	@Test
	void confirmationForAMissingSlideIsRefused() throws Exception {
		Wizard wizard = onEdt(() -> wizard(events, 1));
		assertThrows(WizardException.class, () -> wizard.askConfirmationOnCloseForSlide(3, 0, new JPanel()));
	}
}
