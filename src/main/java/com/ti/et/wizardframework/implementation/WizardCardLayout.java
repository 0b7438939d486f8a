package com.ti.et.wizardframework.implementation;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.logging.Logger;

/**
 * CardLayout with which the wizard lays its slides out. Its preferred size is the one of
 * the slide currently shown, so that the wizard window fits each slide when it gets packed.
 */
class WizardCardLayout extends CardLayout
{
	private static final long serialVersionUID = 6471208391521864301L;

	private static final Logger LOGGER = Logger.getLogger(WizardCardLayout.class.getName());

	/**
	 * Calculates the preferred size of the parent as the one of its currently shown slide,
	 * plus the insets of the parent and the gaps. With no slide shown, it answers as
	 * CardLayout does.
	 *
	 * @param parent the container holding the slides
	 * @return the preferred size of the parent
	 */
	@Override
	public Dimension preferredLayoutSize(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			for (Component component : parent.getComponents())
			{
				if (component.isVisible())
				{
					Insets insets = parent.getInsets();
					Dimension size = component.getPreferredSize();
					LOGGER.finest("Preferred size of the shown slide is " + size);
					return new Dimension(insets.left + insets.right + size.width + getHgap() * 2,
							insets.top + insets.bottom + size.height + getVgap() * 2);
				}
			}
			return super.preferredLayoutSize(parent);
		}
	}
}
