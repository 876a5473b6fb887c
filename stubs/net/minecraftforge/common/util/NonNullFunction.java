// Stand-in of Forge 47's net.minecraftforge.common.util.NonNullFunction: a Function of a non-null value.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T t);
}
