// Stand-in for Minecraft's BlockState, which here is its own material and fluid state: the blocks of a flat world,
// which holds no fluid.
package net.minecraft.world.level.block.state;

public enum BlockState {
    AIR, STONE;

    /** The material. */
    public BlockState m_60767_() {
        return this;
    }

    /** Whether the material is solid. */
    public boolean m_76333_() {
        return this == STONE;
    }

    /** Whether the fluid state is empty. */
    public boolean m_76178_() {
        return true;
    }
}
