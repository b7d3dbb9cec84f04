// Stand-in for Forge's ModelFormatException (net.minecraftforge.client.model).
package net.minecraftforge.client.model;

public class ModelFormatException extends RuntimeException {
    public ModelFormatException(String message) {
        super(message);
    }
}
