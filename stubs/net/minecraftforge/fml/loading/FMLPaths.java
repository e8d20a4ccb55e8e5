// Stand-in for Forge (not Forge): folders of the game directory, which is the working directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    /**
     * Forge also defines GAMEDIR, MODSDIR and others.
     */
    CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return Path.of(relative).toAbsolutePath();
    }
}
