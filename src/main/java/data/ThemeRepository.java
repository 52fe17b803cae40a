package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps each style's favourite flag in the "my" preferences under "fav_" + the style id.
 */
public class ThemeRepository {

    private final SharedPreferences prefs;

    public ThemeRepository(Context context) {
        prefs = context.getSharedPreferences("my", Context.MODE_PRIVATE);
    }

    public boolean getThemeState(int id) {
        return prefs.getBoolean("fav_" + id, false);
    }

    public void setThemeState(int id, boolean favourite) {
        prefs.edit().putBoolean("fav_" + id, favourite).commit();
    }
}
