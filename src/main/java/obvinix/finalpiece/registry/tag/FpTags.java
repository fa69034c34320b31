/*
 * Declares tag keys for a damage type tag and an item tag under the mod's namespace; the keys
 * register nothing, and their members come from data packs.
 */
package obvinix.finalpiece.registry.tag;

import net.minecraft.class_1792;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

import obvinix.finalpiece.FinalPiece;

public class FpTags {
    public static final class_6862<class_8110> BYPASS_LOGIA = ofDamageType("bypass_logia");

    public static final class_6862<class_1792> RUST_BREAKS        = ofItem("rust_breaks");

    /**
     * Calling this loads the class so both keys get created.
     */
    public static void initialise() {}

    private static class_6862<class_1792> ofItem(String id) {
        return class_6862.method_40092(class_7924.field_41197, FinalPiece.id(id));
    }

    private static class_6862<class_8110> ofDamageType(String id) {
        return class_6862.method_40092(class_7924.field_42534, FinalPiece.id(id));
    }

}
