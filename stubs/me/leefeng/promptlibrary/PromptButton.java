/* Stand-in for the leefeng prompt library (not served on Maven here): one button of a PromptDialog sheet. */
package me.leefeng.promptlibrary;

/**
 * Text, colour and click listener of a button shown by {@link PromptDialog}. The listener may
 * be null (the click then only dismisses the dialog).
 */
public class PromptButton {

    /** Default text colour (a system-like blue). */
    public static final int DEFAULT_TEXT_COLOR = 0xFF007AFF;

    private String text;
    private PromptButtonListener listener;
    private int textColor = DEFAULT_TEXT_COLOR;
    private float textSize = 17f;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public PromptButton(String text, int textColor, PromptButtonListener listener) {
        this(text, listener);
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public PromptButtonListener getListener() {
        return listener;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Colour value (ARGB int), not a resource id. */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    /** Text size in sp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
