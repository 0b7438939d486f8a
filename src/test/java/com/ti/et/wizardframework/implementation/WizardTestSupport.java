package com.ti.et.wizardframework.implementation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Helpers of the wizard tests: Swing work on the event thread, wizards of recording slides,
 * buttons found by name and the exit confirmation answered from another thread.
 */
final class WizardTestSupport {

	private WizardTestSupport() {
	}

	/**
	 * Slide that records each hook the wizard calls as "slideId.hook".
	 */
	static class RecordingSlide extends WizardSlide {

		private static final long serialVersionUID = 1L;

		final List<String> events;

		/** Answer of onBeforeNext and onBeforeFinish. */
		boolean proceed = true;

		RecordingSlide(String slideId, Wizard wizard, List<String> events) {
			// The title is "Title " plus the id, which the tests compare with the wizard's title.
			super("Title " + slideId, slideId, wizard);
			this.events = events;
		}

		/**
		 * Records the hook and returns the answer, so each hook is one line.
		 */
		private boolean record(String hook, boolean answer) {
			events.add(getSlideId() + "." + hook);
			return answer;
		}

		@Override
		public void onActivate() {
			record("onActivate", true);
		}

		@Override
		public void onDeactivate() {
			record("onDeactivate", true);
		}

		@Override
		public boolean onBeforeNext() {
			return record("onBeforeNext", proceed);
		}

		@Override
		public boolean onAfterNext() {
			return record("onAfterNext", true);
		}

		@Override
		public boolean onBeforeFinish() {
			return record("onBeforeFinish", proceed);
		}

		@Override
		public boolean onAfterFinish() {
			return record("onAfterFinish", true);
		}

		@Override
		public boolean onAfterCancel() {
			return record("onAfterCancel", true);
		}
	}

	/**
	 * Runs the task on the event thread and hands back its result or what it threw.
	 */
	static <T> T onEdt(Callable<T> task) throws Exception {
		// FutureTask keeps what the task threw, so it can be rethrown on the calling thread.
		FutureTask<T> future = new FutureTask<>(task);
		SwingUtilities.invokeAndWait(future);
		try {
			return future.get();
		} catch (ExecutionException e) {
			// Assertion failures are Errors. They are rethrown unwrapped so JUnit reports them as
			// failures.
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			// A Callable throws only an Exception or an Error, so this cast holds.
			throw (Exception) e.getCause();
		}
	}

	/**
	 * Creates a wizard with owner null whose step i holds slidesPerStep[i] recording slides,
	 * identified "s" + step + slide.
	 */
	static Wizard wizard(List<String> events, int... slidesPerStep) {
		// For slidesPerStep {1, 2}, the slides are s00, s10 and s11 in steps step0 and step1. Ids
		// stay unique only while step and slide numbers are below 10.
		Wizard wizard = new Wizard(null);
		for (int step = 0; step < slidesPerStep.length; step++) {
			WizardStep wizardStep = new WizardStep("step" + step, wizard);
			for (int slide = 0; slide < slidesPerStep[step]; slide++) {
				wizardStep.addSlide(new RecordingSlide("s" + step + slide, wizard, events));
			}
			wizard.addWizardStep(wizardStep);
		}
		return wizard;
	}

	static RecordingSlide slide(Wizard wizard, int step, int slide) throws Exception {
		return (RecordingSlide) wizard.getWizardStep(step).getSlide(slide);
	}

	/**
	 * All components of the given type inside the container.
	 */
	static <T extends Component> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Searches depth first, so components of nested containers are included.
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}

	static JButton button(Container container, String name) {
		for (JButton button : find(container, JButton.class)) {
			if (name.equals(button.getName())) {
				return button;
			}
		}
		// A missing button fails the test rather than returning null.
		throw new AssertionError("No button named " + name);
	}

	/**
	 * Waits up to two seconds, from another thread, for an option pane dialog to show, then
	 * presses its Yes or No button. The result holds the dialog's title and the pane's
	 * message, or is null when no such dialog showed.
	 */
	static CompletableFuture<Object[]> answerConfirmation(final boolean yes) {
		// Runs off the event thread, which stays inside the modal dialog until a button is
		// pressed.
		return CompletableFuture.supplyAsync(() -> {
			try {
				// 40 tries of 50 ms each give about two seconds.
				for (int tries = 0; tries < 40; tries++) {
					Object[] seen = onEdt(() -> {
						for (Window window : Window.getWindows()) {
							List<JOptionPane> panes = find(window, JOptionPane.class);
							if (window.isShowing() && !panes.isEmpty()) {
								// The text comes from UIManager, so it matches the look and feel's
								// button labels.
								String text = UIManager.getString(yes ? "OptionPane.yesButtonText" : "OptionPane.noButtonText");
								for (JButton button : find(panes.get(0), JButton.class)) {
									if (text.equals(button.getText())) {
										// Queued rather than clicked here, so this onEdt call
										// returns first. The dialog's closing and the wizard's
										// reaction then run as their own events.
										SwingUtilities.invokeLater(button::doClick);
									}
								}
								// Assumes the showing window that holds the pane is a JDialog.
								return new Object[] {((JDialog) window).getTitle(), panes.get(0).getMessage()};
							}
						}
						return null;
					});
					if (seen != null) {
						return seen;
					}
					Thread.sleep(50);
				}
				return null;
			} catch (Exception e) {
				// Wraps checked exceptions. get() on the future then throws ExecutionException.
				throw new IllegalStateException(e);
			}
		});
	}

	/**
	 * Disposes every window the test left open.
	 */
	static void disposeAll() throws Exception {
		onEdt(() -> {
			// Window.getWindows lists every window still known, including owners made by the
			// tests.
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
	}
}
