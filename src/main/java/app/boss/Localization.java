package app.boss;

/**
 * Static lookup of localized strings; setBundle must run before get, or get dereferences a null
 * bundle.
 */
public class Localization {

    static util.StringBundle bundle;

    public static String get(String key) {
        return bundle.get(key);
    }

    public static void setBundle(util.StringBundle b) {
        bundle = b;
    }
}
