// Stand-in of Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexConsumer: a sink for vertices; the stand-in draws nothing.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
