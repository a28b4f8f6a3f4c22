// Stand-in for Minecraft's LivingEntity (see README): health, attributes, effects, equipment and item use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    protected int xpReward;
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    public AttributeMap getAttributes() {
        return attributes;
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    // Forge posts the damage for mods to change, then the entity takes it and may die, unless a totem saves it
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isDeadOrDying()) {
            return false;
        }
        // In this stub the amount reaches health with only the Forge event in between, unlike
        // Minecraft, where armor, resistance and invulnerability time can lower or stop the damage
        // first.
        LivingDamageEvent event = new LivingDamageEvent(this, amount);
        MinecraftForge.EVENT_BUS.post(event);
        setHealth(health - event.getAmount());
        if (isDeadOrDying() && !checkTotemDeathProtection()) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        }
        return true;
    }

    // A totem of undying in either hand is used up: health goes back to 1, every effect is removed,
    // and regeneration, absorption and fire resistance are given
    private boolean checkTotemDeathProtection() {
        // The damage source is never checked in this stub, so a totem saves from any death, unlike
        // Minecraft, where damage that bypasses invulnerability cannot be stopped by it.
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = getItemInHand(hand);
            if (stack.is(Items.TOTEM_OF_UNDYING)) {
                stack.shrink(1);
                setHealth(1.0f);
                new ArrayList<>(activeEffects.keySet()).forEach(this::removeEffect);
                addEffect(new MobEffectInstance(MobEffects.REGENERATION, 900, 1));
                addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 1));
                addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0));
                return true;
            }
        }
        return false;
    }

    public boolean shouldDropExperience() {
        // A fixed true in this stub, unlike Minecraft, where a baby drops no experience.
        return true;
    }

    public int getExperienceReward(ServerLevel level, Entity killer) {
        // The field is returned as is in this stub, unlike Minecraft, which changes it by
        // enchantments.
        return xpReward;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    // Forge posts the effect before it is applied, so that mods may change it
    public boolean addEffect(MobEffectInstance effect) {
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, effect));
        MobEffectInstance active = activeEffects.get(effect.getEffect());
        if (active == null) {
            activeEffects.put(effect.getEffect(), effect);
        } else {
            active.update(effect);
        }
        // Any effect is accepted in this stub, unlike Minecraft, which can refuse one the entity
        // cannot be affected by and then returns false.
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance active = activeEffects.get(effect);
        if (active == null) {
            return false;
        }
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, active));
        activeEffects.remove(effect);
        return true;
    }

    // Effects run out as the ticks pass, and Forge posts Expired for each one that does
    protected void tickEffects() {
        activeEffects.values().forEach(MobEffectInstance::tick);
        for (MobEffectInstance effect : activeEffects.values().stream().filter(effect -> effect.getDuration() <= 0).toList()) {
            activeEffects.remove(effect.getEffect());
            MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, effect));
        }
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.getItem().getUseDuration(stack, this);
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    // Counts the use down; when it ends the item finishes, its result takes its place in the hand,
    // and the item's use cooldown starts for a player
    protected void updateUsingItem() {
        if (isUsingItem() && --useItemRemaining <= 0) {
            ItemStack used = useItem;
            Item item = used.getItem();
            useItem = ItemStack.EMPTY;
            setItemInHand(usedHand, item.finishUsingItem(used, level(), this));
            if (item.getUseCooldown() > 0 && this instanceof Player player) {
                player.getCooldowns().addCooldown(item.getDefaultInstance(), (int) (item.getUseCooldown() * 20));
            }
        }
    }
}
