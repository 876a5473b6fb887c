// Stand-in of Minecraft 1.20.1's com.mojang.blaze3d.vertex.PoseStack: keeps the push/pop stack of translate/scale poses (nothing is rendered).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** One pose: translation then scale, as plain numbers. */
    public static final class Pose {
        public double x, y, z;
        public float scaleX = 1f, scaleY = 1f, scaleZ = 1f;

        Pose copy() {
            Pose p = new Pose();
            p.x = x; p.y = y; p.z = z;
            p.scaleX = scaleX; p.scaleY = scaleY; p.scaleZ = scaleZ;
            return p;
        }
    }

    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose());
    }

    public void m_85836_() { // pushPose
        poses.addLast(poses.getLast().copy());
    }

    public void m_85849_() { // popPose
        poses.removeLast();
    }

    public void m_85837_(double x, double y, double z) { // translate
        Pose p = poses.getLast();
        p.x += x * p.scaleX;
        p.y += y * p.scaleY;
        p.z += z * p.scaleZ;
    }

    public void m_252880_(float x, float y, float z) { // translate (float)
        m_85837_(x, y, z);
    }

    public void m_85841_(float x, float y, float z) { // scale
        Pose p = poses.getLast();
        p.scaleX *= x;
        p.scaleY *= y;
        p.scaleZ *= z;
    }
}
