/*
 * Swaps a morphed player's model for a mob. On each RenderPlayerEvent.Pre for a player with a
 * morph type in ClientMorphCache, the handler gets or builds the entity, copies position, tick
 * count, rotations, animation values and held items from the player, cancels the normal render,
 * and hands the morph to the entity render dispatcher. LAST_RENDER_AGE keeps each player's
 * previous render age, so walking animation advances by the time actually elapsed between frames.
 */
package org.example.roleplay.rolecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Rendert den Morph anstelle des Spielermodells.
 * Nutzt den EntityRenderDispatcher, um den gewünschten Mob an den Spielerkoordinaten zu zeichnen.
 */
@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientMorphEvents {

    // Letzter renderAge je Spieler, damit Mobs ihre Animationszustände korrekt weiterschreiten
    private static final Map<UUID, Float> LAST_RENDER_AGE = new HashMap<>();

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre e) {
        Player p = e.getEntity();
        if (p == null) return;

        String type = ClientMorphCache.getType(p.m_20148_());
        if (type == null || type.isEmpty()) {
            // The stale age is dropped when the morph ends, so a later morph starts from the
            // partial tick alone.
            LAST_RENDER_AGE.remove(p.m_20148_());
            return;
        }

        Entity morph = ClientMorphCache.getOrCreateEntity(p.m_20148_(), p.m_9236_());
        // Returning before the cancel lets the player render normally when no entity can be built.
        if (morph == null) return;

        morph.m_6034_(p.m_20185_(), p.m_20186_(), p.m_20189_());
        morph.f_19797_ = p.f_19797_;
        morph.f_19790_ = p.f_19790_;
        morph.f_19791_ = p.f_19791_;
        morph.f_19792_ = p.f_19792_;
        morph.m_146922_(p.m_146908_());
        morph.f_19859_ = p.f_19859_;
        // The morph's pitch is forced to 0 while the yaw follows the player.
        morph.m_146926_(0f);
        morph.f_19860_ = 0f;
        morph.m_5616_(p.m_6080_());
        morph.m_5618_(p.f_20883_);

        // The render age is tickCount plus partial tick. The delta against the previous frame is
        // clamped to 0..1: 100.8 followed by 101.3 gives 0.5, a backwards jump gives 0, and a long
        // gap gives 1.
        float renderAge = p.f_19797_ + e.getPartialTick();
        float ageDelta = e.getPartialTick();
        // put both stores the new age and returns the previous one.
        Float prev = LAST_RENDER_AGE.put(p.m_20148_(), renderAge);
        if (prev != null) {
            ageDelta = renderAge - prev;
        }
        if (ageDelta < 0f) ageDelta = 0f;
        if (ageDelta > 1f) ageDelta = 1f;

        if (morph instanceof LivingEntity le) {
            // Rotation und Animationszustand vom Spieler übernehmen
            le.f_19797_   = p.f_19797_;
            le.f_20883_   = p.f_20883_;
            le.f_20884_   = p.f_20884_;
            le.f_20885_   = p.m_6080_();
            le.f_20886_   = p.f_20886_;
            le.f_20913_   = p.f_20913_;
            le.f_20921_   = p.f_20921_;

            // Walking animation strength for Mobs
            le.f_267362_.m_267566_(p.f_267362_.m_267731_(), ageDelta);

            if (p.m_21205_() != null) {
                le.m_21008_(InteractionHand.MAIN_HAND, p.m_21205_().m_41777_());
            }
            if (p.m_21206_() != null) {
                le.m_21008_(InteractionHand.OFF_HAND, p.m_21206_().m_41777_());
            }
        }

        // The cancel happens only after a morph exists and has been set up.
        e.setCanceled(true);

        PoseStack pose = e.getPoseStack();
        MultiBufferSource buffers = e.getMultiBufferSource();
        int light = e.getPackedLight();

        Minecraft mc = Minecraft.m_91087_();
        EntityRenderDispatcher dispatcher = mc.m_91290_();
        // Zero offsets draw at the origin of the event's pose stack, where the player model would
        // have been drawn.
        dispatcher.m_114384_(morph, 0.0D, 0.0D, 0.0D, 0f, e.getPartialTick(), pose, buffers, light);
    }
}
