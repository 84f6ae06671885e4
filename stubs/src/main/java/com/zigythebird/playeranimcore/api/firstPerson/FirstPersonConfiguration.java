/*
 * The stub keeps these flags but has no getters to read them, unlike the library class.
 */
package com.zigythebird.playeranimcore.api.firstPerson;

/** Stand-in for the animation library's first-person settings: which arms, items and armor are drawn. */
public class FirstPersonConfiguration {

    private boolean showRightArm;
    private boolean showLeftArm;
    private boolean showRightItem;
    private boolean showLeftItem;
    private boolean showArmor;

    public FirstPersonConfiguration setShowRightArm(boolean show) {
        showRightArm = show;
        return this;
    }

    public FirstPersonConfiguration setShowLeftArm(boolean show) {
        showLeftArm = show;
        return this;
    }

    public FirstPersonConfiguration setShowRightItem(boolean show) {
        showRightItem = show;
        return this;
    }

    public FirstPersonConfiguration setShowLeftItem(boolean show) {
        showLeftItem = show;
        return this;
    }

    public FirstPersonConfiguration setShowArmor(boolean show) {
        showArmor = show;
        return this;
    }
}
