// Stand-in for Fabric API's FabricDataGenerator: counts the packs created.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
    public int packs;

    /**
     * Returns nothing here; Fabric API's createPack returns the pack.
     */
    public void createPack() {
        packs++;
    }
}
