/*
 * Pairs an expertise name with a flag saying whether it matches, and supplies a comparator for
 * ordering such lists.
 */
package com.pritazo.inspire.models.ui.mentormatch.details;

import java.util.Comparator;

public class MentorExpertise {

    private Long id;

    private String name;

    private boolean matches;

    public MentorExpertise(Long id, String name, boolean matches) {
        this.id = id;
        this.name = name;
        this.matches = matches;
    }

    public String getName() {
        return name;
    }

    public boolean isMatches() {
        return matches;
    }

    public static final class MatcherComparator implements Comparator<MentorExpertise> {

        @Override
        public int compare(MentorExpertise o1, MentorExpertise t1) {
            // The arguments are swapped so that true sorts before false. With o1 matching and t1
            // not, Boolean.compare(false, true) returns -1 and o1 goes first; equal flags return
            // 0.
            return Boolean.compare(t1.matches, o1.matches);
        }
    }
}
