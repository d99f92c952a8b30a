/*
 * A TextField that keeps only numeric text. On focus gain it remembers the current text, and on
 * focus loss it restores that text with an error dialog unless the new text is an integer or
 * decimal. The static isId flag is shared by all editors and decides how id values are shown and
 * defaulted.
 */
package gui;

import java.awt.HeadlessException;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class NumberField extends TextField{
    protected String number = "0";
    protected static boolean isId = true;
    public NumberField() throws HeadlessException {
        this.setText("0");
        this.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                number = getText();
            }

            @Override
            public void focusLost(FocusEvent e) {
                // The pattern accepts "-12" and "3.5" but rejects "1.", ".5", "+3" and "1e3",
                // which are all rolled back.
                if (getText() == null || "".equals(getText()) || !getText().matches("[-]?[0-9]+([.][0-9]+)?")) {
                    localisation.errorMSG("wrong-number");
                    setText(number);
                } else
                    number = getText();
            }
        });
    }
    
    public static void setIsId(boolean isId) {
        NumberField.isId = isId;
    }
}
