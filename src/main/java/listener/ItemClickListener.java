package listener;

/**
 * Told which row of a style list was tapped.
 */
public interface ItemClickListener {

    void onThemeSelected(int position);
}
