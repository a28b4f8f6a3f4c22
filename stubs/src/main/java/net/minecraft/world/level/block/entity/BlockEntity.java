// Stand-in for Minecraft's BlockEntity (see README): only what Seven Curses calls.
package net.minecraft.world.level.block.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentMap;

public class BlockEntity {
    private final BlockPos pos;

    public BlockEntity(BlockPos pos) {
        this.pos = pos;
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    public DataComponentMap collectComponents() {
        // Always empty here; Minecraft collects the block entity's own components.
        return new DataComponentMap(Map.of());
    }
}
