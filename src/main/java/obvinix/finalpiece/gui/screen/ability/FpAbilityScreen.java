/*
 * Lets the player place active abilities into five keybinding slots per page, choose which
 * passives are enabled, and send both choices to the server. The constructor copies the client's
 * chosen actives and enabled passives into this screen's own lists. The passive widget is handed
 * the same passives list, so clicking its entries changes that list directly. The active widget
 * lists only abilities not yet slotted. Selecting one and pressing a slot button inserts it, while
 * pressing a slot with nothing selected removes that slot's ability. Apply closes the screen and
 * sends both lists.
 */
package obvinix.finalpiece.gui.screen.ability;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import obvinix.finalpiece.FinalPieceClient;
import obvinix.finalpiece.core.ability.FpAbilities;
import obvinix.finalpiece.core.ability.type.ActiveAbility;
import obvinix.finalpiece.core.ability.type.PassiveAbility;
import obvinix.finalpiece.data.FpData;
import obvinix.finalpiece.gui.helper.FpScreen;
import obvinix.finalpiece.registry.FpKeybindings;
import obvinix.finalpiece.registry.payload.custom.c2s.ChosenAbilitiesC2sPayload;
import obvinix.finalpiece.util.FpColors;

public class FpAbilityScreen extends FpScreen {
	
	private final class_437 parent;
    /**
     * Slot order of the chosen actives; row i on page p shows index i + p * 5.
     */
    private List<ActiveAbility> actives;
    private List<PassiveAbility> passives;
    /**
     * Zero-based page index; the arrow buttons wrap it between 0 and getMaxPage().
     */
    private int page;
	
	private ActiveAbilityListWidget activeAbilityList;
	private PassiveAbilityListWidget passiveAbilityList;
    private int keybindingsX;
    private int keybindingsY;
    /**
     * Row height shared by the slot buttons and the labels drawn beside them, so each label lines
     * up with its button.
     */
    private final int keybindingsSpacing = 23;

	public FpAbilityScreen(class_437 parent) {
		this.parent = parent;
        FpData fpData = FinalPieceClient.getFpData();
        // Copied into new ArrayLists, so edits made on this screen stay in these lists until Apply
        // sends them.
        this.actives = new ArrayList<>(fpData.getPlayerData().getChosenActives());
        this.passives = new ArrayList<>(fpData.getPlayerData().getEnabledPassives());
	}

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25420(context, mouseX, mouseY, deltaTicks);
        this.renderMenuBackground(context, 400, 260);
    }

	@Override
	protected void method_25426() {
		this.activeAbilityList = new ActiveAbilityListWidget(174, 125, this.field_22789 / 2 + 15, this.field_22790 / 2 - 78 - 50 + 30, 45, this);
        // Receives this.passives itself rather than a copy, so entry clicks toggle the very list
        // that Apply sends.
        this.passiveAbilityList = new PassiveAbilityListWidget(174, 75, this.field_22789 / 2 + 15, this.field_22790 / 2 + 45, 45, this.passives);
        this.method_37063(activeAbilityList);
        this.method_37063(passiveAbilityList);
        this.keybindingsX = this.field_22789 / 2 - 175;
        this.keybindingsY = this.field_22790 / 2 - 75;
        // Five slot buttons, one per ability keybinding index 0 to 4; each maps to row index +
        // page * 5.
        this.createKeybindingButton(0);
        this.createKeybindingButton(1);
        this.createKeybindingButton(2);
        this.createKeybindingButton(3);
        this.createKeybindingButton(4);
        class_4185 nextPageButton = class_4185.method_46430(class_2561.method_43470("->"), this::onNextPageButtonClick).method_46434(this.keybindingsX + 22, this.keybindingsY + 115, 20, 14).method_46431();
        class_4185 previousPageButton = class_4185.method_46430(class_2561.method_43470("<-"), this::onPreviousPageButtonClick).method_46434(this.keybindingsX, this.keybindingsY + 115, 20, 14).method_46431();
        class_4185 applyButton = class_4185.method_46430(class_2561.method_43471("text.finalpiece.apply"), this::onApplyButtonClick).method_46434(this.keybindingsX, this.keybindingsY + 138, 75, 20).method_46431();
        this.method_37063(nextPageButton);
        this.method_37063(previousPageButton);
        this.method_37063(applyButton);
		// Must run after both widgets are created above, because reloadList fills their children.
		this.reloadList();
	}

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return super.method_25406(mouseX, mouseY, button);
    }

    private void onApplyButtonClick(class_4185 buttonWidget) {
        if (this.parent != null) {
            this.field_22787.method_1507(parent);
        } else {
            this.method_25419();
        }
        // Sent after the screen is switched; the payload carries the current slot order and the
        // enabled passives.
        ClientPlayNetworking.send(new ChosenAbilitiesC2sPayload(this.actives, this.passives));
    }

    /**
     * With 7 actives getMaxPage() is 1, so pressing next on page 1 wraps back to page 0.
     */
    private void onNextPageButtonClick(class_4185 buttonWidget) {
        this.page++;
        if (this.page > this.getMaxPage()) {
            this.page = 0;
        }
    }

    private void onPreviousPageButtonClick(class_4185 buttonWidget) {
        this.page--;
        if (this.page < 0) {
            this.page = this.getMaxPage();
        }
    }

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        // The page counter is shown one-based, for example "2/2" on page 1 of 0..1.
        context.method_51433(this.field_22793, (this.page+1) + "/" + (this.getMaxPage()+1), this.keybindingsX, this.keybindingsY - 15, -1, true);
        context.method_51439(this.field_22793, class_2561.method_43471("text.finalpiece.active_abilities").method_27693(": "), this.field_22789 / 2 + 30, this.field_22790 / 2 - 78 - 50 + 19, -1, true);
        context.method_51439(this.field_22793, class_2561.method_43471("text.finalpiece.passive_abilities").method_27693(": "), this.field_22789 / 2 + 30, this.field_22790 / 2 + 34, -1, true);
        ActiveAbilityListEntry selectedActiveEntry = this.activeAbilityList.method_25334();
        if (selectedActiveEntry != null) {
            ActiveAbility ability = selectedActiveEntry.getAbility();
            // While an unslotted ability is selected, its icon is drawn at the cursor.
            context.method_52706(class_10799.field_56883, ability.getIconId(), mouseX, mouseY, 32, 32);
        }
        for (int i = 0; i < 5; i++) {
            // On page 1, row 2 reads index 7; rows past the end of actives show the empty label.
            int index = i + this.page * 5;
            int y = this.keybindingsY + this.keybindingsSpacing * i;
            class_2960 icon = null;
            class_2561 text;
            int color;
            if (this.actives.size() > index) {
                ActiveAbility ability = this.actives.get(index);
                text = ability.getName();
                icon = ability.getIconId();
                color = FpColors.WHITE;
            } else {
                text = class_2561.method_43471("text.finalpiece.empty");
                color = FpColors.NOT_ACTIVE;
            }
            // Any selection overrides every row's colour with IN_USE, whether the row is filled or
            // empty.
            if (this.activeAbilityList.method_25334() != null) {
                color = FpColors.IN_USE;
            }
            context.method_51439(this.field_22793, text, this.keybindingsX + 25, y + 5, color, true);
            if (icon != null) {
                // The icon is placed just after the label, using the font's measured width of the
                // text.
                context.method_52706(class_10799.field_56883, icon, this.keybindingsX + this.field_22793.method_27525(text) + 25, y - 4, 24, 24);
            }
        }
	}

    /**
     * Rebuilds both lists from the full ability sets. Actives that are already slotted are skipped
     * (contains uses equals), while every passive is always listed.
     */
    public void reloadList() {
        this.activeAbilityList.method_25396().clear();
        this.passiveAbilityList.method_25396().clear();
        FpData fpData = FinalPieceClient.getFpData();
        List<ActiveAbility> allAbilities = FpAbilities.getActiveAbilities(fpData);
        allAbilities.forEach(active -> {
            if (!this.actives.contains(active)) {
                this.activeAbilityList.method_25396().add(new ActiveAbilityListEntry(this.activeAbilityList, active));
            }
        });
        for (PassiveAbility passive : FpAbilities.getPassiveAbilities(fpData)) {
            this.passiveAbilityList.method_25396().add(new PassiveAbilityListEntry(this.passiveAbilityList, passive));
        }
    }

    private void createKeybindingButton(int index) {
        this.method_37063(class_4185.method_46430(FpKeybindings.getAbilityKeyBinding(index).method_16007(), widget -> this.onKeybindingButtonPressed(index)).method_46434(this.keybindingsX, this.keybindingsY + this.keybindingsSpacing * index, 20, 20).method_46431());
    }

    /**
     * Without a selection, this removes the slot's ability; later abilities shift down one slot,
     * and the page is clamped if it now lies past the last page. With a selection, a slot beyond
     * the end appends the ability, and otherwise it is inserted at the slot, pushing later ones
     * down. For example, with 3 actives, slot 4 gives 4 > 3, so the ability is appended at index
     * 3. The selection is then cleared and the list rebuilt, so the placed ability leaves the
     * list.
     */
    private void onKeybindingButtonPressed(int index) {
        ActiveAbilityListEntry entry = this.activeAbilityList.method_25334();
        int slot = index + this.page * 5;
        if (entry == null) {
            if (this.actives.size() > slot) {
                this.actives.remove(slot);
                int maxPage = this.getMaxPage();
                if (this.page > maxPage) {
                    this.page = maxPage;
                }
            }
        } else {
            ActiveAbility ability = entry.getAbility();
            if (slot > this.actives.size()) {
                this.actives.add(ability);
            } else {
                this.actives.add(slot, ability);
            }
        }
        this.activeAbilityList.method_25313(null);
        this.reloadList();
    }

    /**
     * Integer division gives 0 for 0 to 4 actives and 1 for 5 to 9. A full page therefore always
     * adds one further page with room to add more.
     */
    public int getMaxPage() {
        return this.actives.size() / 5;
    }

    public List<ActiveAbility> getActives() {
        return this.actives;
    }

    public List<PassiveAbility> getPassives() {
        return this.passives;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

}
