// Stand-in for Forge's RegistryObject (see README): an entry that exists once its register has run.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(ResourceLocation id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    void create() {
        value = supplier.get();
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public T get() {
        // Throws IllegalStateException here, where Forge's RegistryObject throws
        // NullPointerException with this message.
        if (value == null) {
            throw new IllegalStateException("Registry Object not present: " + id);
        }
        return value;
    }
}
