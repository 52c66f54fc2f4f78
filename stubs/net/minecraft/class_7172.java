/* Stand-in for Minecraft's option value. */
package net.minecraft;

public final class class_7172<T> {
    public T value;

    class_7172(T value) {
        this.value = value;
    }

    public void method_41748(T value) {
        this.value = value;
    }
}
