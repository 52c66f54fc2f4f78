/* Stand-in for Minecraft's confirm-link screen: its title is the address, and closing goes back to its parent. */
package net.minecraft;

public class class_407 extends class_437 {
    private final class_437 parent;

    private class_407(class_437 parent, String address) {
        super(class_2561.method_43471(address));
        this.parent = parent;
    }

    public static void method_49623(class_437 parent, String address) {
        parent.field_22787.method_1507(new class_407(parent, address));
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
