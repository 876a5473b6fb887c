// Stand-in of Minecraft 1.20.1's net.minecraft.ResourceLocationException: thrown for an invalid resource id.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
