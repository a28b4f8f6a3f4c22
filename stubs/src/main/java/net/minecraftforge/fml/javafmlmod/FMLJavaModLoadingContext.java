// Stand-in for Forge's FMLJavaModLoadingContext (see README): made by the host for the mod it loads.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.bus.BusGroup;

public class FMLJavaModLoadingContext {
    private final BusGroup modBusGroup = new BusGroup("mod");

    public BusGroup getModBusGroup() {
        return modBusGroup;
    }
}
