// Stand-in of Minecraft 1.20.1's net.minecraft.util.StringRepresentable: something with a serialized (lower-case) name.
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_(); // getSerializedName
}
