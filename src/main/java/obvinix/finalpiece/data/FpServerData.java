/*
 * Keeps each player's FpData in one saved state keyed by UUID and converts it through FpDataNbt.
 * get fetches the state via TYPE, getPlayerData creates a record on first access, and
 * sendDataPayload sends a record to its player. Records are handed out live, so edits made to them
 * are what toNbt later writes.
 */
package obvinix.finalpiece.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_10741;
import net.minecraft.class_1297;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.entity.FpCombatInfo;
import obvinix.finalpiece.data.util.FpDataNbt;
import obvinix.finalpiece.registry.payload.custom.s2c.FpDataS2cPayload;

public class FpServerData extends class_18 {
   /**
    * The codec's xmap runs fromNbt when reading and toNbt when writing.
    */
   private static final class_10741<FpServerData> TYPE = new class_10741(
      "finalpiece", FpServerData::new, class_2487.field_25128.xmap(FpServerData::fromNbt, FpServerData::toNbt), null
   );
   private final Map<UUID, FpData> playerDataMap = new HashMap<>();

   public FpData getPlayerData(class_3222 player) {
      // A missing UUID gets a fresh record from createPlayerData, which is stored in the map
      // before it is returned.
      return this.playerDataMap.computeIfAbsent(player.method_5667(), this::createPlayerData);
   }

   public FpData getEntityData(class_1297 entity) {
      // Returns null for any entity that is not an FpCombatInfo.
      return entity instanceof FpCombatInfo combatEntity ? combatEntity.getFpData() : null;
   }

   private FpData createPlayerData(UUID uuid) {
      FpData fpData = new FpData();
      fpData.setPlayerData(new FpPlayerData());
      // Every new player record starts with BUSOSHOKU_HAKI as its one container and a non-null
      // FpPlayerData.
      fpData.getContainers().add(FpAbilities.BUSOSHOKU_HAKI);

      return fpData;
   }

   public void sendDataPayload(class_3222 player) {
      ServerPlayNetworking.send(player, new FpDataS2cPayload(this.getPlayerData(player)));
   }

   private class_2487 toNbt() {
      class_2487 nbt = new class_2487();
      class_2487 playerDataMapNbt = new class_2487();
      this.playerDataMap.forEach((uuid, fpData) -> playerDataMapNbt.method_10566(uuid.toString(), FpDataNbt.createFpDataNbt(fpData)));
      nbt.method_10566("playerDataMap", playerDataMapNbt);

      return nbt;
   }

   private static FpServerData fromNbt(class_2487 nbt) {
      FpServerData serverData = new FpServerData();
      class_2487 playerDataMapNbt = nbt.method_68568("playerDataMap");
      playerDataMapNbt.method_68561((uuidString, element) -> {
         // orElseThrow fails the load when an entry yields no class_2487, and UUID.fromString
         // throws on a malformed key.
         class_2487 fpDataNbt = element.method_68571().orElseThrow();
         serverData.playerDataMap.put(UUID.fromString(uuidString), FpDataNbt.createFpData(fpDataNbt));
      });

      return serverData;
   }

   public static FpServerData get(MinecraftServer server) {
      FpServerData state = server.method_30002().method_17983().method_17924(TYPE);
      state.method_80();
      return state;
   }
}
