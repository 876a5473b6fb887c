// Stand-in of Minecraft 1.20.1's net.minecraft.client.renderer.MultiBufferSource: hands out vertex consumers per render type; draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type); // getBuffer

    static BufferSource m_109898_(BufferBuilder builder) { // immediate
        return new BufferSource(builder);
    }

    class BufferSource implements MultiBufferSource {
        protected final BufferBuilder f_109904_; // builder

        protected BufferSource(BufferBuilder builder) {
            this.f_109904_ = builder;
        }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return f_109904_;
        }

        public void m_109911_() {} // endBatch
    }
}
