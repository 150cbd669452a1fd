// Stand-in for Minecraft's BlockPos: a block's x, y and z.
package net.minecraft.core;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    public BlockPos m_7494_() {
        return m_6630_(1);
    }

    public BlockPos m_6630_(int blocks) {
        return new BlockPos(m_123341_, m_123342_ + blocks, m_123343_);
    }
}
