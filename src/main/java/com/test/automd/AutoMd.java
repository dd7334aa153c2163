/*
 * Marks the Forge mod class; ClientEvents reads its MODID when registering its event handler.
 */
package com.test.automd;

import net.minecraftforge.fml.common.Mod;

@Mod(AutoMd.MODID)
public class AutoMd {
    public static final String MODID = "automd";

}
