/*
 * Checks the structural side of a wizard: adding, finding and removing steps and slides by index
 * or by object, the exceptions for out-of-range indexes, nulls, and duplicate or empty
 * identifiers, and empty value keys. Each test gets a new wizard with steps step0 (slide s00) and
 * step1 (slides s10, s11), created and disposed on the event thread. The tests themselves call the
 * wizard from the test thread, as no window is shown.
 */
package com.ti.et.wizardframework.implementation;

import static com.ti.et.wizardframework.implementation.WizardTestSupport.onEdt;
import static com.ti.et.wizardframework.implementation.WizardTestSupport.slide;
import static com.ti.et.wizardframework.implementation.WizardTestSupport.wizard;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ti.et.wizardframework.exceptions.DuplicatedSlideIdException;
import com.ti.et.wizardframework.exceptions.DuplicatedStepIdException;
import com.ti.et.wizardframework.exceptions.WizardSlideNotFoundException;
import com.ti.et.wizardframework.exceptions.WizardStepNotFoundException;
import com.ti.et.wizardframework.external.IWizardSlide;
import com.ti.et.wizardframework.external.IWizardStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The steps of a wizard, the slides of a step, their identifiers and the wizard's values.
 */
class WizardStructureTest {

	private final List<String> events = new ArrayList<>();

	private Wizard wizard;

	@BeforeEach
	void createWizard() throws Exception {
		wizard = onEdt(() -> wizard(events, 1, 2));
	}

	@AfterEach
	void disposeWizard() throws Exception {
		onEdt(() -> {
			wizard.dispose();
			return null;
		});
	}

	/**
	 * Builds a step with one slide titled "Slide of " plus the id; the id must differ from step0
	 * and step1, ignoring case.
	 */
	private IWizardStep step(String stepId) {
		WizardStep step = new WizardStep(stepId, wizard);
		step.addSlide(new WizardSlide("Slide of " + stepId, wizard));
		return step;
	}

	/**
	 * Inserting at 1 shifts step1 back and appending puts last at the end; removing inserted by
	 * object and then index 0 leaves second and last.
	 */
	@Test
	void stepsAreAddedFoundAndRemoved() throws Exception {
		IWizardStep first = wizard.getWizardStep(0);
		IWizardStep second = wizard.getWizardStep(1);
		IWizardStep inserted = step("inserted");
		IWizardStep last = step("last");

		wizard.addWizardStep(1, inserted);
		wizard.addWizardStep(last);
		assertEquals(Arrays.asList(first, inserted, second, last), wizard.getWizardSteps());
		assertSame(inserted, wizard.getWizardStep(1));

		wizard.removeWizardStep(inserted);
		wizard.removeWizardStep(0);
		assertEquals(Arrays.asList(second, last), wizard.getWizardSteps());
		wizard.removeAllWizardSteps();
		assertTrue(wizard.getWizardSteps().isEmpty());
	}

	/**
	 * Inserting at 0 in step1 shifts s10 and s11 to indexes 1 and 2, and s11 still reports step1
	 * as its parent.
	 */
	@Test
	void slidesAreAddedFoundAndRemoved() throws Exception {
		IWizardStep step = wizard.getWizardStep(1);
		IWizardSlide first = slide(wizard, 1, 0);
		IWizardSlide second = slide(wizard, 1, 1);
		IWizardSlide inserted = new WizardSlide("Inserted", wizard);

		step.addSlide(0, inserted);
		assertEquals(Arrays.asList(inserted, first, second), step.getSlides());
		assertSame(second, step.getSlide(2));
		assertSame(step, second.getParentWizardStep());

		step.removeSlide(first);
		step.removeSlide(0);
		assertEquals(Arrays.asList(second), step.getSlides());
		step.removeAllSlides();
		assertTrue(step.getSlides().isEmpty());
	}

	/**
	 * Lookups and removals past the end give the not-found exceptions, while inserts past the end
	 * and null arguments give IllegalArgumentException. With two steps, index 2 is already missing
	 * for getWizardStep and 3 is refused for addWizardStep. step0 holds one slide, so slide 1 is
	 * missing and an insert at 2 is refused.
	 */
	@Test
	void indexesOutOfRangeAndNullsAreRefused() throws Exception {
		IWizardStep step = wizard.getWizardStep(0);
		assertThrows(WizardStepNotFoundException.class, () -> wizard.getWizardStep(2));
		assertThrows(WizardStepNotFoundException.class, () -> wizard.removeWizardStep(-1));
		assertThrows(IllegalArgumentException.class, () -> wizard.addWizardStep(3, step("late")));
		assertThrows(WizardSlideNotFoundException.class, () -> step.getSlide(1));
		assertThrows(WizardSlideNotFoundException.class, () -> step.removeSlide(1));
		assertThrows(IllegalArgumentException.class, () -> step.addSlide(2, new WizardSlide("Late", wizard)));

		assertThrows(IllegalArgumentException.class, () -> wizard.addWizardStep(null));
		assertThrows(IllegalArgumentException.class, () -> wizard.removeWizardStep(null));
		assertThrows(IllegalArgumentException.class, () -> step.addSlide(null));
		assertThrows(IllegalArgumentException.class, () -> step.removeSlide(null));
		assertThrows(IllegalArgumentException.class, () -> wizard.addListener(null));
	}

	/**
	 * Identifiers are compared ignoring case: "STEP1" clashes with step1 and "S11" with s11. Empty
	 * identifiers are refused too.
	 */
	@Test
	void identifiersAreUniqueAndNotEmpty() throws Exception {
		assertThrows(DuplicatedStepIdException.class, () -> new WizardStep("STEP1", wizard));
		assertThrows(DuplicatedSlideIdException.class, () -> new WizardSlide("Other", wizard).setSlideId("S11"));
		assertThrows(IllegalArgumentException.class, () -> new WizardStep("", wizard));
		assertThrows(IllegalArgumentException.class, () -> slide(wizard, 0, 0).setSlideId(""));
	}

	@Test
	void valueKeysMustNotBeEmpty() {
		assertThrows(IllegalArgumentException.class, () -> wizard.addWizardValue("", 1));
		assertThrows(IllegalArgumentException.class, () -> wizard.getWizardValue(""));
	}
}
