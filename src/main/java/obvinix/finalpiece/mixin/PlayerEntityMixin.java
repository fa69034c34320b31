/*
 * Gives players the combat-info provider methods. Data and cooldowns come from the player's server
 * and throw if there is no server. Chosen actives and enabled passives are read through getFpData,
 * so they hold the same rule. The skin texture is available only on a client player and throws
 * anywhere else.
 */
package obvinix.finalpiece.mixin;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;

import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.core.cooldown.Cooldowns;
import obvinix.finalpiece.core.cooldown.ServerPlayerCooldowns;
import obvinix.finalpiece.core.entity.CombatInfoMixinProvider;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.data.FpServerData;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements CombatInfoMixinProvider {

	@Override
	public FpData finalPiece$getFpData() {
        class_1657 self = (class_1657) (Object) this;
		MinecraftServer server = self.method_5682();
        if (server != null) {
            // A player that has a server is cast to the server player type to look up its stored
            // data.
            return FpServerData.get(server).getPlayerData((class_3222) (Object) this);
        } else {
            throw new IllegalStateException("Cannot get Server FpData from client");
        }
	}

	@Override
	public Cooldowns finalPiece$getCooldowns() {
        class_1657 self = (class_1657) (Object) this;
		if (self.method_5682() != null) {
            // Cooldowns use the same server check and cast as the data lookup above.
            return ServerPlayerCooldowns.getCooldowns((class_3222) (Object) this);
		
		} else {
            throw new IllegalStateException("Cannot get Server Cooldowns from client");
		}
	}
    
    @Override
    public List<ActiveAbility> finalPiece$getChosenActives() {
        // Goes through getFpData from the provider interface, so it fails in the same cases as the
        // data lookup.
        return this.getFpData().getPlayerData().getChosenActives();
    }

    @Override
    public List<PassiveAbility> finalPiece$getEnabledPassives() {
        return this.getFpData().getPlayerData().getEnabledPassives();
    }

    @Override
    public class_2960 finalPiece$getSkinTexture() {
        class_1657 self = (class_1657) (Object) this;
        if (self instanceof class_746 clientPlayer) {
            // The client player's skin textures are read, and their texture id is returned.
            return clientPlayer.method_52814().comp_1626();
        } else {
            throw new IllegalStateException("Cannot get Client Skin Textures from server");
        }
    }

}
