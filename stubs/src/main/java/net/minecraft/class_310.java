package net.minecraft;

/** Stand-in for Minecraft's client: the one instance, its level (null until a world is joined) and its task runner. */
public class class_310 {

    private static class_310 instance;
    public class_638 field_1687;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** The stand-in has one thread, so a task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }
}
