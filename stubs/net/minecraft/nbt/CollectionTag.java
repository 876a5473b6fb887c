// Stand-in of Minecraft 1.20.1's net.minecraft.nbt.CollectionTag: base of list-like tags (a java List of tags).
package net.minecraft.nbt;

import java.util.AbstractList;

public abstract class CollectionTag<T extends Tag> extends AbstractList<T> implements Tag {
    public abstract byte m_7264_(); // getElementType
}
