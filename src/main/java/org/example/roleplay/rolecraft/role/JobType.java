/*
 * Lists the job specializations and maps free-form text, including alternate and accented
 * spellings, onto them, falling back to NONE for null or unknown input.
 */
package org.example.roleplay.rolecraft.role;

import java.util.Locale;

/**
 * Detailed job / class-like specialization.
 * Kept server-safe: no client-only references.
 */
public enum JobType {
    /**
     * Result of fromString for null or unrecognized text.
     */
    NONE,
    POLICEMAN,
    CLERK,
    CHEF,
    MAYOR,
    KING,
    SCIENTIST,
    BUILDER,
    MECHANIC,
    MEDIC;

    public String id() {
        // Lower-cases with Locale.ROOT so ids do not depend on the server locale, e.g. MEDIC gives
        // "medic".
        return name().toLowerCase(Locale.ROOT);
    }

    public static JobType fromString(String s) {
        if (s == null) return NONE;
        // Trimming and upper-casing let " police " match the POLICE alias and resolve to
        // POLICEMAN.
        String x = s.trim().toUpperCase(Locale.ROOT);

        if (x.equals("POLICE") || x.equals("POLICEMAN") || x.equals("GUARD") || x.equals("STRAZNIK") || x.equals("STRAŻNIK")) return POLICEMAN;
        if (x.equals("URZEDNIK") || x.equals("URZĘDNIK") || x.equals("CLERK")) return CLERK;
        if (x.equals("CHEF") || x.equals("KUCHARTZ") || x.equals("KUCHARZ")) return CHEF;
        if (x.equals("MAYOR") || x.equals("BURMISTRZ")) return MAYOR;
        if (x.equals("KING") || x.equals("KRÓL") || x.equals("KROL")) return KING;
        if (x.equals("SCIENTIST") || x.equals("NAUKOWIEC")) return SCIENTIST;
        if (x.equals("BUILDER") || x.equals("BUDOWLANIEC")) return BUILDER;
        if (x.equals("MECHANIC") || x.equals("MECHANIK") || x.equals("MECHANIK_SAMOCHODOWY")) return MECHANIC;
        if (x.equals("MEDIC") || x.equals("MEDYK") || x.equals("LEKARZ")) return MEDIC;

        try {
            // Catches constant names without an alias, e.g. "none" gives NONE. Unknown text such
            // as "pilot" makes valueOf throw, which the catch turns into NONE.
            return JobType.valueOf(x);
        } catch (Exception ignored) {
            return NONE;
        }
    }
}
