// Stand-in of Minecraft 1.20.1's com.mojang.blaze3d.vertex.BufferBuilder: a vertex buffer that keeps nothing (no rendering).
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
}
