/* Stand-in for the leefeng prompt library (not served on Maven here): click callback of a PromptButton. */
package me.leefeng.promptlibrary;

/**
 * Called after the dialog showing the button has been dismissed by a click on it.
 */
public interface PromptButtonListener {
    void onClick(PromptButton button);
}
