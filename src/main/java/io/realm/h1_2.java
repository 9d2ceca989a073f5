/*
 * Accessor pairs for the stored fields, mostly each getter followed by its setter. The hospital
 * setter is declared first and takes a typed RealmList of Hospital, while its getter, declared
 * last, returns a raw RealmList. id may be null; the three counts and isFavourite are primitives.
 */
package io.realm;

/**
 * Accessors of the stored fields of UserDivision (the interface its Realm proxy implements).
 */
public interface h1_2 {
    /**
     * The setter is typed, but its getter at the end is raw, so values read back need a cast.
     */
    void realmSet$hospital(RealmList<com.pritazo.inspire.data.db.entities.Hospital> hospital);

    Long realmGet$id();

    void realmSet$id(Long id);

    String realmGet$imageUrl();

    void realmSet$imageUrl(String imageUrl);

    String realmGet$region();

    void realmSet$region(String region);

    String realmGet$name();

    void realmSet$name(String name);

    String realmGet$divisionNumber();

    void realmSet$divisionNumber(String divisionNumber);

    String realmGet$description();

    void realmSet$description(String description);

    /**
     * numberOfRegisteredNurses, numberOfRecognizedMoments and numberOfBadgesEarned are primitive
     * ints and always hold a number.
     */
    int realmGet$numberOfRegisteredNurses();

    void realmSet$numberOfRegisteredNurses(int numberOfRegisteredNurses);

    int realmGet$numberOfRecognizedMoments();

    void realmSet$numberOfRecognizedMoments(int numberOfRecognizedMoments);

    int realmGet$numberOfBadgesEarned();

    void realmSet$numberOfBadgesEarned(int numberBadgesEarned);

    boolean realmGet$isFavourite();

    void realmSet$isFavourite(boolean favourite);

    RealmList realmGet$hospital();
}
