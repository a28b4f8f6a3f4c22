// Stand-in for Forge's IForgeRegistry (see README): a registry that a DeferredRegister is made for.
package net.minecraftforge.registries;

public interface IForgeRegistry<T> {
}
