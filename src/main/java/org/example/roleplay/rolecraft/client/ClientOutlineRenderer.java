/*
 * Draws thin vertical columns through block centres, each spanning a Y range, with one colour per
 * named outline. showOutline stores or replaces an entry by key, clearOutline removes it, and the
 * AFTER_PARTICLES stage handler draws every stored entry each frame with depth testing off, so the
 * columns show through terrain.
 */
package org.example.roleplay.rolecraft.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientOutlineRenderer {

    /**
     * Positions go into a set, so duplicates collapse, and fromY is kept no greater than toY.
     */
    private static class OutlineData {
        final Set<BlockPos> positions = new HashSet<>();
        int fromY;
        int toY;
        int colorRgb;
    }

    private static final Map<String, OutlineData> OUTLINES = new HashMap<>();

    public static void showOutline(String key, List<BlockPos> positions, int fromY, int toY, int colorRgb) {
        OutlineData d = new OutlineData();
        d.positions.addAll(positions);
        // A reversed range is normalised: 80 and 64 become 64..80.
        d.fromY = Math.min(fromY, toY);
        d.toY = Math.max(fromY, toY);
        d.colorRgb = colorRgb;
        OUTLINES.put(key, d);
    }

    public static void clearOutline(String key) {
        OUTLINES.remove(key);
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent e) {
        // This exits cheaply on every stage when nothing is stored.
        if (OUTLINES.isEmpty()) return;

        RenderLevelStageEvent.Stage stage = e.getStage();
        if (stage != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        PoseStack ps = e.getPoseStack();
        Vec3 cam = e.getCamera().m_90583_();
        MultiBufferSource.BufferSource buffers = MultiBufferSource.m_109898_(Tesselator.m_85913_().m_85915_());
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110504_());

        ps.m_85836_();
        // Translating by the negative camera position lets the boxes below use plain world
        // coordinates.
        ps.m_85837_(-cam.f_82479_, -cam.f_82480_, -cam.f_82481_);

        RenderSystem.enableBlend();
        // Depth testing and depth writes are turned off so columns show through blocks; they are
        // restored at the end in reverse order.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        for (OutlineData d : OUTLINES.values()) {
            // The colour is unpacked from 0xRRGGBB, so 0x33CC99 gives 0.2, 0.8 and 0.6. Any alpha
            // bits are ignored and 1 is used.
            float r = ((d.colorRgb >> 16) & 0xFF) / 255f;
            float g = ((d.colorRgb >> 8) & 0xFF) / 255f;
            float b = (d.colorRgb & 0xFF) / 255f;

            for (BlockPos p : d.positions) {
                // dünne senkrechte Säule in der Blockmitte
                double minX = p.m_123341_() + 0.49;
                double maxX = p.m_123341_() + 0.51;
                double minZ = p.m_123343_() + 0.49;
                double maxZ = p.m_123343_() + 0.51;
                double minY = d.fromY;
                double maxY = d.toY;

                LevelRenderer.m_109608_(ps, consumer, minX, minY, minZ, maxX, maxY, maxZ, r, g, b, 1f);
            }
        }

        buffers.m_109911_();
        ps.m_85849_();

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }
}
