/*
 * Callback reporting whether yes was clicked, together with an integer type value.
 */
package com.alvilio.note.interfaces;

public interface YesNoInterfaceListener {
    void yesNoClicked(boolean clickedYes, int type);
}
