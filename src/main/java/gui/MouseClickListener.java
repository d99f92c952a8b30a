package gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Base of the buttons' mouse listeners: they only act on a click.
 */
public abstract class MouseClickListener extends MouseAdapter {
    @Override
    public abstract void mouseClicked(MouseEvent e);
}
