package listeners;

/**
 * Marks the list widget's configuration screen (WidgetSettingsActivity); it declares nothing of its own.
 */
public interface WidgetSettingsListener {
}
