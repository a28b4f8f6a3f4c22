// Stand-in for Forge's DeferredRegister (see README): entries are made, in order, when the register is given the mod's bus.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public class DeferredRegister<T> {
    private final String modid;
    private final List<RegistryObject<T>> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modid) {
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> registry, String modid) {
        return new DeferredRegister<>(modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // There is no duplicate-name check and no refusal after the bus is given, unlike Forge,
        // which throws on both; here an entry added later is never created.
        RegistryObject<I> entry = new RegistryObject<>(ResourceLocation.parse(modid + ":" + name), supplier);
        entries.add((RegistryObject<T>) entry);
        return entry;
    }

    public void register(BusGroup modBusGroup) {
        if (registered) {
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        }
        registered = true;
        entries.forEach(RegistryObject::create);
    }

    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
