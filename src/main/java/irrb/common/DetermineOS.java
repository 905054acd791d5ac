package irrb.common;

/**
 * Systeme d'exploitation courant, lu dans la propriete os.name.
 */
public class DetermineOS {

    /* vrai pour tout systeme autre que Windows (Linux, Mac OS, ...) */
    public static boolean isUnix() {
        // Lowercased so the prefix test does not depend on the case of the name.
        return !System.getProperty("os.name").toLowerCase().startsWith("windows");
    }
}
