/*
 * Drives started wizards through their own Next, Back and custom buttons, and checks titles, slide
 * hook order, listener notices and window size. Each wizard comes from WizardTestSupport.wizard,
 * so slide sXY of step X is titled "Title sXY" and records its hooks into the shared events list.
 * Buttons are found by their component names. No test here shows a dialog, so each body runs whole
 * inside one onEdt call, and each doClick has finished the move before the next assertion.
 */
package com.ti.et.wizardframework.implementation;

import static com.ti.et.wizardframework.implementation.WizardTestSupport.button;
import static com.ti.et.wizardframework.implementation.WizardTestSupport.disposeAll;
import static com.ti.et.wizardframework.implementation.WizardTestSupport.find;
import static com.ti.et.wizardframework.implementation.WizardTestSupport.onEdt;
import static com.ti.et.wizardframework.implementation.WizardTestSupport.slide;
import static com.ti.et.wizardframework.implementation.WizardTestSupport.wizard;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ti.et.wizardframework.utils.ResourceManager;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Moving through a started wizard with its own buttons.
 */
class WizardFlowTest {

	private final List<String> events = new ArrayList<>();

	@AfterEach
	void disposeWizards() throws Exception {
		disposeAll();
	}

	/**
	 * The listener records each change as old>new in the values' string form; the first start
	 * reports "s00>s00", since no earlier slide was shown.
	 */
	@Test
	void startShowsTheFirstSlide() throws Exception {
		onEdt(() -> {
			Wizard wizard = wizard(events, 1, 1);
			List<String> heard = new ArrayList<>();
			wizard.addListener(event -> heard.add(event.getOldValue() + ">" + event.getNewValue()));
			wizard.start();

			assertTrue(wizard.isShowing());
			assertEquals("Title s00", wizard.getTitle());
			assertEquals(ResourceManager.getString("WizardFramework.Actions.Next"), button(wizard, "butnWizardNext").getText());
			assertFalse(button(wizard, "butnWizardBack").isVisible());
			assertEquals(Arrays.asList("s00.onActivate"), events);
			assertEquals(Arrays.asList("s00>s00"), heard);

			// Started again from a later step, the slide left is deactivated
			button(wizard, "butnWizardNext").doClick();
			// Cleared so the check below sees only what the second start records.
			events.clear();
			wizard.start();
			assertEquals("Title s00", wizard.getTitle());
			assertFalse(button(wizard, "butnWizardBack").isVisible());
			assertEquals(Arrays.asList("s10.onDeactivate", "s00.onActivate"), events);
			assertEquals("s10>s00", heard.get(heard.size() - 1));

			// Stopped on a step that is then removed, it starts again on the first slide
			Wizard threeSteps = wizard(events, 1, 1, 1);
			threeSteps.start();
			button(threeSteps, "butnWizardNext").doClick();
			button(threeSteps, "butnWizardNext").doClick();
			// Two Next clicks made s20 current; the stopped wizard then loses that step before it
			// starts again.
			threeSteps.stop();
			threeSteps.removeWizardStep(2);
			threeSteps.start();
			assertTrue(threeSteps.isShowing());
			assertEquals("Title s00", threeSteps.getTitle());

			// Shown on a step that is then removed, the same
			button(threeSteps, "butnWizardNext").doClick();
			threeSteps.removeWizardStep(1);
			threeSteps.start();
			assertEquals("Title s00", threeSteps.getTitle());
			return null;
		});
	}

	/**
	 * A wizard given the dialog itself, or a panel inside it, takes the dialog as its owner either
	 * way.
	 */
	@Test
	void ownerIsTheWindowOfTheContainerGiven() throws Exception {
		onEdt(() -> {
			JDialog dialog = new JDialog();
			JPanel panel = new JPanel();
			dialog.add(panel);
			assertSame(dialog, new Wizard(dialog).getOwner());
			assertSame(dialog, new Wizard(panel).getOwner());
			return null;
		});
	}

	@Test
	void nextAndBackMoveBetweenSteps() throws Exception {
		onEdt(() -> {
			Wizard wizard = wizard(events, 1, 1);
			List<String> heard = new ArrayList<>();
			wizard.addListener(event -> heard.add(event.getOldValue() + ">" + event.getNewValue()));
			wizard.start();
			// Drops the s00.onActivate of start, so only the move's hooks remain.
			events.clear();

			button(wizard, "butnWizardNext").doClick();
			assertEquals("Title s10", wizard.getTitle());
			// Order on Next: the left slide's onBeforeNext, then its onDeactivate, then the next
			// slide's onActivate, and only after that the left slide's onAfterNext.
			assertEquals(Arrays.asList("s00.onBeforeNext", "s00.onDeactivate", "s10.onActivate", "s00.onAfterNext"), events);
			assertEquals("s00>s10", heard.get(heard.size() - 1));

			button(wizard, "butnWizardBack").doClick();
			assertEquals("Title s00", wizard.getTitle());
			return null;
		});
	}

	/**
	 * From steps s00, s10 and s20, step 2 is removed and the extra step is inserted at 1, so the
	 * run is s00, Extra, s10. At each stop the recursive find of WizardSlide components must see
	 * exactly one visible slide, the one whose title the window shows. No Next follows the last
	 * slide, where it would finish.
	 */
	@Test
	void stepsRemovedAndInsertedShowTheirOwnSlides() throws Exception {
		onEdt(() -> {
			Wizard wizard = wizard(events, 1, 1, 1);
			WizardStep extra = new WizardStep("extra", wizard);
			extra.addSlide(new WizardSlide("Extra", wizard));
			wizard.removeWizardStep(2);
			wizard.addWizardStep(1, extra);
			wizard.start();

			for (String title : Arrays.asList("Title s00", "Extra", "Title s10")) {
				assertEquals(title, wizard.getTitle());
				List<String> shown = new ArrayList<>();
				for (WizardSlide slide : find(wizard, WizardSlide.class)) {
					if (slide.isVisible()) {
						shown.add(slide.getSlideTitle());
					}
				}
				assertEquals(Arrays.asList(title), shown);
				if (!"Title s10".equals(title)) {
					button(wizard, "butnWizardNext").doClick();
				}
			}
			return null;
		});
	}

	@Test
	void customFlowLeadsWhereItSays() throws Exception {
		onEdt(() -> {
			// Steps of 1, 2, 1 and 1 slides give s00, s10, s11, s20 and s30. The Next button is
			// fetched once and stays the same component across slides.
			Wizard wizard = wizard(events, 1, 2, 1, 1);
			JButton next = button(wizard, "butnWizardNext");
			// Set before start, this makes Next from s00 skip s10 and land on s11.
			slide(wizard, 0, 0).goToSlideOnNext(1, 1);
			wizard.start();

			next.doClick();
			assertEquals("Title s11", wizard.getTitle());

			slide(wizard, 1, 1).goToCustomSlideOnNext(3, 0);
			next.doClick();
			assertEquals("Title s30", wizard.getTitle());

			slide(wizard, 3, 0).goToCustomSlideOnBack(0, 0);
			button(wizard, "butnWizardBack").doClick();
			assertEquals("Title s00", wizard.getTitle());

			slide(wizard, 0, 0).goToCustomSlideImmediately(2, 0);
			assertEquals("Title s20", wizard.getTitle());
			return null;
		});
	}

	/**
	 * On the last step Next reads Finish; pressing it runs onBeforeFinish, onDeactivate and
	 * onAfterFinish of s10 and disposes the window.
	 */
	@Test
	void finishOnTheLastStepClosesTheWizard() throws Exception {
		onEdt(() -> {
			Wizard wizard = wizard(events, 1, 1);
			wizard.start();
			JButton next = button(wizard, "butnWizardNext");
			next.doClick();
			events.clear();

			assertEquals(ResourceManager.getString("WizardFramework.Actions.Finish"), next.getText());
			next.doClick();
			assertEquals(Arrays.asList("s10.onBeforeFinish", "s10.onDeactivate", "s10.onAfterFinish"), events);
			assertFalse(wizard.isDisplayable());
			return null;
		});
	}

	@Test
	void refusedMovesKeepTheWizardWhereItIs() throws Exception {
		onEdt(() -> {
			Wizard wizard = wizard(events, 1, 1);
			wizard.start();
			JButton next = button(wizard, "butnWizardNext");

			// Back is hidden on the first slide, so its action is invoked directly; with no
			// earlier slide, s00 stays shown.
			wizard.getBackAction().actionPerformed(new ActionEvent(wizard, 0, "back"));
			assertEquals("Title s00", wizard.getTitle());

			slide(wizard, 0, 0).proceed = false;
			next.doClick();
			assertEquals("Title s00", wizard.getTitle());

			slide(wizard, 0, 0).proceed = true;
			next.doClick();
			// On the last slide a false onBeforeFinish keeps the wizard open on s10.
			slide(wizard, 1, 0).proceed = false;
			next.doClick();
			assertTrue(wizard.isShowing());
			assertEquals("Title s10", wizard.getTitle());

			button(wizard, "butnWizardBack").doClick();
			// Step 5 does not exist, so the wizard stays on s00 and no exception reaches the test.
			slide(wizard, 0, 0).goToCustomSlideImmediately(5, 0);
			assertEquals("Title s00", wizard.getTitle());
			return null;
		});
	}

	/**
	 * A custom action added to s00 before start appears as a button, found by that action. The
	 * slide's setNextButtonEnabled switches the wizard's Next button.
	 */
	@Test
	void slideControlsItsButtons() throws Exception {
		onEdt(() -> {
			Wizard wizard = wizard(events, 1, 1);
			List<String> ran = new ArrayList<>();
			AbstractAction help = new AbstractAction("Help") {
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent event) {
					ran.add("help");
				}
			};
			slide(wizard, 0, 0).addCustomButtonAction(help);
			wizard.start();
			JButton next = button(wizard, "butnWizardNext");

			slide(wizard, 0, 0).setNextButtonEnabled(false);
			assertFalse(next.isEnabled());
			slide(wizard, 0, 0).setNextButtonEnabled(true);
			assertTrue(next.isEnabled());

			for (JButton button : find(wizard, JButton.class)) {
				if (button.getAction() == help) {
					button.doClick();
				}
			}
			assertEquals(Arrays.asList("help"), ran);
			return null;
		});
	}

	/**
	 * WizardCardLayout sizes the card area to the shown slide, so the window follows each move:
	 * s00 and s10 are 100 high, while s20 is 300 high and 500 wide. From s10 to s20 the height
	 * grows by exactly 300 minus 100 and the width grows, and Back to s10 restores the earlier
	 * size.
	 */
	@Test
	void windowFitsTheSlideShown() throws Exception {
		onEdt(() -> {
			Wizard wizard = wizard(events, 1, 1, 1);
			slide(wizard, 0, 0).setPreferredSize(new Dimension(1, 100));
			slide(wizard, 1, 0).setPreferredSize(new Dimension(1, 100));
			slide(wizard, 2, 0).setPreferredSize(new Dimension(500, 300));
			wizard.start();

			// Back appears on a slide narrower than the buttons
			button(wizard, "butnWizardNext").doClick();
			// s10 is 1 pixel wide, so the button row, now with Back, sets the width; the content
			// must still get at least its preferred width.
			assertTrue(wizard.getContentPane().getWidth() >= wizard.getContentPane().getPreferredSize().width);
			Dimension small = wizard.getSize();

			button(wizard, "butnWizardNext").doClick();
			assertTrue(wizard.getWidth() > small.width);
			assertEquals(small.height + 200, wizard.getHeight());

			button(wizard, "butnWizardBack").doClick();
			assertEquals(small, wizard.getSize());
			return null;
		});
	}

	/**
	 * A Reader slide added as a second step reads "answer" in its onActivate. The value is stored
	 * through s00's parent wizard, which is this wizard, before Next reaches the reader.
	 */
	@Test
	void slidesShareValues() throws Exception {
		onEdt(() -> {
			Wizard wizard = wizard(events, 1);
			List<Object> read = new ArrayList<>();
			WizardStep step = new WizardStep("reader", wizard);
			step.addSlide(new WizardSlide("Reader", wizard) {
				private static final long serialVersionUID = 1L;

				@Override
				public void onActivate() {
					read.add(getParentWizard().getWizardValue("answer"));
				}
			});
			wizard.addWizardStep(step);
			wizard.start();

			slide(wizard, 0, 0).getParentWizard().addWizardValue("answer", 42);
			button(wizard, "butnWizardNext").doClick();
			assertEquals(Arrays.asList((Object) 42), read);
			assertEquals(42, wizard.getWizardValues().get("answer"));
			return null;
		});
	}
}
