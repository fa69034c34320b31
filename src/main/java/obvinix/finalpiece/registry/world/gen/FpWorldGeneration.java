/*
 * World generation entry point whose only step registers the NPC spawns.
 */
package obvinix.finalpiece.registry.world.gen;

public class FpWorldGeneration {
    public static void initialise() {
        FpEntitySpawn.initialise();
    }

}
