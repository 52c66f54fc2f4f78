/* Stand-in for Minecraft's pause menu, with none of its own buttons. */
package net.minecraft;

public class class_433 extends class_437 {
    public class_433() {
        super(class_2561.method_43471("menu.game"));
    }
}
