package com.zigythebird.playeranimcore.api.firstPerson;

/** Stand-in for the animation library's first-person modes. */
public enum FirstPersonMode {
    THIRD_PERSON_MODEL
}
