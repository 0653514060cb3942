/*
 * Holds one shared string bundle. setBundle must run before any get, and TitleScreen calls it
 * right after loading.
 */
package app.boss;

import com.badlogic.gdx.utils.I18NBundle;

public class Localization {

    static I18NBundle bundle;

    public static String get(String key) {
        return bundle.get(key);
    }

    public static void setBundle(I18NBundle bundle) {
        Localization.bundle = bundle;
    }
}
