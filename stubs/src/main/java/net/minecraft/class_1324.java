package net.minecraft;

/** Stand-in for Minecraft's attribute instance: a base value; each change is printed. */
public class class_1324 {

    private final String name;
    private double baseValue;

    public class_1324(String name, double baseValue) {
        this.name = name;
        this.baseValue = baseValue;
    }

    public void method_6192(double value) {
        baseValue = value;
        System.out.println("[attribute] " + name + " base = " + baseValue);
    }
}
