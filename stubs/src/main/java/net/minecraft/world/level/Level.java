// Stand-in for Minecraft's Level (see README): only what Seven Curses calls, and the host's side of a world.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("overworld"));

    public final boolean isClientSide;
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private RandomSource random = RandomSource.create(System.nanoTime());
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    protected Level(MinecraftServer server, ResourceKey<Level> dimension) {
        // Only server levels here; set in the constructor so that the mod's checks are not folded away
        this.isClientSide = false;
        this.server = server;
        this.dimension = dimension;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public RandomSource getRandom() {
        return random;
    }

    // Host side: the level's random source, which a test may choose
    public void setRandom(RandomSource random) {
        this.random = random;
    }

    public abstract List<? extends Player> players();

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false));
        return true;
    }

    // Host side: the entities added to the level
    public List<Entity> getEntities() {
        return entities;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    // Sounds have no effect here
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source) {
    }
}
