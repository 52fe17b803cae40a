package models;

/**
 * The style group opened by the theme list; 1 is the only group ThemeSource.getThemes fills.
 */
public class ThemeCategory {

    public int themeIndex = 1;
}
