// Stand-in of Minecraft 1.20.1's com.mojang.blaze3d.vertex.PoseStack: pose push/pop/translate/scale, all no-ops (nothing is rendered).
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void m_85836_() {} // pushPose
    public void m_85849_() {} // popPose
    public void m_85837_(double x, double y, double z) {} // translate
    public void m_252880_(float x, float y, float z) {} // translate
    public void m_85841_(float x, float y, float z) {} // scale
}
