/*
 * Declares one lookup that turns an integer resource id into a title string.
 */
package solutions.esperto.horoscope2018;

public interface TitleProvidorsActivity {

    String getTitle(int resourceId);
}
