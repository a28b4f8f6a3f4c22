// Stand-in for Forge's BlockEvent (see README): only what Seven Curses calls.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEvent {
    private final Level level;
    private final BlockPos pos;
    private final BlockState state;

    protected BlockEvent(Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    public static class BreakEvent extends BlockEvent {
        private final Player player;
        private int exp;

        // The experience the block drops when broken, before mods change it
        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player, int exp) {
            super(level, pos, state);
            this.player = player;
            this.exp = exp;
        }

        public Player getPlayer() {
            return player;
        }

        public int getExpToDrop() {
            return exp;
        }

        public void setExpToDrop(int exp) {
            this.exp = exp;
        }
    }

    public static class EntityPlaceEvent extends BlockEvent {

        /**
         * No entity or block snapshot is kept, so unlike Forge's event there is no getEntity or
         * getPlacedAgainst.
         */
        public EntityPlaceEvent(Level level, BlockPos pos, BlockState placedBlock) {
            super(level, pos, placedBlock);
        }

        public BlockState getPlacedBlock() {
            return getState();
        }
    }
}
